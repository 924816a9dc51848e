/*
 * Data for creating or updating a family, with Gson keys matching the property names.
 */
package app.family.request

import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an instance can be built by naming any subset
 * of them.
 */
data class FamilyCreateOrUpdateReq(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("coverUrl")
    val coverUrl: String? = null,

    @SerializedName("declaration")
    val declaration: String? = null,

    @SerializedName("tag")
    val tag: String? = null,

    @SerializedName("joinMode")
    val joinMode: Int? = null,

    @SerializedName("levelLimit")
    val levelLimit: Int? = null,

    @SerializedName("announcement")
    val announcement: AnnouncementInfo? = null,
)
