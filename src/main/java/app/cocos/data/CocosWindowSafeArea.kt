/*
 * Gson model of a window safe area, read from the "position" and "size" JSON fields.
 */
package app.cocos.data

import com.lanlatix.weparty.cocosgame.data.CocosPosition
import com.lanlatix.weparty.cocosgame.data.CocosViewSize
import com.google.gson.annotations.SerializedName

data class CocosWindowSafeArea(
    @SerializedName("position") val position: CocosPosition,
    @SerializedName("size") val size: CocosViewSize,
)
