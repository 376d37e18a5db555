/*
 * Builds the navigation action from the employee search screen to the employee detail screen,
 * carrying one employee record. Callers reach the concrete action class only through the companion
 * factory. The navigation component then reads the action id and the argument Bundle from the
 * returned NavDirections.
 */
package com.zalmera.kolonbase.ui.employee

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.ui.employee.detail.model.EmployeeDetailData
import java.io.Serializable

class SearchEmployeeFragmentDirections private constructor() {
    private data class ActionFragmentCommonSearchEmployeeToFragmentSearchEmployeeDetail(
        val employeeData: EmployeeDetailData
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_fragment_common_search_employee_to_fragment_search_employee_detail

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried before Serializable, and the key matches the one
            // EmployeeDetailFragmentArgs.fromBundle reads, so the detail screen can rebuild the
            // record. A type implementing neither fails here when navigation starts.
            if (Parcelable::class.java.isAssignableFrom(EmployeeDetailData::class.java)) {
                result.putParcelable("employeeData", this.employeeData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EmployeeDetailData::class.java)) {
                result.putSerializable("employeeData", this.employeeData as Serializable)
            } else {
                throw UnsupportedOperationException(EmployeeDetailData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionFragmentCommonSearchEmployeeToFragmentSearchEmployeeDetail(employeeData: EmployeeDetailData):
                NavDirections = ActionFragmentCommonSearchEmployeeToFragmentSearchEmployeeDetail(employeeData)
    }
}
