package com.zalmera.kolonbase.fcm

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.wrapper.ApiWrapper
import timber.log.Timber

/**
 * Keeps the server's copy of this device's push (FCM) token current. The token comes from
 * firebase-messaging; it is sent with apiUpdateFcmInfo after a login when it differs from the one
 * last registered, which is kept on the device. reset() forgets that one, so the next check sends
 * the token again (e.g. for another user after logout).
 */
class FCMManager private constructor() {

    private val api: ApiWrapper by lazy { ApiWrapper() }
    /**
     * This starts as true, so checks run even if initialize is never called.
     */
    private var isEnableFcm = true

    /**
     * This is null until KolonCore.gContext is set. reset then does nothing, and a registered
     * token is not remembered.
     */
    private val prefs
        get() = KolonCore.gContext?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun initialize(isEnableFcm: Boolean) {
        this.isEnableFcm = isEnableFcm
        Timber.i("[FCM] initialized, enabled=$isEnableFcm")
    }

    fun reset() {
        prefs?.edit()?.remove(KEY_REGISTERED_TOKEN)?.apply()
    }

    /**
     * Asks firebase-messaging for the token and registers it when it changed. The call carries the
     * login's bearer token, so an empty accessToken (simple login) registers nothing.
     */
    fun checkFCMTokenUpdatedAfterLogin(accessToken: String) {
        if (!isEnableFcm || accessToken.isEmpty()) return
        // Without a FirebaseApp, FirebaseMessaging.getInstance() would throw. A null gContext also
        // ends the check here.
        if (FirebaseApp.getApps(KolonCore.gContext ?: return).isEmpty()) {
            Timber.w("[FCM] Firebase is not initialized, push token not checked")
            return
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.e("[FCM] token failed, ${task.exception}")
                return@addOnCompleteListener
            }
            val token = task.result
            // The stored token is written only after the server accepts it, so a failed
            // registration is tried again on the next check.
            if (token.isNullOrEmpty() || token == prefs?.getString(KEY_REGISTERED_TOKEN, null)) return@addOnCompleteListener
            api.executeCall {
                api.apiUpdateFcmInfo(token, {
                    Timber.i("[FCM] token registered")
                    prefs?.edit()?.putString(KEY_REGISTERED_TOKEN, token)?.apply()
                }, {
                    Timber.e("[FCM] token registration failed, $it")
                })
            }
        }
    }

    companion object {
        private const val PREF_NAME = "kolonbase_fcm"
        private const val KEY_REGISTERED_TOKEN = "registered_token"

        /**
         * This names the getter instance(), so it does not clash on the JVM with the explicit
         * getInstance().
         */
        @get:JvmName("instance")
        val instance: FCMManager by lazy { FCMManager() }

        @JvmStatic
        fun getInstance(): FCMManager = instance
    }
}
