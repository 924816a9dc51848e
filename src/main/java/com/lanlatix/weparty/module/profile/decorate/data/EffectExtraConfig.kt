/*
 * Parcelable, Gson-mapped settings for one extra decoration effect, holding raw integer type and
 * shape codes as received.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds parceling from constructor properties only, so any new field must be a
 * constructor parameter.
 */
@Parcelize
data class EffectExtraConfig(
    @Must @SerializedName("type") val type: Int,
    @Must @SerializedName("key") val key: String,
    @Must @SerializedName("value") val value: String = "",
    @SerializedName("sizePx") val sizePx: Int = 0,
    @SerializedName("color") val color: String = "",
    @GsonNullable @SerializedName("shape") val shape: String? = null,
    @GsonNullable @SerializedName("heightPx") val heightPx: Int? = null,
): Parcelable
