package backpress

/**
 * Asked by the host activity before it handles the back key itself.
 */
interface BackPressHandler {
    /**
     * True when the back press was consumed.
     */
    fun onBackPressed(): Boolean
}
