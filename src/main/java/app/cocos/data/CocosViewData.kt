/*
 * Carries a view's position and size plus an optional integer location, with each field bound by
 * name to its JSON key for Gson.
 */
package app.cocos.data

import com.lanlatix.weparty.cocosgame.data.CocosPosition
import com.lanlatix.weparty.cocosgame.data.CocosViewSize
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CocosViewData(
    @SerializedName("position")
    var position: CocosPosition,
    @SerializedName("size")
    var size: CocosViewSize,
    @SerializedName("location")
    @GsonNullable
    var location: Int? = null
)
