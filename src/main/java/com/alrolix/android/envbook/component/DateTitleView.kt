/*
 * Title view with two date fields seeded from the hbzk_startDate and hbzk_endDate XML attributes.
 * Tapping either field opens a date picker preset to today. The chosen date is written back into
 * the tapped field as year-month-day. startDate and endDate only seed the initial text; later
 * picks change the TextViews, not these fields.
 */
package com.alrolix.android.envbook.component

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.alrolix.android.envbook.R
import java.util.Calendar

/**
 * 可以选择日期的双日期TitleView
 */
class DateTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : TitleView(context, attrs),
        View.OnClickListener {

    /**
     * Null when the attribute is absent, leaving that field's text empty.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    private class DateSetListener constructor(private val view: View?) : DatePickerDialog.OnDateSetListener {

        override fun onDateSet(datePicker: DatePicker?, y: Int, m: Int, d: Int) {
            // The cast holds because onClick is registered only on the two TextViews.
            val textView = view as TextView
            // DatePicker 的月份从0开始
            val month = if (m + 1 < 10) "0${m + 1}" else (m + 1).toString()
            val day = if (d < 10) "0$d" else d.toString()
            textView.text = "%d-%s-%s".format(y, month, day)
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DateTitleView)
        startDate = a.getString(R.styleable.DateTitleView_hbzk_startDate)
        endDate = a.getString(R.styleable.DateTitleView_hbzk_endDate)
        // Both attributes are read before recycle, since the TypedArray must not be used
        // afterwards.
        a.recycle()

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.hbzk_date_layout, this, false)
        view.findViewById<TextView>(R.id.tvText1).text = startDate
        view.findViewById<TextView>(R.id.tvText2).text = endDate
        // One listener serves both fields; onClick passes the tapped view on, so the result lands
        // in that field.
        view.findViewById<TextView>(R.id.tvText1).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvText2).setOnClickListener(this)

        addView(view)
    }

    /**
     * The picker always starts at the current date, not at the field's existing text.
     */
    override fun onClick(v: View?) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(context, DateSetListener(v), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .show()
    }
}
