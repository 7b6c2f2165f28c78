/*
 * Renders a list of attachments, each row showing the name, the formatted size and a checkbox that
 * is ticked when a local copy already exists in the attachment directory. Clicking a row hands the
 * attachment to a Downloader, whose callback sets that same checkbox from its boolean result, so
 * the tick follows the outcome of opening the file.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.model.Attachment
import com.alrolix.android.envbook.tool.Downloader
import storage.DatabaseHolder
import java.io.File

class AttachmentsRender(list: List<Attachment>?):RecyclerViewAdapter<Attachment>(R.layout.hbzk_item_attachment) {
    init {
        list?.apply {
            // A null or empty list leaves the adapter with no items.
            if(isNotEmpty())items.addAll(list)
        }
    }
    override fun bindItemView(view: View, item: Attachment) {
        val attachment=item
        var title=attachment.name
        val extension=attachment.fileExtension
        // Every occurrence of the extension text is removed from the name, not only a trailing
        // one.
        extension?.also{title=title?.replace(extension,"")}
        view.also { thisView->
           val tvTitle=thisView.findViewById<TextView>(R.id.tvTitle)
           tvTitle.text=title
            val tvAttr1=thisView.findViewById<TextView>(R.id.tvAttr1)
            tvAttr1.text=thisView.resources.getString(R.string.file_size_pattern,attachment.fileSize)
            val button=thisView.findViewById<CheckBox>(R.id.button1)
            val dir=DatabaseHolder.attachmentDir
            // The local copy is looked up as id.extension in the attachment directory, and its
            // presence alone decides the tick.
            val file=File(dir,"${attachment.id}.${attachment.fileExtension}")
            button.isChecked=file.exists()
        }
    }

    override fun onClick(v: View?) {
        val attachment=v?.getTag(R.id.viewTag) as Attachment
        val folder="attachment"
        // Untyped and law attachments both use the generic attachment type
        val type=when(attachment.type){
            null,"law"->"attachment"
            else -> attachment.type!!
        }
        val downloader=Downloader(folder,type,attachment.id,attachment.name){ result ->
            v.findViewById<CheckBox>(R.id.button1).isChecked=result
        }
        downloader.openFile(v.context)
    }
}
