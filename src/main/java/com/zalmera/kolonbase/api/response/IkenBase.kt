/*
 * Models a response holding a code, message, data and an optional nested child; it succeeds only
 * when code is listed in HttpResponse.successfulCodes.
 */
package com.zalmera.kolonbase.api.response

open class IkenBase<DATA>(
    val code: String? = "",
    val message: String? = null,
    val data: DATA?,
    val child: IkenBase<DATA>?
) : HttpResponse {

    override fun isSuccessful(): Boolean {
        return HttpResponse.successfulCodes.contains(code)
    }

    override fun getApiError(): KLApiException? {
        if (this.isSuccessful())
            return null

        // A child's code and message take precedence, with the message falling back to the
        // parent's, and they make the error external; with no child, the error is internal.
        val errorCode = if (child != null) child.code ?: "" else code ?: ""
        val errorMessage = if (child != null) child.message ?: message else message ?: ""

        return if (child != null)
            KLApiProcessExternalException(errorMessage ?: "", errorCode)
        else
            KLApiProcessInternalException(errorMessage ?: "", errorCode)
    }

    override fun toString(): String {
        return "IkenBase(code=$code, message=$message, data=$data, child=$child)"
    }
}
