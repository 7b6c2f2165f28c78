/*
 * Menu item pairing a display label with an optional value.
 */
package menu

data class MenuEntry(val label: CharSequence, val value: CharSequence?) {
    override fun toString(): String = "Item(label=$label, value=$value)"
}
