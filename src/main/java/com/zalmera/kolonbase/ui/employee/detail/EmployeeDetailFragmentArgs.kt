/*
 * Holds the detail screen's single required argument, an employee record, and moves it through a
 * Bundle under the key employeeData. toBundle stores it as Parcelable when the type allows, else
 * as Serializable. fromBundle reads it back and has no default, so a missing key or a null value
 * throws.
 */
package com.zalmera.kolonbase.ui.employee.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalmera.kolonbase.ui.employee.detail.model.EmployeeDetailData
import java.io.Serializable

data class EmployeeDetailFragmentArgs(
    val employeeData: EmployeeDetailData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmployeeDetailFragmentArgs {
            // The Bundle's class loader is set first, so the stored record can be rebuilt with
            // this app's classes when it is read.
            bundle.classLoader = EmployeeDetailFragmentArgs::class.java.classLoader
            val __employeeData : EmployeeDetailData?
            if (bundle.containsKey("employeeData")) {
                if (Parcelable::class.java.isAssignableFrom(EmployeeDetailData::class.java) ||
                        Serializable::class.java.isAssignableFrom(EmployeeDetailData::class.java)) {
                    // The untyped get plus a cast reads both storage forms that toBundle may have
                    // written.
                    __employeeData = bundle.get("employeeData") as EmployeeDetailData?
                } else {
                    throw UnsupportedOperationException(EmployeeDetailData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__employeeData == null) {
                    throw IllegalArgumentException("Argument \"employeeData\" is marked as non-null but was passed a null value.")
                }
            } else {
                // With no default value declared, an absent key can't be filled in and fails at
                // once.
                throw IllegalArgumentException("Required argument \"employeeData\" is missing and does not have an android:defaultValue")
            }
            return EmployeeDetailFragmentArgs(__employeeData)
        }
    }
}
