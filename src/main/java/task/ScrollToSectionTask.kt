package task

import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.component.LinearTitleView
import com.alrolix.android.envbook.fragment.ChemicalDetailFragment

/**
 * Scrolls the chemical detail's section list to the section at index.
 */
class ScrollToSectionTask(private val index: Int, private val fragment: ChemicalDetailFragment) : Runnable {

    override fun run() {
        (fragment.findCachedView(R.id.ltvContent) as? LinearTitleView)?.recyclerView?.scrollToPosition(index)
    }
}
