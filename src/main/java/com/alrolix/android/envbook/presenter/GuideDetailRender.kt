/*
 * Lists a guide's chapters and expands only the selected one to show the text of a single content.
 * The constructor copies the chapters and marks the first one as selected. Inside that chapter it
 * marks every content that shares the first content's article. bindItemView fills the title row
 * and then calls bindChapter. bindChapter keeps one selected content, shows it through bindContent
 * and attaches a GuideArticleRender whose picks call bindContent again. Each view holder can also
 * draw its container to a bitmap for HeaderView.
 */
package com.alrolix.android.envbook.presenter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import app.navigation.TextFilters
import callbacks.GuideChapterClickListener
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.component.HeaderView
import com.alrolix.android.envbook.model.Guide
import kotlinx.android.synthetic.main.hbzk_item_guide_chapter.view.*

class GuideDetailRender(guide: Guide) : RecyclerViewAdapter<Guide.Chapter>(R.layout.hbzk_item_guide_chapter) {

    init {
        val chapters = guide.chapters
        if (!chapters.isNullOrEmpty()) {
            items.addAll(chapters)
        }
        // Only the first chapter starts selected; if there are no chapters, selectedId is null and
        // no chapter matches.
        var selected = items.takeIf { it.isNotEmpty() }?.get(0)
        val selectedId = selected?.id
        items.forEach {
            it.selected = it.id == selectedId

            var selectedContent = it.contents?.takeIf { it.isNotEmpty() }?.get(0)
            var selectedArticle = selectedContent?.article
            // Contents are marked only in the selected chapter and are matched by article number,
            // so two contents with the same article can both end up selected; bindChapter later
            // keeps just the first of them.
            it.contents?.takeIf { _ -> it.selected }?.forEach {
                it.selected = it.article == selectedArticle
            }
        }
    }

    override fun bindItemView(itemView: View, chapter: Guide.Chapter) {
        itemView.llContainer.setOnClickListener(GuideChapterClickListener(this, chapter, itemView))

        // The tag view shows what chapterTitleMatcher returns for the title, and the title view
        // shows the result of removeTextOrDefault applied to the title and that match.
        with(TextFilters) {

            var chapterTitle = chapterTitleMatcher(chapter.title)
            itemView.tvTag.text = chapterTitle
            itemView.tvTitle.text = removeTextOrDefault(chapter.title, chapterTitle)
        }

        bindChapter(itemView, chapter)
    }

    /**
     *  绑定节的内容
     */
    fun bindContent(itemView: View, content: Guide.Content) {


        // Carriage returns are stripped before trimming, and a null content leaves the text empty.
        itemView.flContent.tvText3.text = TextFilters
            .carriageReturnRemover(content.content)
            ?.trim()

        // The same params object is changed in place, so the new top margin applies without
        // calling setLayoutParams again.
        val params = itemView.flContent.tvText3.layoutParams as ViewGroup.MarginLayoutParams

        // Article 0 means no article heading: the heading is hidden and the text moves up to the
        // top; any other number shows the formatted heading and reserves one text-view height
        // above the text.
        if (content.article == 0) {
            itemView.flContent.tvText1.visibility = View.GONE
            params.topMargin = 0
            itemView.flContent.tvText3.requestFocus()
        } else {
            itemView.flContent.tvText1.visibility = View.VISIBLE
            params.topMargin = itemView.resources.getDimensionPixelSize(R.dimen.hbzk_text_view_height)

            val articleTitle = itemView.resources
                .getString(R.string.guide_article_pattern, content.article, content.articleTitle)
            itemView.flContent.tvText1.text = articleTitle


            // Scrolls the outer list to the position stored in this item view's viewTag2 tag,
            // which must hold an Int or the cast fails.
            recyclerView?.scrollToPosition(itemView.getTag(R.id.viewTag2) as Int)
        }
    }

    /**
     *  绑定节
     */
    fun bindChapter(itemView: View, chapter: Guide.Chapter) {
        val contents = chapter.contents

        itemView.flContent.visibility = if (chapter.selected) View.VISIBLE else View.GONE
        // The article strip appears only for the selected chapter when it has two or more
        // contents; with exactly one content it stays hidden.
        itemView.gtvCategory.visibility = if (chapter.selected && contents != null && contents.size > 1) View.VISIBLE else View.GONE
        if (!chapter.selected) {
            return
        }
        val contentCount = contents?.size ?: 0
        // The empty-content view is shown only when the selected chapter has no contents at all.
        itemView.tvContent.visibility = if (contentCount == 0) View.VISIBLE else View.GONE
        contents
            ?.takeIf { it.isNotEmpty() }
            ?.let { cts ->
                var selectedItem: Guide.Content? = null
                // Keeps the first selected content and clears the flag on any later ones, so at
                // most one stays selected.
                cts.forEach {
                    if (it.selected) {
                        if (selectedItem == null) {
                            selectedItem = it
                        } else {
                            it.selected = false
                        }
                    }
                }
                // If nothing is marked, the first content is shown.
                if (selectedItem == null) {
                    selectedItem = cts.get(0)
                }
                bindContent(itemView, selectedItem!!)
                // Each bind creates a new picker adapter for the category list, and its selection
                // callback redraws only this item's text panel.
                GuideArticleRender(selectedItem!!, cts) {
                    bindContent(itemView, it)
                }.attachTo(itemView.gtvCategory.recyclerView)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        // Wraps the base holder's view in a holder that also provides a snapshot, because
        // HeaderView asks the holder for a bitmap.
        return object : RecyclerView.ViewHolder(holder.itemView), HeaderView.SnapshotProvider {
            override val bitmap: Bitmap? get() {
                return try {
                    // drawToBitmap throws when the view has not been laid out yet, so any
                    // exception gives a null snapshot instead.
                    holder.itemView.llContainer.drawToBitmap()
                } catch (ignored: Exception) {
                    null
                }
            }
        }
    }
}
