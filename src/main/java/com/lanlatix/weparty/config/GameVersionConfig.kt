/*
 * Holds one game's resource version entry, which Gson parses from the first string of a config
 * list; GlobalConfigManager.fetchConfig rejects the game when minClientVersion is above the app's
 * version code.
 */
package com.lanlatix.weparty.config

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GameVersionConfig(
    /** 资源版本 */
    @SerializedName("version") private var version: String = "",
    /** 资源大版本 */
    @GsonNullable
    @SerializedName("versionCode") private var versionCode: Int = 0,
    /** 客户端最低版本 */
    @GsonNullable
    @SerializedName("minClientVersion") var minClientVersion: Int = 0,
    @GsonNullable
    @SerializedName("minLiteClientVersion") private var minLiteClientVersion :Int = 0,
    /** 资源包地址 */
    @GsonNullable
    @SerializedName("resourceUrl") var resourceUrl: String = "",
    @SerializedName("changeList") @GsonNullable private var changeList: String? = null,

    var ignoreUpdate: Boolean = false
)
