/*
 * Click listener that flips a law chapter's selected flag, then has the render rebind the view it
 * was built with rather than the clicked view.
 */
package callbacks

import android.view.View
import com.alrolix.android.envbook.model.Law
import com.alrolix.android.envbook.presenter.LawDetailRender

/**
 * 点击切换选中状态
 */
internal class LawChapterClickListener(
    private val render: LawDetailRender,
    private val chapter: Law.Chapter,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        chapter.selected = !chapter.selected
        render.bindChapter(view, chapter)
    }
}
