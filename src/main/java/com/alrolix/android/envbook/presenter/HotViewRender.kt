package com.alrolix.android.envbook.presenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alrolix.android.envbook.model.SearchResult

/**
 * Keeps hot search results in LiveData so observers receive the latest list.
 */
class HotViewRender : ViewModel() {
    val hotResults: MutableLiveData<List<SearchResult>> = MutableLiveData()
}
