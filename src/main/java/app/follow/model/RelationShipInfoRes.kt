/*
 * Gson-mapped relation flags between users. Every parameter has a default, so a flag missing from
 * the JSON stays false.
 */
package app.follow.model

import com.google.gson.annotations.SerializedName

data class RelationShipInfoRes(
    @SerializedName("followed")
    val followed: Boolean = false,
    @SerializedName("toBeFollowed")
    val toBeFollowed: Boolean = false,
    @SerializedName("specialFollowed")
    val specialFollowed: Boolean = false
)
