package com.alrolix.android.envbook.fragment

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.SupportFragment
import com.alrolix.android.envbook.component.LinearTitleView
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.Chemical
import com.alrolix.android.envbook.model.ChemicalDetail
import com.alrolix.android.envbook.presenter.ChemicalDetailRender
import com.alrolix.android.envbook.util.HtmlText
import storage.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import menu.MenuItem2
import menu.MenuTitle
import router.Route
import task.ScrollToSectionTask
import app.navigation.TextFilters

@Route("/chemical/detail")
class ChemicalDetailFragment : SupportFragment() {

    /**
     * Maps a view id to the view found for it. The map is created on the first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun findCachedView(vid: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Only views that were found are cached, so a lookup before the view exists returns null
        // and is tried again on the next call. Cached entries belong to the current view hierarchy
        // and stay valid only until onDestroyView clears them.
        return viewCache!![vid] ?: view?.findViewById<View>(vid)?.apply {
            viewCache!![vid] = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.hbzk_frag_chemical_detail, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required, or onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
        activity?.title = getString(R.string.category_chemical)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops items already in the menu, so only the favorite menu inflated next is shown for
        // this screen.
        menu.clear()
        inflater.inflate(R.menu.hbzk_favorite, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The favorite item is consumed here and never passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.mFavorite) {
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only when an "id" argument is present. Without it, the view stays empty.
        arguments?.getString("id")?.let { Api.auth(ChemicalDetailLoader(this, it)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy being destroyed. Clearing here makes the next
        // view's lookups search the new layout instead of handing back detached views.
        viewCache?.clear()
    }

    companion object {

        /**
         * Builds the sections in a fixed order. That order is what the list shows and what the
         * "fragment" jump below indexes into. Does nothing once the fragment's view is gone: the
         * user left before the reply came.
         */
        fun populateDetail(fragment: ChemicalDetailFragment, bean: Chemical) {
            fragment.view ?: return
            val titles = ArrayList<MenuTitle>()
            titles.add(MenuTitle(R.string.emergency, R.mipmap.hbzk_icon_whx,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("危险性类别", bean.riskCategory))
                        add(MenuItem2("侵入途径", bean.invasionRoute))
                        add(MenuItem2("健康危害", TextFilters.nbspRemover(bean.healthHazard)))
                        add(MenuItem2("环境危害", bean.environmentalHazard))
                        add(MenuItem2("燃爆危险", bean.explosiveDanger))
                    }
            ))

            titles.add(MenuTitle(R.string.composition, R.mipmap.hbzk_icon_qzlx,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("有害物成分", ""))
                        add(MenuItem2("含量", bean.purity))
                    }
            ))

            titles.add(MenuTitle(R.string.first_aid_measures, R.mipmap.hbzk_icon_jjcs,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("皮肤接触", bean.skinExposure))
                        add(MenuItem2("眼睛接触", bean.eyeContact))
                        add(MenuItem2("吸入", bean.inhalation))
                        add(MenuItem2("食入", bean.ingestion))
                    }
            ))

            titles.add(MenuTitle(R.string.fire_fighting_measures, R.mipmap.hbzk_icon_xdnr,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("危险特性", bean.hazardousCharacteristics))
                        add(MenuItem2("建规火险分级", ""))
                        add(MenuItem2("有害燃烧产物", bean.combustionProduct))
                        add(MenuItem2("灭火方法", bean.extinguishingMethod))
                    }
            ))

            titles.add(MenuTitle(R.string.leakage, R.mipmap.hbzk_icon_bzcs,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("应急处理", bean.emergencyProcessing))
                    }
            ))

            titles.add(MenuTitle(R.string.placement, R.mipmap.hbzk_icon_bzfl,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("操作注意事项", bean.operationNotice))
                        add(MenuItem2("储存注意事项", bean.storagePrecautions))
                    }
            ))

            titles.add(MenuTitle(R.string.protection, R.mipmap.hbzk_icon_cfyj,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("中国MAC(mg/m³)", bean.chineseMac))
                        add(MenuItem2("前苏联MAC(mg/m³)", bean.ussrMac))
                        add(MenuItem2("TLVTN", bean.tlvtn))
                        add(MenuItem2("TLVWN", bean.tlvwn))
                        add(MenuItem2("监测方法", bean.monitoringMethod))
                        add(MenuItem2("工程控制", bean.engineeringControl))
                        add(MenuItem2("呼吸系统防护", bean.respiratoryProtection))
                        add(MenuItem2("眼睛防护", bean.eyeProtection))
                        add(MenuItem2("身体防护", bean.bodyProtection))
                        add(MenuItem2("手防护", bean.handProtection))
                        add(MenuItem2("其他防护", bean.otherProtection))
                    }
            ))

            titles.add(MenuTitle(R.string.physical_chemical_property, R.mipmap.hbzk_icon_lhtz,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("pH", bean.ph))
                        add(MenuItem2("熔点(℃)", bean.fusionPoint))
                        add(MenuItem2("沸点(℃)", bean.boilingPoint))
                        add(MenuItem2("分子式", HtmlText(bean.molecularFormula)))
                        add(MenuItem2("主要成分", bean.bases))
                        add(MenuItem2("饱和蒸气压(kPa)", bean.vapourPressure))
                        add(MenuItem2("辛醇/水分配系数的对数值", bean.logKow))
                        add(MenuItem2("临界温度(℃)", bean.criticalTemperature))
                        add(MenuItem2("闪点(℃)", bean.flashPoint))
                        add(MenuItem2("引燃温度(℃)", bean.ignitionTemperature))
                        add(MenuItem2("自燃温度", ""))
                        add(MenuItem2("燃烧性", ""))
                        add(MenuItem2("溶解性", bean.solubleness))
                        add(MenuItem2("相对密度(水=1)", bean.relativeDensity))
                        add(MenuItem2("相对蒸气密度(空气=1)", bean.vaporDesity))
                        add(MenuItem2("分子量", bean.molecularWeight))
                        add(MenuItem2("燃烧热(kJ/mol)", bean.combustionHeat))
                        add(MenuItem2("临界压力(MPa)", bean.criticalPressure))
                        add(MenuItem2("爆炸上限%(V/V)", bean.uel))
                        add(MenuItem2("爆炸下限%(V/V)", bean.lel))
                        add(MenuItem2("外观与性状", bean.appearance))
                        add(MenuItem2("主要用途", bean.mainUses))
                        add(MenuItem2("其它理化性质", bean.otherPc))
                    }
            ))

            titles.add(MenuTitle(R.string.active, R.mipmap.hbzk_icon_rdyj,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("稳定性", bean.stability))
                        add(MenuItem2("禁配物", bean.prohibitedItems))
                        add(MenuItem2("避免接触的条件", bean.avoidContact))
                        add(MenuItem2("聚合危害", bean.aggregateHarm))
                        add(MenuItem2("分解产物", bean.decomposedProduct))
                    }
            ))

            titles.add(MenuTitle(R.string.poison, R.mipmap.hbzk_icon_whx,
                    ArrayList<MenuItem2>().apply {
                        // Removes "<br>" tags from the acute toxicity text. A null value stays
                        // null.
                        add(MenuItem2("急性毒性", bean.acuteToxicity?.replace("<br>", "")))
                        add(MenuItem2("亚急性和慢性毒性", bean.chronicToxicity))
                        add(MenuItem2("RTECS", ""))
                        add(MenuItem2("刺激性", bean.thrill))
                        add(MenuItem2("致敏性", bean.sensitization))
                        add(MenuItem2("致突变性", bean.mutagenicity))
                        add(MenuItem2("致畸性", bean.teratogenicity))
                        add(MenuItem2("致癌性", bean.oncogenicity))
                    }
            ))

            titles.add(MenuTitle(R.string.ecology, R.mipmap.hbzk_icon_ajjs,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("生态毒理毒性", bean.environmentalToxicity))
                        add(MenuItem2("生物降解性", bean.biodegradation))
                        add(MenuItem2("非生物降解性", bean.abioticDegradation))
                        add(MenuItem2("生物富集或生物积累性", bean.accumulation))
                        add(MenuItem2("其它有害作用", bean.otherHarmful))
                    }
            ))

            titles.add(MenuTitle(R.string.obsolete, R.mipmap.hbzk_icon_bztj,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("废弃物性质", bean.wasteProperty))
                        add(MenuItem2("废弃处置方法", bean.wasterDisposal))
                        add(MenuItem2("废弃注意事项", bean.wasterNote))
                    }
            ))

            titles.add(MenuTitle(R.string.transport, R.mipmap.hbzk_icon_qzlx,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("危险货物编号", TextFilters.nbspRemover(bean.cargoNumber)))
                        add(MenuItem2("UN编号", bean.unNumber))
                        add(MenuItem2("IMDG规则页码", ""))
                        add(MenuItem2("包装标志", bean.packingMark))
                        add(MenuItem2("包装类别", bean.packingCategory))
                        add(MenuItem2("包装方法", bean.packingMethod))
                        add(MenuItem2("运输注意事项", TextFilters.nbspRemover(bean.shippingNote)))
                    }
            ))

            titles.add(MenuTitle(R.string.law_info, R.mipmap.hbzk_icon_cfyj,
                    ArrayList<MenuItem2>().apply {
                        add(MenuItem2("法规信息", bean.lawInformation))
                    }
            ))

            (fragment.findCachedView(R.id.flContainer) as FrameLayout).findViewById<View>(R.id.tvTitle)
                    .apply { (this as TextView).text = bean.chineseName }
            (fragment.findCachedView(R.id.flContainer) as FrameLayout).findViewById<View>(R.id.tvContent)
                    .apply {
                        (this as TextView).text = SpannableStringBuilder().append("英文名：",
                                bean.englishName, "\n", "化学式：",
                                HtmlText(bean.molecularFormula)).apply {
                            // The "俗称" line is appended only when chineseName2 is non-null, so the
                            // content has two or three lines.
                            bean.chineseName2?.let { append("\n俗称：", it) }
                        }
                    }

            (fragment.findCachedView(R.id.flContainer) as FrameLayout).findViewById<View>(R.id.ivIcon)
                    .apply {
                        // structure is read as Base64 image bytes. When it is null,
                        // setImageBitmap(null) leaves the icon empty. Base64.decode throws on
                        // malformed input, and decodeByteArray returns null for bytes it cannot
                        // read as an image.
                        val icon = bean.structure?.let { Base64.decode(it, Base64.DEFAULT) }
                        (this as ImageView).setImageBitmap(icon?.let {
                            BitmapFactory.decodeByteArray(it, 0, icon.size)
                        })
                    }

            (fragment.findCachedView(R.id.ltvContent) as LinearTitleView).let {
                ChemicalDetailRender(titles).attachTo(it.recyclerView, true)
            }

            // 跳转到某一项
            fragment.arguments?.getString("fragment")?.let {
                for (i in 0 until titles.size) {
                    val res = (fragment.findCachedView(R.id.ltvContent) as LinearTitleView).context.resources
                    val fragmentInfo = res.getString(titles[i].label)
                    if (fragmentInfo == it) {
                        (fragment.findCachedView(R.id.ltvContent) as LinearTitleView?)
                                ?.postDelayed(ScrollToSectionTask(i, fragment), 800)
                        break
                    }
                }
            }
        }
    }

    private class ChemicalDetailLoader(
            private val fragment: ChemicalDetailFragment,
            private val id: String
    ) : Services.Chemical<ChemicalDetail>() {

        // 请求失败时改从本地数据库读取
        @SuppressLint("CheckResult")
        override fun error(msg: String?) {
            // The lookup runs on the io thread and the result is shown on the main thread. RxJava
            // turns a null from the lookup into an error, so a missing row ends in
            // LookupErrorHandler and nothing is displayed.
            Flowable.just(id)
                    .subscribeOn(Schedulers.io())
                    .map(ChemicalByIdMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        populateDetail(fragment, it)
                    }, LookupErrorHandler)
        }

        // 显示结果并存入本地数据库
        override fun response(result: ChemicalDetail) {
            // When data is null, nothing is shown and nothing is saved. The detail is shown first,
            // and the database write then runs on the io thread so it does not block the main
            // thread.
            result.data?.let { detail ->
                populateDetail(fragment, detail)
                Flowable.just(detail)
                        .subscribeOn(Schedulers.io())
                        .subscribe(ChemicalSaver, SaveErrorHandler)
            }
        }

        override fun prepareCall(token: String) =
                service.getChemicalDetail(id, token)

    }

    /**
     * Called inside map on the io thread, so the database read stays off the main thread.
     */
    private object ChemicalByIdMapper : Function<String, Chemical> {

        override fun apply(id: String) = DatabaseHolder.db.chemicalDAO.findChemical(id)

    }

    private object LookupErrorHandler : Consumer<Throwable> {

        override fun accept(error: Throwable) {
            error.printStackTrace()
        }

    }

    /**
     * Runs on the io thread through subscribeOn in response.
     */
    private object ChemicalSaver : Consumer<Chemical> {

        override fun accept(t: Chemical) {
            DatabaseHolder.db.chemicalDAO.insertChemicals(t)
        }

    }

    private object SaveErrorHandler : Consumer<Throwable> {

        override fun accept(error: Throwable) {
            error.printStackTrace()
        }

    }
}
