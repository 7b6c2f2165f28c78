/*
 * Shows one standard fetched from the server by the "id" argument. On a reply it binds the data to
 * the views and caches it in the local database on an io thread. On a failed request it reads the
 * cached record on an io thread and binds it on the main thread. Binding stores the standard in a
 * field that the download menu item and the factor button read, and it also requests the
 * standard's factor tree to decide whether that button is shown.
 */
package com.alrolix.android.envbook.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.Routes
import app.navigation.TextFilters
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.SupportFragment
import com.alrolix.android.envbook.component.TextTitleView
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.Standard
import com.alrolix.android.envbook.model.StandardDetail
import com.alrolix.android.envbook.model.StandardFactorList
import com.alrolix.android.envbook.tool.Downloader
import storage.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import router.Route
import retrofit2.Call

/**
 * 标准详情
 */

@Route("/standard/detail")
class StandardDetailFragment : SupportFragment(), View.OnClickListener {

    /**
     * Null until bindStandard sets it, so download and factor-button taps before data arrives do
     * nothing.
     */
    private var standard: Standard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)

        activity?.title = getString(R.string.category_standard)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items already in the menu so that only this fragment's download item is shown.
        menu.clear()

        inflater.inflate(R.menu.hbzk_download, menu)

        // Keeps the item on the action bar instead of the overflow menu; if the resource lacks the
        // id, the safe call skips it.
        menu.findItem(R.id.mDownload)?.setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS )

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mDownload) {

            // The tap is still reported as consumed when no standard is bound yet.
            standard?.let {
                //下载
                Downloader(
                        "standard",
                        "standard",
                        it.id,
                        it.name
                ).openFile(view?.context)
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        //查看因子
        standard?.nodeId?.let {
            // nodeId, not the standard's id, is the key the factor list screen receives.
            Routes.standardFactorListRoute(v!!.context, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // button1 is the only view registered with this listener, so onClick always gets that
        // button.
        view.findViewById<TextView>(R.id.button1).setOnClickListener(this)

        val contentView = view.findViewById<TextTitleView>(R.id.ttvContent)
        val contentTextView = contentView.textView

        // The content text fills its parent's height and scrolls on its own, so a long
        // introduction scrolls inside the box.
        val params = contentTextView.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        contentTextView.setVerticalScrollBarEnabled(true)
        contentTextView.movementMethod = ScrollingMovementMethod.getInstance()
        contentTextView.invalidate()

        // With no "id" argument, nothing is requested and the views keep their layout defaults.
        arguments?.getString("id")?.let {
            standardId->

            Api.auth(object: Services.Standard<StandardDetail>(){
                override fun prepareCall(accessToken: String): Call<StandardDetail> =
                        service.getStandardDetail(standardId, accessToken)

                override fun response(result: StandardDetail) {
                    // Null data binds nothing and caches nothing.
                    result.data?.let {
                        // The screen is bound first; the cache write runs afterwards on an io
                        // thread and only prints any error.
                        bindStandard(this@StandardDetailFragment, it)
                        //缓存标准信息
                        Flowable.just(it)
                                .subscribeOn(Schedulers.io())
                                .subscribe(SaveStandardConsumer, SaveErrorConsumer)
                    }
                }

                // The subscription is not kept, so the lookup runs even if the user leaves;
                // bindStandard's view check covers a late result.
                @SuppressLint("CheckResult")
                override fun error(msg: String?) {
                    //请求失败时读取本地缓存的标准

                    Flowable.just(standardId)
                            .subscribeOn(Schedulers.io())
                            .map(QueryStandardFunction)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object: Consumer<Standard>{
                                // Runs on the main thread because of observeOn. Any exception from
                                // the database lookup goes to LoadErrorConsumer instead, leaving
                                // the screen unbound.
                                override fun accept(it: Standard) {
                                    bindStandard(this@StandardDetailFragment, it)
                                }
                            }, LoadErrorConsumer)
                }
            })
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.hbzk_frag_standard_detail, container, false)

    companion object {

        /**
         * This is static and takes the fragment explicitly, so the shared Rx objects below hold no
         * fragment reference. Does nothing once the fragment's view is gone: the user left before
         * the reply came.
         */
        private fun bindStandard(fragment: StandardDetailFragment, standard: Standard) {
            fragment.view ?: return

            // Set before the view writes, which enables the download item and the factor button
            // handler.
            fragment.standard = standard

            fragment.requireView().findViewById<TextView>(R.id.tvTitle).text = standard.name
            fragment.requireView().findViewById<TextView>(R.id.tvAttr1).text = standard.standardCode
            fragment.requireView().findViewById<TextView>(R.id.tvAttr2).text = standard.applicableRegion
            fragment.requireView().findViewById<TextView>(R.id.tvAttr3).text = standard.availability

            fragment.requireView().findViewById<TextTitleView>(R.id.ttvContent).content = (
                    TextFilters.carriageReturnRemover(standard.standardIntroduction)
            )


            // Copied into a local val so that the null check below holds for the id captured by
            // the request object.
            val id = standard.nodeId

            // A standard without a nodeId never has its factor button made visible here.
            if(id != null){
                Api.auth(object: Services.Standard<StandardFactorList>(){
                    override fun prepareCall(accessToken: String): Call<StandardFactorList> =
                            service.getStandardFactorTree(id, accessToken)

                    override fun response(result: StandardFactorList) {
                        // A reply after the user left, or a null or empty list, leaves the button
                        // as it is.
                        fragment.view ?: return
                        // For example, a list of 3 entries shows the button, while null data
                        // counts as 0 and leaves it unchanged.
                        if((result.data?.size ?: 0) > 0){
                            //有子节点的时候显示按钮
                            fragment.requireView().findViewById<TextView>(R.id.button1).visibility = View.VISIBLE
                        }
                    }
                })
            }

        }

        /**
         * 本地根据id查询标准*/
        private object QueryStandardFunction: Function<String, Standard>{
            /**
             * Called on an io thread through subscribeOn in error(), with the standard id from the
             * fragment arguments.
             */
            override fun apply(t: String): Standard =
                    DatabaseHolder.db.standardDAO.findStandard(t)
        }

        /**
         * 本地查询标准失败*/
        private object LoadErrorConsumer: Consumer<Throwable>{
            override fun accept(t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * 将服务器返回的标准信息保存到本地*/
        private object SaveStandardConsumer: Consumer<Standard>{
            override fun accept(t: Standard) {
                // Runs on the io scheduler and stores the standard exactly as the server sent it.
                DatabaseHolder.db.standardDAO.insertStandards(t)
            }
        }

        /**
         * 保存标准信息失败*/
        private object SaveErrorConsumer: Consumer<Throwable>{
            override fun accept(t: Throwable) {
                t.printStackTrace()
            }
        }

    }

}
