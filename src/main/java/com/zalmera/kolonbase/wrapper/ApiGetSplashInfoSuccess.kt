/*
 * Turns a splash-info response into a bitmap by asking the ApiWrapper for a valid splash image; a
 * bitmap goes to success, and no bitmap sends a KLApiProcessUnknownException to failed.
 */
package com.zalmera.kolonbase.wrapper

import android.graphics.Bitmap
import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import com.zalmera.kolonbase.api.vo.SplashInfo

internal class ApiGetSplashInfoSuccess(private val wrapper: ApiWrapper, private val success: ((resultBitmap: Bitmap) -> Unit)?, private val failed: ((exp: KLApiException) -> Unit)?) : (IkenBase<SplashInfo>) -> Unit {
    override fun invoke(ikenBase: IkenBase<SplashInfo>) {
        // The data is handed over even when null, and unlike the other handlers this failure path
        // writes no log.
        val resultBitmap = wrapper.getValidSplashImage(ikenBase.data)

        if (resultBitmap != null) {
            success?.invoke(resultBitmap)
        } else {
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
