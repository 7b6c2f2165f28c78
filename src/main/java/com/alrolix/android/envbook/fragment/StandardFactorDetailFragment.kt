/*
 * Fetches a standard node's factors and fills a three-column table: name, value and unit. The
 * header cells are added before the data rows. A global layout listener then draws the header
 * strip into a bitmap on ivIcon, and a scroll listener shows that image only while the page is
 * scrolled. The header stays in view as a floating copy once the real one scrolls off.
 */
package com.alrolix.android.envbook.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.SupportFragment
import com.alrolix.android.envbook.component.TableView
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.StandardFactorList
import router.Route
import retrofit2.Call

/**
 * 标准因子详情
 */

@Route("/standard/factor/detail")
class StandardFactorDetailFragment : SupportFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.title = getString(R.string.category_standard_simple)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any scroll offset above 0 shows the floating header. At the top, where the real header
        // is visible, it is hidden.
        view.findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener {
            _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            view.findViewById<ImageView>(R.id.ivIcon).visibility = if(scrollY > 0) View.VISIBLE else View.GONE
        }

        //把表头（前三个单元格）截成图片，滚动后作为悬浮表头显示
        view.findViewById<TableView>(R.id.tableView).viewTreeObserver.addOnGlobalLayoutListener {

            // More than 3 children means the three header cells plus at least one data cell. Child
            // 3 is the first cell of the first data row; its top is within the table, so child 3
            // top 60 gives a bitmap 60 pixels high wherever the table sits.
            if(view.findViewById<TableView>(R.id.tableView).childCount > 3){
                // The layout listener fires on every layout pass; this check limits the capture to
                // the first pass with data.
                if(view.findViewById<ImageView>(R.id.ivIcon).drawable == null) {
                    val firstDataCell = view.findViewById<TableView>(R.id.tableView).getChildAt(3)

                    val headerHeight = firstDataCell.top

                    // For example, a table 720 pixels wide with a header height of 60 gives a
                    // 720×60 bitmap.
                    val header = Bitmap.createBitmap(view.findViewById<TableView>(R.id.tableView).width, headerHeight, Bitmap.Config.ARGB_8888)

                    // The canvas is only as tall as the header, so drawing the whole table keeps
                    // just the header cells.
                    view.findViewById<TableView>(R.id.tableView).draw(Canvas(header))

                    view.findViewById<ImageView>(R.id.ivIcon).setImageBitmap(header)
                }
            }
        }

        // A missing argument becomes the text "null", which is still sent as the node id.
        val standardNodeId = arguments?.getString("id") ?: "null"
        Api.auth(object: Services.Standard<StandardFactorList>(){
            override fun prepareCall(accessToken: String): Call<StandardFactorList> =
                    service.getStandardFactorTree(standardNodeId, accessToken)

            override fun response(result: StandardFactorList) {
                // The user left before the reply came: there is no table to fill.
                getView() ?: return
                result.data?.let {

                    // These three cells become children 0–2, which the layout listener counts on
                    // when it looks for child 3.
                    requireView().findViewById<TableView>(R.id.tableView).addCell(getString(R.string.standard_factor_name))
                    requireView().findViewById<TableView>(R.id.tableView).addCell(getString(R.string.standard_factor_value))
                    requireView().findViewById<TableView>(R.id.tableView).addCell(getString(R.string.standard_factor_unit))

                    var value: String?

                    for (factor in it){
                        // A lower bound of "0" shows only the upper value: downVal "0", upVal "50"
                        // gives "50", while downVal "6", upVal "9" gives "6~9".
                        value = if(factor.downVal == "0") factor.upVal
                        else "${factor.downVal}~${factor.upVal}"
                        // Three cells per factor, in the same name, value, unit order as the
                        // header cells.
                        requireView().findViewById<TableView>(R.id.tableView).addCell(factor.name)
                        requireView().findViewById<TableView>(R.id.tableView).addCell(value)
                        requireView().findViewById<TableView>(R.id.tableView).addCell(factor.unit)

                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.hbzk_frag_standard_factor_detail, container, false)

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
