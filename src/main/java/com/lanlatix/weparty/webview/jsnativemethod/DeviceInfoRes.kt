/*
 * Describes the device and app for a bridge response, serialized by Gson under each SerializedName
 * key. Only os has a default, "android"; the caller must supply every other field. All fields are
 * private, so other Kotlin code gets no getters and the values are read through Gson.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DeviceInfoRes(
    @SerializedName("os")
    private val os: String = "android",
    @SerializedName("osVersion")
    private val osVersion: String,      //Android版本号
    @SerializedName("apiLevel")
    private val apiLevel: Int,       //Android API 等级
    @SerializedName("screenWidth")
    private val screenWidth: Int,   //屏幕宽度 单位为px
    @SerializedName("screenHeight")
    private val screenHeight: Int,  //屏幕高度 单位为px
    @SerializedName("versionCode")
    private val versionCode: Int,    // 版本号
    @SerializedName("versionName")
    private val versionName: String,    // 版本名字
    @SerializedName("appChannel")
    private val appChannel: String,    // 渠道号
    @SerializedName("packageName")
    private val packageName: String,    // 包名
)
