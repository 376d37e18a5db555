/*
 * Formats, parses, compares and shifts Date values through java.util.Calendar in the default time
 * zone. Formatting and parsing use the default locale only when KolonCore.gIsMultiLangApp is set,
 * otherwise Korean.
 */
package com.zalmera.kolonbase.util

import com.zalmera.kolonbase.KolonCore
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Long.formatString(type: String): String {
    return SimpleDateFormat(type,if (KolonCore.gIsMultiLangApp) Locale.getDefault() else Locale.KOREA).format(Date(this))
}

fun String.toDate(type: String): Date {
    // parse throws ParseException on text not matching type; the Elvis fallback to the current
    // time only covers a null result.
    return SimpleDateFormat(type,if (KolonCore.gIsMultiLangApp) Locale.getDefault() else Locale.KOREA).parse(this) ?: Date()
}

fun isWeekend(date: Date): Boolean {
    val cal = Calendar.getInstance()
    cal.time = date
    return cal[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY || cal[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY
}

fun DayOfWeek(date: Date): Int {
    val cal = Calendar.getInstance()
    cal.time = date
    return cal[Calendar.DAY_OF_WEEK]
}

val Date.isYesterday: Boolean
    get() = this.isSameDay(Date().plusDay(-1))

val Date.isToday: Boolean
    get() = this.isSameDay(Date())

val Date.isTomorrow: Boolean
    get() = this.isSameDay(Date().plusDay(1))

/**
 * Two dates match when year and day of year agree, so 23:59 and 00:01 of the next day differ.
 */
fun Date.isSameDay(then: Date): Boolean {

    val cal = Calendar.getInstance()
    cal.time = then

    var y: Int = cal[Calendar.YEAR]
    var d: Int = cal[Calendar.DAY_OF_YEAR]

    cal.time = this

    return y == cal[Calendar.YEAR] && d == cal[Calendar.DAY_OF_YEAR]
}

fun Date.plusYear(year: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.YEAR, year)
    return cal.time
}

fun Date.plusDay(day: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.DATE, day)
    return cal.time
}

/**
 * Adds months then steps back a day: Jan 31 plus 1 month clamps to Feb 28 in a non-leap year,
 * ending on Feb 27.
 */
fun Date.plusMonth(month: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.MONTH, month)
    cal.add(Calendar.DAY_OF_MONTH, -1)
    return cal.time
}

/**
 * Both sides are parsed as HH:mm, so only time of day is compared; true when this is strictly
 * later than the current minute.
 */
fun String.isTimeOver(): Boolean {

    val now = Date().time.formatString(DateFormat.HHmm)

    return this.toDate(DateFormat.HHmm).after(now.toDate(DateFormat.HHmm))
}

/**
 *  1900-01-01 00:00:00
 *  형식에서만 true, 아니면 false
 */
fun String.validationDate(): Boolean {
    return try {
        val format = java.text.SimpleDateFormat(DateFormat.yyyy_MM_dd_HH_mm_ss)
        format.isLenient = false
        format.parse(this)
        true
    } catch (e: ParseException) {
        e.printStackTrace()
        false
    }
}
