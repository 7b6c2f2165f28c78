package task

import androidx.recyclerview.widget.LinearLayoutManager
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.component.LinearTitleView
import com.alrolix.android.envbook.fragment.ChemicalDetailFragment

/**
 * Scrolls the chemical detail's section list so the section at index starts at its top.
 */
class ScrollToSectionTask(private val index: Int, private val fragment: ChemicalDetailFragment) : Runnable {

    override fun run() {
        ((fragment.findCachedView(R.id.ltvContent) as? LinearTitleView)?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
    }
}
