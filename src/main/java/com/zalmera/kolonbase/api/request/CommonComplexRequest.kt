/*
 * Pairs a method name with its typed parameter; complexMethod defaults to "Y".
 */
package com.zalmera.kolonbase.api.request

data class CommonComplexRequest<out T : Any>(
    val methodName: String,
    val methodParam: T,
    val complexMethod: String = "Y"
)
