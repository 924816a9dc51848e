/*
 * Parcelable record that links an item id to a user id and an expire value read from JSON.
 */
package com.lanlatix.weparty.module.store.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserGoodIdInfo(
    @SerializedName("goodId")
    val goodId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("expire")
    val expire: Long
) : Parcelable
