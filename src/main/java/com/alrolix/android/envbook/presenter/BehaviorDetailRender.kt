/*
 * Renders the items of one behaviour, each row holding up to three parts: a text block, a nested
 * list of law articles and a nested list of attachments. A part is shown only when its field is
 * non-null, and a non-empty list gets its own nested adapter attached to the part's inner
 * RecyclerView. Holders also act as HeaderView snapshot providers that hand over an image of a
 * title indicator.
 */
package com.alrolix.android.envbook.presenter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.TextFilters
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.component.HeaderView
import com.alrolix.android.envbook.component.LinearTitleView
import com.alrolix.android.envbook.component.TextTitleView
import com.alrolix.android.envbook.model.Behavior

class BehaviorDetailRender(behavior: Behavior): RecyclerViewAdapter<Behavior.Item>(R.layout.hbzk_item_behavior_item){
    init {
        behavior.items?.apply {
            // Items are copied once at construction, and null or empty item lists give an empty
            // adapter.
            if(isNotEmpty())items.addAll(this)
        }
    }
    override fun bindItemView(view: View, item: Behavior.Item) {
        val behaviorItem=item
        val brToNewline=TextFilters.brToNewline
        val trimOrNone=TextFilters.trimOrNone
        // Each part sets visibility in both branches so a recycled row view does not keep a
        // section shown for an earlier item.
        if(behaviorItem.content!=null){
            view.findViewById<TextTitleView>(R.id.ttvContent).visibility= View.VISIBLE
            // Content passes through brToNewline first and trimOrNone second, so trimming sees the
            // converted text.
            view.findViewById<TextTitleView>(R.id.ttvContent).content = trimOrNone(brToNewline(behaviorItem.content))
            view.findViewById<TextTitleView>(R.id.ttvContent).text = behaviorItem.title
        }else{
            view.findViewById<TextTitleView>(R.id.ttvContent).visibility= View.GONE
        }
        if(behaviorItem.laws!=null){
            view.findViewById<LinearTitleView>(R.id.ltvContent).visibility= View.VISIBLE
            val ltv=view.findViewById<LinearTitleView>(R.id.ltvContent)
            ltv.text = behaviorItem.title
            behaviorItem.laws?.apply{
                // tvContent is shared by the laws and attachments parts; the attachments check
                // runs later, so when both lists are present its empty or non-empty result decides
                // whether tvContent shows.
                if(isEmpty()){
                    view.findViewById<TextView>(R.id.tvContent).visibility= View.VISIBLE
                }else{
                    view.findViewById<TextView>(R.id.tvContent).visibility= View.GONE
                    val adapter=BehaviorLawListRender(this)
                    // A new nested adapter is built and attached on every bind.
                    adapter.attachTo(view.findViewById<LinearTitleView>(R.id.ltvContent).recyclerView,true)
                }
            }
        }else{
            view.findViewById<LinearTitleView>(R.id.ltvContent).visibility= View.GONE
        }
        if(behaviorItem.attachments!=null){
            view.findViewById<LinearTitleView>(R.id.ltvContent1).visibility= View.VISIBLE
            view.findViewById<LinearTitleView>(R.id.ltvContent1).text = behaviorItem.title
            behaviorItem.attachments?.apply {
                if(isEmpty()){
                    view.findViewById<TextView>(R.id.tvContent).visibility= View.VISIBLE
                }else{
                    view.findViewById<TextView>(R.id.tvContent).visibility= View.GONE
                    val adapter=AttachmentsRender(this)
                    val recyclerView=view.findViewById<LinearTitleView>(R.id.ltvContent1).recyclerView
                    adapter.attachTo(recyclerView,true)
                }
            }
        }else{
            view.findViewById<LinearTitleView>(R.id.ltvContent1).visibility= View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       val superHolder= super.onCreateViewHolder(parent, viewType)
        // The base holder is used only for its itemView; the returned holder wraps that view and
        // adds the SnapshotProvider role.
        return object : RecyclerView.ViewHolder(superHolder.itemView),HeaderView.SnapshotProvider{
            override val bitmap: Bitmap? get() {
                // The snapshot comes from the text part's title indicator when that part is
                // visible, otherwise from the laws part, even if the laws part is hidden.
                if(itemView.findViewById<View>(R.id.ttvContent).visibility==View.VISIBLE){
                    return itemView.findViewById<TextTitleView>(R.id.ttvContent).titleIndicator!!.snapshot
                }else{
                    return itemView.findViewById<LinearTitleView>(R.id.ltvContent).titleIndicator!!.snapshot
                }
            }
        }
    }


}
