package com.zalmera.kolonbase.wrapper.v1

import com.zalmera.kolonbase.api.vo.LoginTokenResponse

internal class LoginTokenHandler(private val parent: LoginRequest) : (LoginTokenResponse) -> Unit {
    override fun invoke(loginInfo: LoginTokenResponse) {
        // Login succeeds whether or not device registration fails
        parent.wrapper.doDeviceReg {
            parent.success(loginInfo)
        }
    }
}
