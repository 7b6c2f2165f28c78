package com.alrolix.android.envbook.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity

@Entity
@Keep
class Attachment() : Parcelable {
    var id = ""
    var name: String? = null
    var type: String? = null
    var fileExtension: String? = null
    var fileSize: String? = null
    var associationId: String? = null
    var localPath: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(fileExtension)
        parcel.writeString(fileSize)
        parcel.writeString(associationId)
        parcel.writeString(localPath)
    }

    /**
     * Zero because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attachment> {
        /**
         * Fields must be read in the exact order writeToParcel writes them; a mismatch shifts every
         * later field. Read here, not in a second constructor: fastjson builds a Kotlin class
         * through its no-argument constructor only when it has no other.
         */
        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment().apply {
                // writeToParcel always writes the non-null id, so this read returns non-null.
                id = parcel.readString()!!
                name = parcel.readString()
                type = parcel.readString()
                fileExtension = parcel.readString()
                fileSize = parcel.readString()
                associationId = parcel.readString()
                localPath = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }

}
