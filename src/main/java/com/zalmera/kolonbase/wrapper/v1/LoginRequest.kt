package com.zalmera.kolonbase.wrapper.v1

import com.zalmera.kolonbase.api.vo.LoginTokenResponse

/**
 * A token login in progress: the wrapper that runs it and what to call with the token once the
 * device is registered (see LoginTokenHandler).
 */
internal class LoginRequest(
    val wrapper: KolonApiWrapper,
    val success: (LoginTokenResponse) -> Unit
)
