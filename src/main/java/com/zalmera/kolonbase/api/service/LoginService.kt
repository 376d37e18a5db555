/*
 * Declares the login calls. The first is a JSON simple-auth request that returns user data. The
 * other two are form-encoded posts to the same token path, which differ in their grant_type
 * default and in whether a refresh_token is sent. The client fields have defaults, so callers
 * normally pass only credentials and, for a refresh, the token. Results arrive as Deferred
 * IkenBase values to be awaited.
 */
package com.zalmera.kolonbase.api.service

import com.zalmera.kolonbase.api.KolonRetrofit
import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.api.vo.SimpleLoginRequest
import com.zalmera.kolonbase.api.vo.UserData
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {
    companion object {
        /**
         * Built from getRetrofit(true), unlike CommonService.service(), which calls getRetrofit()
         * with no argument.
         */
        fun service(): LoginService = KolonRetrofit.getRetrofit(true).create(LoginService::class.java)

        /**
         * 단순 로그인
         */
        fun serviceAuthSimple(): LoginService = KolonRetrofit.getRetrofitAuthSimple().create(LoginService::class.java)
    }

    /**
     * 단순 로그인(basiclogin/auth)
     * 요청방식: POST
     */
    @POST("basiclogin/auth")
    fun authSimple(@Body requestParam: SimpleLoginRequest): Deferred<IkenBase<UserData>>

    /**
     * 일반적 로그인
     * 요청방식: POST
     */
    @FormUrlEncoded
    @POST("basiclogin/tokenResponse")
    fun getToken2(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("grant_type") grant_type: String = "password",
            @Field("scope") scope: String = "read",
            @Field("client_id") client_id: String = "default",
            @Field("client_secret") client_secret: String = "secret"
    ): Deferred<IkenBase<LoginTokenResponse>>

    /**
     * 토큰 리프레시
     * 요청방식: POST
     */
    @FormUrlEncoded
    @POST("basiclogin/tokenResponse")
    fun refreshToken2(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("refresh_token") refreshToken: String,
            @Field("grant_type") grant_type: String = "refresh_token"
    ): Deferred<IkenBase<LoginTokenResponse>>
}
