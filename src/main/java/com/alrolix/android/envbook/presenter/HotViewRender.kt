package com.alrolix.android.envbook.presenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.model.SearchResult

/**
 * Keeps hot search results in LiveData so observers receive the latest list.
 */
class HotViewRender : ViewModel() {
    val hotResults: MutableLiveData<List<SearchResult>> = MutableLiveData()

    /**
     * Requests the first hot entries; on failure the cached ones are posted instead.
     */
    fun load(onError: (Throwable?) -> Unit) = Api.auth(HotLawResultCallback(this, onError, 5))
}
