/*
 * Converts short text codes: a case-insensitive y flag to a Boolean, and an HHMM string to today's
 * epoch millis at that time.
 */
package com.zalmera.kolonbase.ui.common.extension

import java.util.Calendar

fun String.ynToBoolean(): Boolean =  this.lowercase() == "y"
fun String.hhmmToMilliTimes(): Long {
    val calendar = Calendar.getInstance()
    // Any other input, such as "930", leaves the calendar at the current time, while "0930" sets
    // 09:30:00 today.
    if (this.length == 4 && this.toIntOrNull() != null) {
        calendar.set(Calendar.HOUR_OF_DAY, this.substring(0, 2).toInt())
        calendar.set(Calendar.MINUTE, this.substring(2, 4).toInt())
        calendar.set(Calendar.SECOND, 0)
    }
    return calendar.timeInMillis
}
