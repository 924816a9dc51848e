/*
 * Gson request body for following a user, with the annotated JSON names. The fields are private,
 * so callers can build it but not read it back.
 */
package app.follow.model

import com.google.gson.annotations.SerializedName

data class FollowUserReq(
    @SerializedName("followType")
    private val opType: Int,
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("scene")
    private val scene: Int,
    @SerializedName("followInRoom")
    private val followInRoom: Long?,
)
