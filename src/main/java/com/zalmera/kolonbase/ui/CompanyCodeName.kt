/*
 * Maps company codes to display names and offers exact-match tests for two specific codes. The
 * lookups are static helpers on the companion object, with no state kept between calls.
 */
package com.zalmera.kolonbase.ui

class CompanyCodeName {
    companion object {
        @JvmField
        val GLOBAL_TISSUE_GENE = "KTG"
        @JvmField
        val TISSUE_GENE = "TGI"
        /**
         * Plain string equality, so it is case-sensitive: "tgi" gives false.
         */
        fun isTissueGene(companyCd: String): Boolean {
            return TISSUE_GENE == companyCd
        }
        fun isGlobbalTissueGene(companyCd: String): Boolean {
            return GLOBAL_TISSUE_GENE == companyCd
        }


        /**
         * The match is exact and case-sensitive. For example, "TGI" returns "예시회사 25" and "tgi"
         * returns "". Both "CSH" and "NONCODE" return the same group name, and any unlisted code
         * returns an empty string, never null.
         */
        fun getCompanyName(company_cd: String): String {
            when (company_cd) {
                "CSH" -> return "예시그룹"
                "KAF" -> return "예시회사 04"
                "KAC" -> return "예시회사 03"
                "KAT" -> return "예시회사 07"
                "KAM" -> return "예시회사 05"
                "KAP" -> return "예시회사 06"
                "KBI" -> return "예시회사 08"
                "KDA" -> return "예시회사 09"
                "KEC" -> return "예시회사 10"
                "KES" -> return "예시회사 11"
                "KFM" -> return "예시회사 12"
                "KGT" -> return "예시회사 13"
                "KHR" -> return "예시회사 14"
                "KHV" -> return "예시회사 15"
                "KIB" -> return "EXAMPLE COMPANY 16"
                "KIC" -> return "예시회사 17"
                "KII" -> return "예시회사 18"
                "KLS" -> return "예시회사 19"
                "KPC" -> return "예시회사 20"
                "KTP" -> return "예시회사 21"
                "KFNT" -> return "예시회사 26"
                "NBG" -> return "예시회사 23"
                "TGI" -> return "예시회사 25"
                "MOD" -> return "예시회사 22"
                "IPP" -> return "예시회사 02"
                "NONCODE" -> return "예시그룹"
                "SWM" -> return "예시회사 24"
                "LS" -> return "예시회사 01"
                "WHCC" -> return "예시회사 27"
                else -> return ""
            }
        }
    }
}
