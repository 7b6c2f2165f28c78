/*
 * Declares a no-argument callback whose single method runs some action.
 */
package filepick.permission

internal fun interface ActionCallback {

    fun execute()
}
