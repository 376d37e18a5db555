/*
 * Sends the user's opinion text and passes the returned message or the error to the matching
 * listener method.
 */
package com.zalmera.kolonbase.wrapper.v1

suspend fun KolonApiWrapper.postUserOpinionCoroutine(opinion: String,
    listener: KlApiListener.KlUserOpinionResultListener) {
    apiSendAppOpinion(opinion,
        success = { message ->
            listener.onPosted(message)
        },
        failed = { error -> listener.onPostError(error) }
    )
}
