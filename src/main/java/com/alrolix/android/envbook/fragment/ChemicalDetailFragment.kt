/*
 * Shows the detail page for one chemical whose id comes from the fragment's "id" argument.
 * onViewCreated hands that id to a loader that requests the record from the server. On a reply the
 * record is rendered and then written to the local database on an io thread; on a failed request
 * the same id is read from that database and rendered on the main thread. populateDetail turns the
 * record into an ordered list of titled sections, fills the header views, attaches the list and
 * can scroll to a section named by the "fragment" argument. Views are looked up through a
 * per-fragment cache that is emptied when the view is destroyed.
 */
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
import menu.MenuEntry
import menu.MenuTitle
import router.Route
import task.ScrollToSectionTask
import app.navigation.TextFilters

@Route("/chemical/detail")
class ChemicalDetailFragment : SupportFragment() {

    /**
     * Maps view ids to views found under the current root view. It is created lazily by
     * findCachedView and must be cleared whenever the view hierarchy is torn down, or later
     * lookups would return views from a destroyed layout.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun findCachedView(vid: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cache hit is returned directly. Otherwise the current root is searched, and only a
        // non-null result is stored. A missing id, or a fragment with no view yet, returns null
        // and leaves the cache unchanged, so the next call searches again.
        return viewCache!![vid] ?: view?.findViewById<View>(vid)?.apply {
            viewCache!![vid] = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.hbzk_frag_chemical_detail, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)
        activity?.title = getString(R.string.category_chemical)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items put in by earlier inflations, so only the favorite menu is
        // shown.
        menu.clear()
        inflater.inflate(R.menu.hbzk_favorite, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The favorite item is consumed by returning true, with no further action taken; every other
     * item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.mFavorite) {
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "id" argument no request is made and the page stays empty. The loader's
        // prepareCall takes an access token and builds the detail request for this id.
        arguments?.getString("id")?.let { Api.auth(ChemicalDetailLoader(this, it)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache still holds views of the destroyed hierarchy, so it is emptied here before a
        // new view can be created.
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
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("危险性类别", bean.riskCategory))
                        add(MenuEntry("侵入途径", bean.invasionRoute))
                        // Only this field, cargoNumber and shippingNote are passed through
                        // TextFilters.nbspRemover; every other field is shown as stored.
                        add(MenuEntry("健康危害", TextFilters.nbspRemover(bean.healthHazard)))
                        add(MenuEntry("环境危害", bean.environmentalHazard))
                        add(MenuEntry("燃爆危险", bean.explosiveDanger))
                    }
            ))

            titles.add(MenuTitle(R.string.composition, R.mipmap.hbzk_icon_qzlx,
                    ArrayList<MenuEntry>().apply {
                        // Rows with a literal "" have no matching field on Chemical, so they
                        // always appear with an empty value. The same holds for the rows at 127,
                        // 174, 175, 204 and 235.
                        add(MenuEntry("有害物成分", ""))
                        add(MenuEntry("含量", bean.purity))
                    }
            ))

            titles.add(MenuTitle(R.string.first_aid_measures, R.mipmap.hbzk_icon_jjcs,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("皮肤接触", bean.skinExposure))
                        add(MenuEntry("眼睛接触", bean.eyeContact))
                        add(MenuEntry("吸入", bean.inhalation))
                        add(MenuEntry("食入", bean.ingestion))
                    }
            ))

            titles.add(MenuTitle(R.string.fire_fighting_measures, R.mipmap.hbzk_icon_xdnr,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("危险特性", bean.hazardousCharacteristics))
                        add(MenuEntry("建规火险分级", ""))
                        add(MenuEntry("有害燃烧产物", bean.combustionProduct))
                        add(MenuEntry("灭火方法", bean.extinguishingMethod))
                    }
            ))

            titles.add(MenuTitle(R.string.leakage, R.mipmap.hbzk_icon_bzcs,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("应急处理", bean.emergencyProcessing))
                    }
            ))

            titles.add(MenuTitle(R.string.placement, R.mipmap.hbzk_icon_bzfl,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("操作注意事项", bean.operationNotice))
                        add(MenuEntry("储存注意事项", bean.storagePrecautions))
                    }
            ))

            titles.add(MenuTitle(R.string.protection, R.mipmap.hbzk_icon_cfyj,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("中国MAC(mg/m³)", bean.chineseMac))
                        add(MenuEntry("前苏联MAC(mg/m³)", bean.ussrMac))
                        add(MenuEntry("TLVTN", bean.tlvtn))
                        add(MenuEntry("TLVWN", bean.tlvwn))
                        add(MenuEntry("监测方法", bean.monitoringMethod))
                        add(MenuEntry("工程控制", bean.engineeringControl))
                        add(MenuEntry("呼吸系统防护", bean.respiratoryProtection))
                        add(MenuEntry("眼睛防护", bean.eyeProtection))
                        add(MenuEntry("身体防护", bean.bodyProtection))
                        add(MenuEntry("手防护", bean.handProtection))
                        add(MenuEntry("其他防护", bean.otherProtection))
                    }
            ))

            titles.add(MenuTitle(R.string.physical_chemical_property, R.mipmap.hbzk_icon_lhtz,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("pH", bean.ph))
                        add(MenuEntry("熔点(℃)", bean.fusionPoint))
                        add(MenuEntry("沸点(℃)", bean.boilingPoint))
                        // The formula is wrapped in HtmlText here and again in the header at 253,
                        // so both places receive the same kind of value.
                        add(MenuEntry("分子式", HtmlText(bean.molecularFormula)))
                        add(MenuEntry("主要成分", bean.bases))
                        add(MenuEntry("饱和蒸气压(kPa)", bean.vapourPressure))
                        add(MenuEntry("辛醇/水分配系数的对数值", bean.logKow))
                        add(MenuEntry("临界温度(℃)", bean.criticalTemperature))
                        add(MenuEntry("闪点(℃)", bean.flashPoint))
                        add(MenuEntry("引燃温度(℃)", bean.ignitionTemperature))
                        add(MenuEntry("自燃温度", ""))
                        add(MenuEntry("燃烧性", ""))
                        add(MenuEntry("溶解性", bean.solubleness))
                        add(MenuEntry("相对密度(水=1)", bean.relativeDensity))
                        add(MenuEntry("相对蒸气密度(空气=1)", bean.vaporDesity))
                        add(MenuEntry("分子量", bean.molecularWeight))
                        add(MenuEntry("燃烧热(kJ/mol)", bean.combustionHeat))
                        add(MenuEntry("临界压力(MPa)", bean.criticalPressure))
                        add(MenuEntry("爆炸上限%(V/V)", bean.uel))
                        add(MenuEntry("爆炸下限%(V/V)", bean.lel))
                        add(MenuEntry("外观与性状", bean.appearance))
                        add(MenuEntry("主要用途", bean.mainUses))
                        add(MenuEntry("其它理化性质", bean.otherPc))
                    }
            ))

            titles.add(MenuTitle(R.string.active, R.mipmap.hbzk_icon_rdyj,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("稳定性", bean.stability))
                        add(MenuEntry("禁配物", bean.prohibitedItems))
                        add(MenuEntry("避免接触的条件", bean.avoidContact))
                        add(MenuEntry("聚合危害", bean.aggregateHarm))
                        add(MenuEntry("分解产物", bean.decomposedProduct))
                    }
            ))

            titles.add(MenuTitle(R.string.poison, R.mipmap.hbzk_icon_whx,
                    ArrayList<MenuEntry>().apply {
                        // The safe call keeps a null value null. Otherwise every "<br>" is removed
                        // with nothing put in its place, so "a<br>b" becomes "ab".
                        add(MenuEntry("急性毒性", bean.acuteToxicity?.replace("<br>", "")))
                        add(MenuEntry("亚急性和慢性毒性", bean.chronicToxicity))
                        add(MenuEntry("RTECS", ""))
                        add(MenuEntry("刺激性", bean.thrill))
                        add(MenuEntry("致敏性", bean.sensitization))
                        add(MenuEntry("致突变性", bean.mutagenicity))
                        add(MenuEntry("致畸性", bean.teratogenicity))
                        add(MenuEntry("致癌性", bean.oncogenicity))
                    }
            ))

            titles.add(MenuTitle(R.string.ecology, R.mipmap.hbzk_icon_ajjs,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("生态毒理毒性", bean.environmentalToxicity))
                        add(MenuEntry("生物降解性", bean.biodegradation))
                        add(MenuEntry("非生物降解性", bean.abioticDegradation))
                        add(MenuEntry("生物富集或生物积累性", bean.accumulation))
                        add(MenuEntry("其它有害作用", bean.otherHarmful))
                    }
            ))

            titles.add(MenuTitle(R.string.obsolete, R.mipmap.hbzk_icon_bztj,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("废弃物性质", bean.wasteProperty))
                        add(MenuEntry("废弃处置方法", bean.wasterDisposal))
                        add(MenuEntry("废弃注意事项", bean.wasterNote))
                    }
            ))

            titles.add(MenuTitle(R.string.transport, R.mipmap.hbzk_icon_qzlx,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("危险货物编号", TextFilters.nbspRemover(bean.cargoNumber)))
                        add(MenuEntry("UN编号", bean.unNumber))
                        add(MenuEntry("IMDG规则页码", ""))
                        add(MenuEntry("包装标志", bean.packingMark))
                        add(MenuEntry("包装类别", bean.packingCategory))
                        add(MenuEntry("包装方法", bean.packingMethod))
                        add(MenuEntry("运输注意事项", TextFilters.nbspRemover(bean.shippingNote)))
                    }
            ))

            titles.add(MenuTitle(R.string.law_info, R.mipmap.hbzk_icon_cfyj,
                    ArrayList<MenuEntry>().apply {
                        add(MenuEntry("法规信息", bean.lawInformation))
                    }
            ))

            (fragment.findCachedView(R.id.flContainer) as FrameLayout).findViewById<TextView>(R.id.tvTitle)
                    .apply { text = bean.chineseName }
            (fragment.findCachedView(R.id.flContainer) as FrameLayout).findViewById<TextView>(R.id.tvContent)
                    .apply {
                        // This relies on Kotlin's vararg append for Appendable, which appends each
                        // piece in order: English name, a line break, then the formula.
                        text = SpannableStringBuilder().append("英文名：",
                                bean.englishName, "\n", "化学式：",
                                HtmlText(bean.molecularFormula)).apply {
                            // The common-name line is appended only when chineseName2 is non-null,
                            // so no empty label is shown.
                            bean.chineseName2?.let { append("\n俗称：", it) }
                        }
                    }

            (fragment.findCachedView(R.id.flContainer) as FrameLayout).findViewById<ImageView>(R.id.ivIcon)
                    .apply {
                        // structure holds Base64 text of the image bytes. When it is null, icon is
                        // null and setImageBitmap(null) leaves the view without a bitmap.
                        val icon = bean.structure?.let { Base64.decode(it, Base64.DEFAULT) }
                        setImageBitmap(icon?.let {
                            // decodeByteArray returns null for bytes it cannot decode, which
                            // likewise clears the image.
                            BitmapFactory.decodeByteArray(it, 0, icon.size)
                        })
                    }

            (fragment.findCachedView(R.id.ltvContent) as LinearTitleView).let {
                // The renderer receives the same titles list, so row order on screen matches the
                // indexes used by the jump below.
                ChemicalDetailRender(titles).attachTo(it.recyclerView, true)
            }

            // 跳转到某一项
            fragment.arguments?.getString("fragment")?.let {
                // The argument is compared with the localized text of each section label, and the
                // first match wins. For example, if the argument equals the text of
                // R.string.first_aid_measures, then i is 2 and that third section is the target.
                // When nothing matches, no scroll is scheduled.
                for (i in 0 until titles.size) {
                    val res = (fragment.findCachedView(R.id.ltvContent) as LinearTitleView).context.resources
                    val sectionTitle = res.getString(titles[i].label)
                    if (sectionTitle == it) {
                        fragment.findCachedView(R.id.ltvContent)
                                ?.postDelayed(ScrollToSectionTask(i, fragment), 800)
                        break
                    }
                }
            }
        }
    }

    /**
     * Receives the server result through response or error. It keeps a reference to the fragment
     * until the call finishes, which is why populateDetail checks for a live view before touching
     * anything.
     */
    private class ChemicalDetailLoader(
            private val fragment: ChemicalDetailFragment,
            private val id: String
    ) : Services.Chemical<ChemicalDetail>() {

        // 请求失败时改从本地数据库读取
        @SuppressLint("CheckResult")
        override fun error(msg: String?) {
            // The fallback reads the database on an io thread and switches to the main thread
            // before rendering, because populateDetail touches views. The returned Disposable is
            // not kept, which is why CheckResult is suppressed. Any failure, including a missing
            // row, only reaches LookupErrorHandler, and the page stays empty.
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
            // When data is null, nothing is shown or saved and error is not called. Otherwise
            // rendering happens first on the calling thread, and the save follows.
            result.data?.let { detail ->
                populateDetail(fragment, detail)
                // The save runs on an io thread with no observeOn, since it touches no views. It
                // is not awaited, and a failure is only printed by SaveErrorHandler.
                Flowable.just(detail)
                        .subscribeOn(Schedulers.io())
                        .subscribe(ChemicalSaver, SaveErrorHandler)
            }
        }

        /**
         * Called with an access token; it builds the detail request for this loader's id.
         */
        override fun prepareCall(accessToken: String) =
                service.getChemicalDetail(id, accessToken)

    }

    /**
     * Runs on the io thread chosen by subscribeOn at 295. If findChemical returns null, RxJava 2's
     * map rejects the null and it arrives at LookupErrorHandler as an error.
     */
    private object ChemicalByIdMapper : Function<String, Chemical> {

        override fun apply(id: String) = DatabaseHolder.db.chemicalDAO.findChemical(id)

    }

    private object LookupErrorHandler : Consumer<Throwable> {

        /**
         * Prints the stack trace only, so a failed local lookup leaves the screen as it was, with
         * no message to the user.
         */
        override fun accept(error: Throwable) {
            error.printStackTrace()
        }

    }

    private object ChemicalSaver : Consumer<Chemical> {

        override fun accept(t: Chemical) {
            // Stores the server copy so that a later failed request can render it through
            // ChemicalByIdMapper.
            DatabaseHolder.db.chemicalDAO.insertChemicals(t)
        }

    }

    private object SaveErrorHandler : Consumer<Throwable> {

        /**
         * Prints the stack trace only; the record already rendered from the server stays on
         * screen.
         */
        override fun accept(error: Throwable) {
            error.printStackTrace()
        }

    }
}
