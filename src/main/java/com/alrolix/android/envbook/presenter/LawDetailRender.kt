/*
 * Shows a law as a list of chapters in which only selected chapters show their article text, plus
 * a grid of article entries when a chapter has more than one. The constructor sets the selected
 * flags. bindItemView wires the row's click listener and title, then bindChapter picks one content
 * for bindContent and hands the content list to a LawArticleRender whose taps rebind the text.
 * Each holder can also render its row to a bitmap for HeaderView.
 */
package com.alrolix.android.envbook.presenter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import app.navigation.TextFilters
import callbacks.LawChapterClickListener
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.component.GridTitleView
import com.alrolix.android.envbook.component.HeaderView
import com.alrolix.android.envbook.model.Law

class LawDetailRender(law: Law, chapterId: Int?, articleId: Int?): RecyclerViewAdapter<Law.Chapter>(R.layout.hbzk_item_law_chapter) {

    val articleId: Int?

    init {
        if (!law.chapters.isNullOrEmpty()) {
            this.items.addAll(law.chapters!!)
        }
        val firstChapter : Law.Chapter? = if (items.isNotEmpty()) items.get(0) else null
        // An explicit chapterId wins, else the first chapter; with no chapters, nothing is
        // selected.
        val selectedChapterId : Int? = chapterId ?: firstChapter?.id
        this.articleId = articleId

        for (chapter in this.items) {
            chapter.selected = selectedChapterId != null && chapter.id == selectedChapterId
            val firstArticleId : Int? = chapter.contents?.let {
                if (it.isNotEmpty()) it.get(0).article else null
            }
            // The article is chosen per chapter: the passed articleId, else that chapter's first
            // article. For example, a null articleId with articles 3 and 4 gives 3.
            val id: Int? = articleId ?: firstArticleId

            chapter.contents?.apply {
                // Only the selected chapter's content flags are rewritten; other chapters keep the
                // flags they already have.
                if (chapter.selected) {
                    for (content in this) {
                        content.selected = id != null && content.article == id
                    }
                }
            }
        }
    }

    override fun bindItemView(itemView: View, item: Law.Chapter) {
        // A lone chapter is forced selected and its row gets no click listener.
        if (items.size == 1) {
            // 默认选择，不需要加监听器
            item.selected = true
            itemView.findViewById<LinearLayout>(R.id.llContainer).setOnClickListener(null)
        } else {
            itemView.findViewById<LinearLayout>(R.id.llContainer).setOnClickListener(LawChapterClickListener(this, item, itemView))
        }
        val tag: String? = TextFilters.chapterTitleMatcher(item.title)
        itemView.findViewById<TextView>(R.id.tvTag).setText(tag)
        itemView.findViewById<TextView>(R.id.tvTitle).setText(TextFilters.removeTextOrDefault(item.title, tag))
        bindChapter(itemView, item)
    }

    fun bindContent(itemView: View, content: Law.Content) {
        itemView.findViewById<FrameLayout>(R.id.flContent).findViewById<TextView>(R.id.tvText3).setText(TextFilters.carriageReturnRemover(content.content))

        val lp: ViewGroup.MarginLayoutParams = itemView.findViewById<FrameLayout>(R.id.flContent).findViewById<TextView>(R.id.tvText3).layoutParams as ViewGroup.MarginLayoutParams
        // Article 0 has no numbered heading, so tvText1 is hidden and the text moves to the top.
        // Any other article shows the heading, and the text sits hbzk_text_view_height below it.
        if (content.article == 0) {
            itemView.findViewById<FrameLayout>(R.id.flContent).findViewById<TextView>(R.id.tvText1).visibility = View.GONE
            lp.topMargin = 0
            itemView.findViewById<FrameLayout>(R.id.flContent).findViewById<TextView>(R.id.tvText3).requestFocus()
        } else {
            itemView.findViewById<FrameLayout>(R.id.flContent).findViewById<TextView>(R.id.tvText1).visibility = View.VISIBLE
            lp.topMargin = itemView.resources.getDimensionPixelSize(R.dimen.hbzk_text_view_height)
            itemView.findViewById<FrameLayout>(R.id.flContent).findViewById<TextView>(R.id.tvText1) .setText(itemView.resources.getString(R.string.text_index_pattern, content.article))
            // 滚动到指定位置
            recyclerView?.apply {
                // viewTag2 holds the position stored by onBindViewHolder, so the outer list
                // scrolls to this chapter's row.
                scrollToPosition(itemView.getTag(R.id.viewTag2) as Int)
            }
        }
    }

    fun bindChapter(itemView: View, chapter: Law.Chapter) {
        // Visibility is set on every bind because recycled rows may still show another chapter's
        // state.
        itemView.findViewById<FrameLayout>(R.id.flContent).visibility = if (chapter.selected) View.VISIBLE
        else View.GONE
        itemView.findViewById<GridTitleView>(R.id.gtvCategory).visibility = if (chapter.selected && (chapter.contents?.size?: 0) > 1) View.VISIBLE
        else View.GONE

        if (!chapter.selected) {
            return
        }
        itemView.findViewById<TextView>(R.id.tvContent).visibility = if ((chapter.contents?.size ?: 0) == 0) View.VISIBLE else View.GONE

        chapter.contents?.let {
            if (it.isNotEmpty()) {
                var selected : Law.Content? = null
                // Keeps the first selected content and clears the flag on later ones. For example,
                // flags false, true, true leave only the second set; with none set, the first
                // content is shown.
                for (content in it) {
                    if (!content.selected) {

                    } else if (selected == null) {
                        selected = content
                    } else {
                        content.selected = false
                    }
                }
                if (selected == null) {
                    selected = it.get(0)
                }
                bindContent(itemView, selected)
                // A new LawArticleRender is attached to the grid on each bind, replacing the
                // grid's adapter.
                val contentRender = LawArticleRender(selected, it) {
                    bindContent(itemView, it)
                }
                contentRender.attachTo(itemView.findViewById<GridTitleView>(R.id.gtvCategory).recyclerView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = super.onCreateViewHolder(parent, viewType)
        // Wraps the base holder's view. drawToBitmap throws when the view is not laid out, and any
        // exception yields null.
        return object : RecyclerView.ViewHolder(holder.itemView), HeaderView.SnapshotProvider {
            override val bitmap: Bitmap? get() = try {
                itemView.findViewById<LinearLayout>(R.id.llContainer).drawToBitmap()
            } catch (e: Exception) {
                null
            }

        }
    }
}
