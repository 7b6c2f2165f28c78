package widget

import android.widget.GridLayout
import kotlin.jvm.internal.Ref

/**
 * Sets the grid's height, each run switching between collapsed (the first rows) and expanded
 * (every row). The first run collapses it.
 */
class GridHeightToggle(
    private val layout: GridLayout,
    private val layoutHeight: Ref.IntRef,
    private val collapsedHeight: Ref.IntRef
) : () -> Unit {

    private var expanded = true

    override fun invoke() {
        expanded = !expanded
        layout.layoutParams?.let {
            it.height = if (expanded) layoutHeight.element else collapsedHeight.element
            layout.layoutParams = it
        }
    }
}
