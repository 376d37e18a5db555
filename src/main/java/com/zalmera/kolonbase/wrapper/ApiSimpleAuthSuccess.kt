/*
 * Handles a response that carries UserData. If data is present, it stores the login info through
 * KolonCore with the given password and then passes the user to success. If data is null, it logs
 * the response and sends failed a KLApiProcessUnknownException.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.api.vo.UserData

import kotlinx.coroutines.InternalCoroutinesApi

import timber.log.Timber

@InternalCoroutinesApi
internal class ApiSimpleAuthSuccess(
    private val password: String?,
    private val success: ((UserData) -> Unit)?,
    private val failed: ((KLApiException) -> Unit)?
) : (IkenBase<UserData>) -> Unit {

    override fun invoke(it: IkenBase<UserData>) {

        if (it.data != null) {
            // Only the user data and the password come from this call; the token fields are empty
            // strings and -1.
            KolonCore.setUserLoginInfo(
                LoginTokenResponse("", "", "", -1, "", it.data, ""),
                password
            )
            success?.invoke(it.data)
        } else {
            Timber.e("Error1, $it")
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
