/*
 * Builds one title-and-contents row for the employee detail screen by inflating a row layout and
 * filling it from constructor values. When a click handler is passed, the contents text is tinted
 * and becomes tappable.
 */
package com.zalmera.kolonbase.ui.employee.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.zalmera.kolonbase.R
import java.util.concurrent.atomic.AtomicBoolean

class EmployeeDetailRowView(
    context: Context,
    attrs: AttributeSet?,
    titleResId: Int,
    contents: String,
    onClickContents: ((Unit) -> Unit)? = null
): LinearLayoutCompat(context, attrs) {
    init {
        // attachToRoot is false, and the view is added only after it is filled in, as this
        // layout's child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_search_employee_detail_row, this, false)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContents = view.findViewById<TextView>(R.id.tv_contents)

        tvTitle.text = context.getString(titleResId)
        tvContents.text = contents

        if (onClickContents != null) {
            tvContents.setTextColor(context.getColor(R.color.light_primary_3))
            // Ignore repeated taps within 300 ms
            val debounce = AtomicBoolean(true)
            tvContents.setOnClickListener {
                if (debounce.getAndSet(false)) {
                    // The reset is posted to the view, so the flag stays false and later taps are
                    // dropped until the delayed runnable runs.
                    it.postDelayed({ debounce.set(true) }, 300L)
                    onClickContents(Unit)
                }
            }
        }

        addView(view)
    }
}
