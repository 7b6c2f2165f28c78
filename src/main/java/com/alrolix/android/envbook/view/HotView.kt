/*
 * Observes a list of search results and rebuilds the rows inside a parent ViewGroup. The first
 * child of the parent is kept, and everything after it is replaced by one inflated row per result.
 * Each row carries its result as a tag and shares one click listener, which picks the detail
 * screen from the result's type. showLoadError shows a toast when fetching fails.
 */
package com.alrolix.android.envbook.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.navigation.Routes
import app.navigation.Toasts
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.model.SearchResult
import com.alrolix.android.envbook.model.Type
import java.lang.ref.WeakReference

/**
 * 热门内容视图
 */
class HotView(parent: ViewGroup) :
    Observer<List<SearchResult>?> {

    /**
     * A weak reference does not keep the parent alive. Once it is collected, onChanged neither
     * removes nor adds rows.
     */
    private val parentRef = WeakReference(parent)

    override fun onChanged(it: List<SearchResult>?) {
        val parent = parentRef.get()
        // 首先移除旧的热门内容
        if (parent != null && parent.childCount > 1) {
            // Index 0 is kept. For example, with 4 children, 3 views are removed starting at index
            // 1.
            parent.removeViews(1, parent.childCount - 1)
        }

        // 挨个添加新的热门内容
        it?.forEach { item ->
            parentRef.get()?.let { container ->
                val view = LayoutInflater.from(container.context)
                    .inflate(R.layout.hbzk_item_hot, container, false)
                // Every row uses the same listener object, which reads its result back from the
                // tag set on the next line.
                view.setOnClickListener(ResultClickListener)
                view.setTag(R.id.viewTag, item)
                val attr1Text = view.context.getString(R.string.text_pattern_section, item.typeName)
                // When pubtime is null, tvAttr2 keeps whatever text the layout gives it.
                item.pubtime?.let { pubTime ->
                    val attr2Text = view.context.getString(R.string.text_pattern_publish, pubTime)
                    view.findViewById<TextView>(R.id.tvAttr2).text = attr2Text
                }
                view.findViewById<TextView>(R.id.tvTitle).text = item.title
                view.findViewById<TextView>(R.id.tvAttr1).text = attr1Text
                container.addView(view)
            }
        }
    }

    /**
     * 加载失败
     */
    fun showLoadError() {
        // If the parent is gone, the context passed is null.
        Toasts.defaultToast(parentRef.get()?.context, "获取最新颁布内容异常")
    }

    /**
     * 热门内容单击监听
     */
    private object ResultClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            val item = view.getTag(R.id.viewTag) as SearchResult
            try {
                // The type string is uppercased to match the enum names, so "law" becomes LAW. An
                // unknown type, or a null type or id, throws, and the catch below swallows it, so
                // the click does nothing.
                val type = Type.valueOf(item.type!!.toUpperCase())
                when (type) {
                    Type.LAW -> {
                        Routes.lawRoute(view.context, item.lawId!!, null, null)
                    }
                    Type.STANDARD -> {
                        Routes.standardRoute(view.context, item.stdId!!)
                    }
                    Type.CASE -> {
                        Routes.caseRoute(view.context, item.caseId!!)
                    }
                    Type.BEHAVIOUR -> {
                        Routes.behaviorRoute(view.context, item.behId!!)
                    }
                    Type.CHEMICAL -> {
                        Routes.chemicalRoute(view.context, item.chemId!!, null)
                    }
                    else -> {
                        // Enum values with no route, if any exist, only show a toast.
                        Toasts.defaultToast(view.context, "非常抱歉，该类型暂不支持查阅")
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

}
