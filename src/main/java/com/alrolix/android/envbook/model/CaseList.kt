package com.alrolix.android.envbook.model

class CaseList : ListResultBody<Case> {

  var code: String? = null
  var message: String? = null
  var result: String? = null
  var count = 0
  var data: List<Case>? = null


  override fun getResultCode(): String? {
    return code
  }

  override fun getResultMessage(): String? {
    return message
  }

  /**
   * Defaults to 0 when unset; it is reported independently of the size of data.
   */
  override fun getTotalCount(): Int {
    return count
  }

  override fun getDataList(): List<Case>? {
    return data
  }
}
