/*
 * Lists the law articles cited by a case, each with a formatted article heading and its text, and
 * opens the cited article when a row is tapped.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.TextView

import app.navigation.Routes
import app.navigation.TextFilters

import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.model.Case

class CaseLawListRender(list: List<Case.CaseLaw>)
    : RecyclerViewAdapter<Case.CaseLaw>(R.layout.hbzk_item_case_law) {

    init{ items.addAll(list) }

    override fun bindItemView(view: View, item: Case.CaseLaw) {
        //法律条文列表
        val chapter = TextFilters.chapterTitleMatcher(item.chTitle)
        // A missing chapter prefix from chTitle is passed to the format as an empty string, while
        // chapterIndex is whatever removeTextOrDefault returns for chTitle and that prefix.
        val chapterIndex = TextFilters.removeTextOrDefault(item.chTitle, chapter)
        val title = view.resources.getString(
            R.string.law_article_pattern,
            item.lawName, chapter?: "", chapterIndex, item.article)
        view.findViewById<TextView>(R.id.tvTitle).text = title
        view.findViewById<TextView>(R.id.tvContent).text =
            TextFilters.trimOrNone(TextFilters.carriageReturnRemover(item.content))
    }

    override fun onClick(v: View?) {
        (v?.getTag(R.id.viewTag) as Case.CaseLaw).let {
            Routes.lawRoute(v.context, it.lawId, it.chapter, it.article)
        }
    }
}
