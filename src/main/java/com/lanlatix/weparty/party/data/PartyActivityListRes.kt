/*
 * Holds one server response that sorts party activities into five lists of
 * PartyActivityStatusInfo: auditing, running, waiting, subscribed and published.
 */
package com.lanlatix.weparty.party.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson uses this factory, not its default adapter, for the class, and each SerializedName sets the
 * JSON key for its property.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityListRes(
    @SerializedName(value = "auditingActivities")
    val auditingActivities: List<PartyActivityStatusInfo>,
    @SerializedName(value = "runningActivities")
    val runningActivities: List<PartyActivityStatusInfo>,
    @SerializedName(value = "waitingActivities")
    val waitingActivities: List<PartyActivityStatusInfo>,
    @SerializedName(value = "subscribeActivities")
    val subscribeActivities: List<PartyActivityStatusInfo>,
    @SerializedName(value = "publishedActiviies")
    val publishedActivities: List<PartyActivityStatusInfo>
)
