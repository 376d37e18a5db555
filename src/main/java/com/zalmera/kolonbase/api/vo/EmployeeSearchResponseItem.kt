/*
 * Holds one employee record and turns it into an Android Parcel and back, so it can be passed
 * between components. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in exactly that order. Each nullable Int field is
 * preceded by a presence marker. The CREATOR field hands Creator to the framework.
 */
package com.zalmera.kolonbase.api.vo

import android.os.Parcel
import android.os.Parcelable

data class EmployeeSearchResponseItem(
    val id: Int,
    val userAccount: String,
    val userName: String,
    val companyCd: String,
    val companyName: String,
    val deptCode: String,
    val deptName: String,
    val deptOrder: Int?,
    val absence: String?,
    val email: String?,
    val employeeNo: String?,
    val mobileNum: String?,
    val fullPath: String?,
    val task: String?,
    val faxNum: String?,
    val telNum: String?,
    val titleName: String,
    val titleCode: String?,
    val titleOrder: Int?,
    val roleName: String?
) : Parcelable {
    class Creator : Parcelable.Creator<EmployeeSearchResponseItem> {
        override fun createFromParcel(parcel: Parcel): EmployeeSearchResponseItem {
            // The reads must follow writeToParcel's order exactly. Reordering them or adding a
            // field on one side only shifts every later read onto the wrong value.
            return EmployeeSearchResponseItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EmployeeSearchResponseItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeSearchResponseItem> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(userAccount)
        parcel.writeString(userName)
        parcel.writeString(companyCd)
        parcel.writeString(companyName)
        parcel.writeString(deptCode)
        parcel.writeString(deptName)
        // A 1 or 0 marker comes before the value, so the reader knows whether an Int follows. For
        // example, deptOrder = 5 writes 1 and then 5, while null writes only 0.
        if (deptOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(deptOrder)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(absence)
        parcel.writeString(email)
        parcel.writeString(employeeNo)
        parcel.writeString(mobileNum)
        parcel.writeString(fullPath)
        parcel.writeString(task)
        parcel.writeString(faxNum)
        parcel.writeString(telNum)
        parcel.writeString(titleName)
        parcel.writeString(titleCode)
        if (titleOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(titleOrder)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(roleName)
    }

    /**
     * Returns zero because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int = 0
}
