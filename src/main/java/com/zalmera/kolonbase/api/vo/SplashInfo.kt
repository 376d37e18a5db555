/*
 * Holds fourteen nullable fields for a splash entry, so any may be absent; image data arrives as a
 * string, with ext kept separately.
 */
package com.zalmera.kolonbase.api.vo

data class SplashInfo(
    val id : Int?
    , val appId: Int?
    , val appNm : String?
    , val appPkgNm : String?
    , val sbjctNm : String?
    , val useYn : String?
    , val attfileNm : String?
    , val imageFileData : String?
    , val userName : String?
    , val creatrId : String?
    , val modrId : String?
    , val creatDttm : String?
    , val modDttm : String?
    , val ext : String?
)
