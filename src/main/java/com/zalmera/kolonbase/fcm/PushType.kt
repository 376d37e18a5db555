/*
 * Names the push notification kinds and maps each kind's wire string back to its constant, with
 * PUSH_UNKNOWN as the fallback for anything unrecognized.
 */
package com.zalmera.kolonbase.fcm

/**
 * type holds the string that toEnum compares against, and each constant's string is distinct.
 */
enum class PushType(val type: String) {
    /**
     * 기본 타입
     */
    PUSH_NORMAL("normal"),
    /**
     * 기본 타입 + 이미지
     */
    PUSH_NORMAL_IMG("normal_img"),
    /**
     * 날씨지수 타입
     */
    PUSH_WEATHER("weather"),
    /**
     * 카페테리아 타입
     */
    PUSH_CAFE("cafe"),
    /**
     * 서비스데스크 타입 - 일반사용자가 받음
     */
    PUSH_SEVICEDESK("desk"),
    /**
     * 서비스데스크 타입 - 보안사용자가 받음
     */
    PUSH_SEVICEDESK_BOAN("desk_boan"),
    /**
     * 서비스데스크 타입 - 일반사용자에게 담당자가 정해졌을때
     */
    PUSH_SEVICEDESK_CONFIRM("confirm"),
    /**
     * 서비스데스크 타입 - 보안사용자에게 담당자가 정해졌을때
     */
    PUSH_SEVICEDESK_CONFIRM_BOAN("confirm_boan"),
    /**
     * 예약시스템
     */
    PUSH_RESOURCE_MY("res_my"),
    /**
     * Unknown
     */
    PUSH_UNKNOWN("");

    companion object {
        /**
         * Matching ignores case, so "Weather" and "WEATHER" both give PUSH_WEATHER. A null or any
         * string that matches no branch gives PUSH_UNKNOWN.
         */
        fun toEnum(type: String?): PushType {
            return if (type == null)
                PUSH_UNKNOWN
            else when {
                // Each constant is listed by hand rather than looped over, so a new constant needs
                // its own branch here or it will decode as PUSH_UNKNOWN. Comparing whole strings
                // keeps "desk" from matching "desk_boan".
                type.compareTo(PUSH_NORMAL.type, ignoreCase = true) == 0 -> PUSH_NORMAL
                type.compareTo(PUSH_NORMAL_IMG.type, ignoreCase = true) == 0 -> PUSH_NORMAL_IMG
                type.compareTo(PUSH_WEATHER.type, ignoreCase = true) == 0 -> PUSH_WEATHER
                type.compareTo(PUSH_CAFE.type, ignoreCase = true) == 0 -> PUSH_CAFE
                type.compareTo(PUSH_SEVICEDESK.type, ignoreCase = true) == 0 -> PUSH_SEVICEDESK
                type.compareTo(PUSH_SEVICEDESK_BOAN.type, ignoreCase = true) == 0 -> PUSH_SEVICEDESK_BOAN
                type.compareTo(PUSH_SEVICEDESK_CONFIRM.type, ignoreCase = true) == 0 -> PUSH_SEVICEDESK_CONFIRM
                type.compareTo(PUSH_SEVICEDESK_CONFIRM_BOAN.type, ignoreCase = true) == 0 -> PUSH_SEVICEDESK_CONFIRM_BOAN
                type.compareTo(PUSH_RESOURCE_MY.type, ignoreCase = true) == 0 -> PUSH_RESOURCE_MY
                else -> PUSH_UNKNOWN
            }
        }
    }
}
