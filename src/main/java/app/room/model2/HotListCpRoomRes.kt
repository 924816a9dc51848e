/*
 * Gson response wrapping an optional CP room info, which is null when the field is absent.
 */
package app.room.model2

import com.lanlatix.weparty.module.family.data.CpRoomInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class HotListCpRoomRes (
    @GsonNullable
    @SerializedName("cpRoomInfo") val cpRoomInfo: CpRoomInfo? = null,
)
