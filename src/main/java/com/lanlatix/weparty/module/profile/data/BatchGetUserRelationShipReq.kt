/*
 * Request body whose single relationshipType field Gson serializes under the same JSON key.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

data class BatchGetUserRelationShipReq(
    @SerializedName("relationshipType")
    val relationshipType: Int
)
