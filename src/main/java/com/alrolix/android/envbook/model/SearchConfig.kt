/*
 * Room row describing one search category, keyed by id, with a numeric type and display text.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
class SearchConfig {
    @PrimaryKey
    var id: String = ""

    var type: Int = 0
    var title: String? = null
    var description: String? = null
}
