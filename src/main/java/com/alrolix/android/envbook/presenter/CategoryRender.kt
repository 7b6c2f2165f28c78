/*
 * ViewModel that holds the menu list as LiveData for observers.
 */
package com.alrolix.android.envbook.presenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alrolix.android.envbook.model.Menu

class CategoryRender : ViewModel() {
    val menus = MutableLiveData<List<Menu>>()
}
