/*
 * A click listener that toggles the selected state of an indicator's arrow view, then runs the
 * supplied action.
 */
package widget

import android.view.View
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.component.TitleIndicator

/**
 * Flips the indicator's arrow, then runs the action.
 */
class TitleIndicatorClickListener(
    private val indicator: TitleIndicator,
    private val action: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // An indicator without an ivArrow view skips the toggle but still runs the action.
        indicator.findViewById<View>(R.id.ivArrow)?.let { it.isSelected = !it.isSelected }
        action()
    }
}
