/*
 * Paged list of chemicals that shows each chemical's Chinese name and health hazard text, with
 * eight shortcut text views per row that open its detail screen. Pages come from Services.Chemical
 * calls built by createService, 15 chemicals each, with filter applied.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.TextView

import app.navigation.Routes
import app.navigation.TextFilters

import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.http.ChemicalService
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.Chemical
import com.alrolix.android.envbook.model.ChemicalList

import retrofit2.Call

class ChemicalListRender
    : ScrollableRecycleViewAdapter<Chemical, ChemicalService, ChemicalList>(R.layout.hbzk_item_chemical) {

    // Read when each page request is prepared; null is sent as an empty string.
    var filter: String? = null

    override fun bindItemView(view: View, item: Chemical) {
        //化学品列表项
        with(view){
            // Each of the eight views gets this adapter as its click listener and the row's
            // chemical as its keyed tag; binding a recycled row overwrites both with the new item.
            findViewById<TextView>(R.id.tvText1).apply {
                setOnClickListener(this@ChemicalListRender)
                setTag(R.id.viewTag, item)
            }
            findViewById<TextView>(R.id.tvText2).apply {
                setOnClickListener(this@ChemicalListRender)
                setTag(R.id.viewTag, item)
            }
            findViewById<TextView>(R.id.tvText3).apply {
                setOnClickListener(this@ChemicalListRender)
                setTag(R.id.viewTag, item)
            }
            findViewById<TextView>(R.id.tvText4).apply {
                setOnClickListener(this@ChemicalListRender)
                setTag(R.id.viewTag, item)
            }
            findViewById<TextView>(R.id.tvText5).apply {
                setOnClickListener(this@ChemicalListRender)
                setTag(R.id.viewTag, item)
            }
            findViewById<TextView>(R.id.tvText6).apply {
                setOnClickListener(this@ChemicalListRender)
                setTag(R.id.viewTag, item)
            }
            findViewById<TextView>(R.id.tvText7).apply {
                setOnClickListener(this@ChemicalListRender)
                setTag(R.id.viewTag, item)
            }
            findViewById<TextView>(R.id.tvText8).apply {
                setOnClickListener(this@ChemicalListRender)
                setTag(R.id.viewTag, item)
            }

            findViewById<TextView>(R.id.tvTitle).text = item.chineseName
            // Non-breaking spaces are stripped from the hazard text before display.
            findViewById<TextView>(R.id.tvContent).text = TextFilters.nbspRemover(item.healthHazard)

        }
    }

    override fun onClick(v: View?) {
        //点击某个化学品，显示化学品详情
        (v?.getTag(R.id.viewTag) as Chemical).let{
            // The untyped view tag is stored separately from the keyed R.id.viewTag. It is passed
            // on when it is a String and as null when it is unset or of another type, so each
            // shortcut can pass something different.
            Routes.chemicalRoute(v.context, it.chemicalsId, v.tag as? String)
        }
    }

    override fun createService(page: Int) =
        object: Services.Chemical<ChemicalList>(){
            override fun prepareCall(accessToken: String): Call<ChemicalList> =
                        service.getChemicalList(accessToken, filter?:"",page, 15)

        }

}
