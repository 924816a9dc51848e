/*
 * Result of grabbing a gift treasure, parsed by Gson and passable as a Parcelable.
 */
package com.lanlatix.weparty.gift.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Only seqId is non-null. The packet info and grab records are nullable and default to null, so
 * callers must handle them being absent.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GrabGiftTreasureRes(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("redPacketInfo")
    @GsonNullable
    val packetInfo: TreasurePackageInfo? = null,
    @SerializedName("grabRecord")
    @GsonNullable
    val grabRecord: List<PackageGrabRecord>? = null,
) : Parcelable
