package com.zalmera.kolonbase.ui.employee

import com.zalmera.kolonbase.KolonCore

object SearchUtils {
    fun getProfileImageUrl(id: String): String = String.format("%s%s/%s", KolonCore.gApiServerUrl, "pic/getByUserAccount", id)
}
