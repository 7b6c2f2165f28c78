/*
 * Lets Room keep a list of Attachment as one JSON text column via fastjson, and read it back; null
 * text and a null list map to each other.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON

@Keep
open class AttachmentConverters {

    @TypeConverter
    fun convertAttachmentFromText(text: String?): List<Attachment>? {
        return text?.let { JSON.parseArray(it, Attachment::class.java) }
    }

    @TypeConverter
    fun convertAttachmentToText(attachments: List<Attachment>?): String? {
        return attachments?.let { JSON.toJSONString(it) }
    }
}
