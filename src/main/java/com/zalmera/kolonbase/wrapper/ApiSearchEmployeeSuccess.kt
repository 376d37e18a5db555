/*
 * Passes employee search results to success only when the returned list holds at least one item.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import com.zalmera.kolonbase.api.vo.EmployeeSearchResponseItem
import timber.log.Timber

internal class ApiSearchEmployeeSuccess(private val success: ((item: List<EmployeeSearchResponseItem>) -> Unit)?, private val failed: ((exp: KLApiException) -> Unit)?) : (IkenBase<List<EmployeeSearchResponseItem>>) -> Unit {
    override fun invoke(ikenBase: IkenBase<List<EmployeeSearchResponseItem>>) {
        // A null list and an empty list are both logged and reported to failed as a
        // KLApiProcessUnknownException, so a search with no matches arrives as a failure.
        if (ikenBase.data != null && !ikenBase.data.isNullOrEmpty()) {
                    success?.invoke(ikenBase.data)
        } else {
            Timber.e("Error1, $ikenBase")
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
