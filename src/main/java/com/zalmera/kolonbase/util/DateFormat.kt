/*
 * Holds the date pattern strings that the date helpers such as formatString, toDate and
 * validationDate pass to SimpleDateFormat.
 */
package com.zalmera.kolonbase.util

object DateFormat {
    // 월
    const val MMM = "MMM"
    // pattern
    const val a_hhmm = "a hh:mm"
    /**
     * Uses the 24-hour HH field with no am/pm marker, unlike a_hhmm.
     */
    const val a_hhmm_alarm = "HH:mm"
    const val MM_dd = "MM-dd"
    const val MM_dd_HH_mm = "MM-dd HH:mm"
    const val yyyy_MM_dd = "yyyy-MM-dd"
    const val yyyyMMDDHHMMss_slash = "yyyy/MM/dd HH:mm:ss"
    const val yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm"
    const val yyyyMMddHHmm = "yyyyMMddHHmm"
    const val yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss"
    const val yyyyMMdd = "yyyyMMdd"
    const val yyyyMMdd_HH_mm = "yyyyMMdd HH:mm"
    const val MM = "MM"
    const val HH = "HH"
    const val HHmm = "HH:mm"
    const val ddhhmm = "ddHHmm"
    const val dd = "dd"
    const val mm = "mm"
    /**
     * 'T' is a literal letter and XXX writes the zone offset, e.g. +09:00.
     */
    const val yyyy_MM_dd_HH_mm_ss_SSSXXX = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    const val yyyy_MM_dd_HH_mm_ss_SSS = "yyyy-MM-dd hh:mm:ss.SSS"
}
