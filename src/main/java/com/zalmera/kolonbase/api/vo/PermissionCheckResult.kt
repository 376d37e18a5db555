/*
 * Holds one nullable message and four nullable flags, and implements Serializable for Java
 * serialization.
 */
package com.zalmera.kolonbase.api.vo

import java.io.Serializable

data class PermissionCheckResult(
    val accessMsg : String?
    ,val accessApp : Boolean?
    ,val scrnshtPrevnt : Boolean?
    ,val wtmkUse : Boolean?
    ,val hckMng : Boolean?
) : Serializable
