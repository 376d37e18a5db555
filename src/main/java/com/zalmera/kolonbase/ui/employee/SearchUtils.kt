/*
 * Builds an employee's profile image URL by joining the API server URL, the account path and the
 * id.
 */
package com.zalmera.kolonbase.ui.employee

import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.service.CommonService

object SearchUtils {
    fun getProfileImageUrl(id: String): String = String.format("%s%s/%s", KolonCore.gApiServerUrl, CommonService.getByUserAccount, id)
}
