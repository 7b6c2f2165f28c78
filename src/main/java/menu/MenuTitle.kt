/*
 * Menu section with an Int label and icon and an optional entry list.
 */
package menu

data class MenuTitle(val label: Int, val icon: Int, val items: List<MenuEntry>?) {
    override fun toString(): String = "Title(label=$label, icon=$icon, items=$items)"
}
