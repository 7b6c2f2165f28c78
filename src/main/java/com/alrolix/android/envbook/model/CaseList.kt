/*
 * Holds a list response of Case items and maps its code, message, count and data fields onto
 * ListResultBody's properties.
 */
package com.alrolix.android.envbook.model

class CaseList : ListResultBody<Case> {

  var code: String? = null
  var message: String? = null
  var result: String? = null
  var count = 0
  var data: List<Case>? = null


  override val resultCode: String?
    get() = code

  override val resultMessage: String?
    get() = message

  override val totalCount: Int
    get() = count

  override val dataList: List<Case>?
    get() = data
}
