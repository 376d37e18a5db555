/*
 * Watches this app's notice node in the Firebase Realtime Database and hands notices to listeners.
 * Construction registers the instance as a lasting listener, so each change is stored as the last
 * notice and forwarded to the listener set through setFBNoticeReceiveListener.
 * getFirebaseNoticeInfo instead does a one-time read through a separate listener that removes
 * itself after its first callback. While that read is pending, ignoreGlobalBroadcast mutes the
 * lasting listener, which then neither stores nor forwards changes.
 */
package com.zalmera.kolonbase.ui.notice.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.zalmera.kolonbase.KolonCore
import timber.log.Timber

class FBNoticeProvider: ValueEventListener {
    internal var ignoreGlobalBroadcast = false
    private var lastFBNoticeInfo: FBNoticeInfo? = null
    private var databaseRef: DatabaseReference? = null
    private var noticeReceiveListener: FbNoticeReceiveListener? = null

    init {
        // If the reference cannot be built, it stays null and no lasting listener is registered,
        // so getLastNoticeInfo keeps returning null.
        databaseRef = getDatabaseReference()
        databaseRef?.addValueEventListener(this)
    }

    // Reference to this app's notice node (notices/<dev|prd>/<appId>)
    private fun getDatabaseReference(): DatabaseReference? {
        return try {
            val url = KolonCore.gFBRealtimeDBUrl
            // Path example: a dev build with appId 7 reads notices/dev/7.
            val appType = if (KolonCore.gIsDevApp) DEV_APP_FIELD else PRD_APP_FIELD
            val appId = KolonCore.gAppId.toString()
            Timber.i("[FB_NOTICE]url=$url, appId=$appId, appType=$appType")
            val database = Firebase.database(url)
            database.reference
                .child(ROOT_FIELD)
                .child(appType)
                .child(appId)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun getFirebaseNoticeInfo(listener: FbNoticeReceiveListener) {
        ignoreGlobalBroadcast = true
        try {
            val databaseReference = getDatabaseReference()
            if (databaseReference != null) {
                databaseReference.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // A missing node gives null, which is passed on to the listener unchanged.
                        val noticeInfo = snapshot.getValue(object : GenericTypeIndicator<FBNoticeInfo>() {})
                        Timber.i("[FB_NOTICE][Local]$noticeInfo")

                        listener.OnNoticeReceived(noticeInfo)
                        // Removing itself after the first value makes this a one-shot read, and
                        // clearing the flag resumes broadcasts.
                        databaseReference.removeEventListener(this)
                        ignoreGlobalBroadcast = false
                    }

                    override fun onCancelled(error: DatabaseError) {
                        Timber.e("[FB_NOTICE][Local] onCancelled:${error.message}")
                        listener.OnNoticeError(error.message)
                        databaseReference.removeEventListener(this)
                        ignoreGlobalBroadcast = false
                    }
                })
            } else {
                listener.OnNoticeError("Database url is invalid!")
            }
        } catch (e: Exception) {
            listener.OnNoticeError("Firebase service not Connected ")
            ignoreGlobalBroadcast = false
        }
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // A change that arrives during a one-shot read is dropped entirely, so lastFBNoticeInfo
        // may lag until the next change.
        if (!ignoreGlobalBroadcast) {
            lastFBNoticeInfo = snapshot.getValue(object : GenericTypeIndicator<FBNoticeInfo>() {})
            Timber.i("[FB_NOTICE][Broadcast]$lastFBNoticeInfo")
            noticeReceiveListener?.OnNoticeReceived(lastFBNoticeInfo)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.e("[FB_NOTICE][Broadcast] onCancelled:${error.message}")
    }

    fun setFBNoticeReceiveListener (listener: FbNoticeReceiveListener?) {
        noticeReceiveListener = listener
    }

    /**
     * Null until a broadcast has been received, or when the node holds no value.
     */
    fun getLastNoticeInfo(): FBNoticeInfo? {
        return lastFBNoticeInfo
    }

    interface FbNoticeReceiveListener {
        fun OnNoticeReceived(noticeInfo: FBNoticeInfo?)
        fun OnNoticeError(error: String)
    }
    companion object {
        const val ROOT_FIELD = "notices"
        const val DEV_APP_FIELD = "dev"
        const val PRD_APP_FIELD = "prd"

        /**
         * Matches the error property name of FBNoticeInfo.
         */
        const val ERROR_FIELD = "error"

        fun getFbErrorNoticeUrl(): String {
            // Plain concatenation, so gFBHostingUrl must already end with a separator for the path
            // to join correctly.
            return KolonCore.gFBHostingUrl + "iken_app_trouble/"
        }
    }
}
