/*
 * Pairs a method name with its parameter; the three optional string fields default to null.
 */
package com.zalmera.kolonbase.api.request

data class CommonRequest<out T>(
    val methodName: String,
    val methodParam: T,
    val complexMethod: String? = null,
    val delegateType: String? = null,
    val methodCompanyCd: String? = null
)
