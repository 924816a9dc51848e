/*
 * Gson maps eight integer fields, one per JSON key. Five are public; worldBroadcast, roomDanmu and
 * hideGiftWall are private, so they can't be read outside the class.
 */
package app.torbetia

import com.google.gson.annotations.SerializedName

data class SvipPrivilegeMinLevelConfig(
    @SerializedName("worldBroadcast")
    private val worldBroadcast: Int,
    @SerializedName("roomDanmu")
    private val roomDanmu: Int,
    @SerializedName("personalCoverDynamic")
    val personalCoverDynamic: Int,
    @SerializedName("homeHistory")
    val homeHistory: Int,
    @SerializedName("hideGiftWall")
    private val hideGiftWall: Int,
    @SerializedName("privateChatTheme")
    val privateChatTheme: Int,
    @SerializedName("roomSendGiftFrame")
    val roomSendGiftFrame: Int,
    @SerializedName("globalSendGiftFrame")
    val globalSendGiftFrame: Int
)
