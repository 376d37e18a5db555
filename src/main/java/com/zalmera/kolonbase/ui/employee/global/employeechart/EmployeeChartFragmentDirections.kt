/*
 * Builds the navigation action from the employee chart screen to the employee detail screen. It
 * packs the chosen EmployeeDetailData into a Bundle under the "employeeData" key.
 * EmployeeChartFragment calls the companion function and hands the result to its NavController.
 */
package com.zalmera.kolonbase.ui.employee.global.employeechart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.ui.employee.detail.model.EmployeeDetailData
import java.io.Serializable

class EmployeeChartFragmentDirections private constructor() {
  private data class ActionFragmentEmployeeChartToFragmentEmployeeDetail(
    val employeeData: EmployeeDetailData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragment_employee_chart_to_fragment_employee_detail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tried first, then Serializable. Because the test uses the declared class,
      // every call takes the same branch, and the exception is thrown only if the type implements
      // neither.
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
    fun actionFragmentEmployeeChartToFragmentEmployeeDetail(employeeData: EmployeeDetailData):
        NavDirections = ActionFragmentEmployeeChartToFragmentEmployeeDetail(employeeData)
  }
}
