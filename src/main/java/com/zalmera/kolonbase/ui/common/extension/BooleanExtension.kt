/*
 * Maps a Boolean to "Y" or "N", or to a given string or empty.
 */
package com.zalmera.kolonbase.ui.common.extension

fun Boolean.booleanToYN(): String {
    return if (true == this) "Y" else "N"
}

fun Boolean.booleanToDayOfWeek(dayOfWeek: String) : String {
    return if (true == this) dayOfWeek else ""
}
