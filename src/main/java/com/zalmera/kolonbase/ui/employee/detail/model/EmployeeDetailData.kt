/*
 * Holds one employee's profile fields for the detail screen and moves them across Android Parcel
 * boundaries. writeToParcel writes the twelve strings in constructor order and then forGlobal as
 * an int. createFromParcel reads them back in that same order, so the two lists must change
 * together.
 */
package com.zalmera.kolonbase.ui.employee.detail.model

import android.os.Parcel
import android.os.Parcelable

data class EmployeeDetailData(val profileImage: String,
                              val userId: String,
                              val userName: String,
                              val positionName: String,
                              val companyName: String,
                              val companyCode: String,
                              val deptName: String,
                              val email: String?,
                              val officePhone: String?,
                              val mobilePhone: String,
                              val fax: String,
                              val role : String,
                              val forGlobal: Boolean = false): Parcelable {

    /**
     * This order is the parcel format: reordering or inserting a field without matching
     * createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileImage)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(positionName)
        parcel.writeString(companyName)
        parcel.writeString(companyCode)
        parcel.writeString(deptName)
        parcel.writeString(email)
        parcel.writeString(officePhone)
        parcel.writeString(mobilePhone)
        parcel.writeString(fax)
        parcel.writeString(role)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if(forGlobal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmployeeDetailData> {
        override fun createFromParcel(parcel: Parcel): EmployeeDetailData {
            // Each !! read throws on a null string. Only email and officePhone may come back null,
            // matching their nullable types.
            return EmployeeDetailData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        /**
         * Returns size slots that are all null, so size 3 gives [null, null, null].
         */
        override fun newArray(size: Int): Array<EmployeeDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
