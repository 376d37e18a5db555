/*
 * Builds the navigation actions that leave the global employee search screen. One goes to the
 * employee detail screen and carries an EmployeeDetailData argument; the other goes to the chart
 * screen with no arguments. Callers get a NavDirections from the companion functions and pass it
 * to a NavController, which reads the action id and the argument bundle.
 */
package com.zalmera.kolonbase.ui.employee.global

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.ui.employee.detail.model.EmployeeDetailData
import java.io.Serializable

class SearchEmployeeFragmentDirections private constructor() {
  private data class ActionFragmentSearchEmployeeGlobalToFragmentEmployeeDetail(
    val employeeData: EmployeeDetailData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragment_search_employee_global_to_fragment_employee_detail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check tests the declared class, not the instance, so every call takes the same branch.
      // Parcelable is tried before Serializable, so a type that implements both is stored as
      // Parcelable under the "employeeData" key.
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
    fun actionFragmentSearchEmployeeGlobalToFragmentEmployeeDetail(employeeData: EmployeeDetailData):
        NavDirections = ActionFragmentSearchEmployeeGlobalToFragmentEmployeeDetail(employeeData)

    fun actionFragmentSearchEmployeeGlobalToFragmentEmployeeChart(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_search_employee_global_to_fragment_employee_chart)
  }
}
