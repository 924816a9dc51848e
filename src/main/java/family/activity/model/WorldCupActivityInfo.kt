/*
 * Gson model of the team a room supports, exposed as an ActivityItem.
 */
package family.activity.model

import com.lanlatix.weparty.module.operation.roomactivity.data.WorldCupSupportStatus
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an empty instance has id 0, blank names and flag, and status
 * SUPPORTED_TEAM; id and nameCn stay private.
 */
data class WorldCupActivityInfo(
    // 被支持的国家id
    @Must
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("nameCn")
    private val nameCn: String = "",
    // 被支持的国家英文名字
    @SerializedName("nameEn")
    val nameEn: String = "",
    // 被支持的国家阿语名字
    @SerializedName("nameAr")
    val nameAr: String = "",
    @SerializedName("flag")
    val flag: String = "",
    val status: WorldCupSupportStatus = WorldCupSupportStatus.SUPPORTED_TEAM
) : ActivityItem
