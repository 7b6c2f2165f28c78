/*
 * Renders the law articles linked to a behaviour, titling each row from law name, chapter,
 * sections and article, and routing a clicked row to that law at its chapter and article.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.TextView
import app.navigation.Routes
import app.navigation.TextFilters
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.model.Behavior

class BehaviorLawListRender(items:List<Behavior.BehaviorLaw>):RecyclerViewAdapter<Behavior.BehaviorLaw>(R.layout.hbzk_item_behavior_law){
    init {
        this.items.addAll(items)
    }

    override fun bindItemView(view: View, item: Behavior.BehaviorLaw) {
        val behaviorLaw=item
        // chapterTitleMatcher may yield null, which becomes an empty string in the title; sections
        // is chTitle with the matched chapter title removed, or the filter's default.
        val chapterTitle=TextFilters.chapterTitleMatcher(behaviorLaw.chTitle)
        val resources=view.resources
        val sections=TextFilters.removeTextOrDefault(behaviorLaw.chTitle,chapterTitle)
        val title=resources.getString(R.string.law_article_pattern,behaviorLaw.lawName,chapterTitle?:"",sections,behaviorLaw.article)
        view.findViewById<TextView>(R.id.tvTitle).text=title
        val content=TextFilters.brToNewline(behaviorLaw.content)
        view.findViewById<TextView>(R.id.tvContent).text=content
    }

    override fun onClick(v: View?) {
        val behaviorLaw=v?.getTag(R.id.viewTag) as Behavior.BehaviorLaw
        Routes.lawRoute(v.context,behaviorLaw.lawId,behaviorLaw.chapter,behaviorLaw.article)
    }
}
