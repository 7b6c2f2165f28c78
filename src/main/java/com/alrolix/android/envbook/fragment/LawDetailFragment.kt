/*
 * Shows the detail of one law. On view creation it reads the "id" argument and hands a
 * LoadLawCallback to Api.auth, and that callback later calls bindLaw with either the fetched law
 * or the copy kept in the local database. bindLaw stores the law in the fragment and fills in the
 * title and attribute rows. It also adds an attachment tag when there are attachments, then
 * renders the body into the content list, passing along the optional chapter and article
 * arguments. The download action reads the stored law, so it does nothing until bindLaw has run.
 */
package com.alrolix.android.envbook.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.SupportFragment
import com.alrolix.android.envbook.component.LinearTitleView
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.model.Law
import com.alrolix.android.envbook.presenter.LawDetailRender
import com.alrolix.android.envbook.tool.Downloader

import router.Route
import listener.AttachmentClickListener

@Route("/law/detail")
class LawDetailFragment : SupportFragment() {
    /**
     * Stays null until bindLaw runs, and the download item ignores clicks while it is null.
     */
    private var law: Law? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
        activity?.title = getString(R.string.category_law)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items already put there by the host, so the download action is the
        // only item.
        menu.clear()
        inflater.inflate(R.menu.hbzk_download, menu)
        menu.findItem(R.id.mDownload)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.mDownload -> {
                val law = this.law
                if (law != null) {
                    Downloader(
                        "law",
                        "law",
                        law.id.toString(),
                        law.title
                    ).openFile(view?.context)
                }
                // The click is consumed even when no law is loaded yet, so nothing else handles
                // it.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no id argument, no request is made and the view stays empty; toInt throws
        // NumberFormatException if the argument is not a decimal integer.
        arguments?.getString("id")?.run {
            val id = toInt()
            // The callback keeps a reference to this fragment so that its response or error path
            // can bind the result later.
            Api.auth(LoadLawCallback(this@LawDetailFragment, id))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hbzk_frag_law_detail, container, false)
    }

    companion object {
        /**
         * Touches views, so it must run on the main thread. Does nothing once the fragment's view
         * is gone: the user left before the reply came.
         */
        fun bindLaw(fragment: LawDetailFragment, law: Law) {
            fragment.view ?: return
            fragment.law = law

            // Both arguments are optional: a missing one gives null and is passed to
            // LawDetailRender as null, while a non-numeric one throws.
            val chapter = fragment.arguments?.getString("chapter")?.toInt()
            val article = fragment.arguments?.getString("article")?.toInt()

            fragment.requireView().run {
                findViewById<TextView>(R.id.tvTitle).text = law.title
                findViewById<TextView>(R.id.tvAttr1).text = law.pubdep
                findViewById<TextView>(R.id.tvAttr2).text = law.postcode
                findViewById<TextView>(R.id.tvAttr3).text = fragment.getString(R.string.law_weight, law.weightId)

                // TextUtils.isEmpty is true for both null and "", so a missing publisher or post
                // code hides its row instead of showing blank text.
                if (TextUtils.isEmpty(law.pubdep)) {
                    findViewById<TextView>(R.id.tvAttr1).visibility = View.GONE
                }
                if (TextUtils.isEmpty(law.postcode)) {
                    findViewById<TextView>(R.id.tvAttr2).visibility = View.GONE
                }

                // Only a null weightId hides this row; its text was already set above either way.
                if (law.weightId == null) {
                    findViewById<TextView>(R.id.tvAttr3).visibility = View.GONE
                }

                // A null or empty attachment list leaves the indicator unchanged, so no attachment
                // tag appears.
                law.attachments?.takeIf { it.isNotEmpty() }?.let { attachmentList ->
                    val indicator = findViewById<LinearTitleView>(R.id.ltvContent).titleIndicator

                    if (indicator != null) {
                        val indicatorConfiguration = indicator.configuration
                        if (indicatorConfiguration != null) {
                            indicatorConfiguration.tagText = fragment.getString(R.string.attachment)
                            indicator.configuration = indicatorConfiguration

                            val tvTag = indicator.findViewById<TextView>(R.id.tvTag)
                            tvTag.setTextColor(tvTag.resources.getColor(R.color.colorPrimary))
                            // A click on the tag hands the whole attachment list to
                            // AttachmentClickListener.
                            tvTag.setOnClickListener(AttachmentClickListener(attachmentList))
                        }
                    }
                }

                // Renders the body into the content list's RecyclerView; chapter and article may
                // be null.
                LawDetailRender(law, chapter, article).attachTo(findViewById<LinearTitleView>(R.id.ltvContent).recyclerView, true)
            }
        }
    }
}
