/*
 * Message the game sends to native code: a type plus an optional payload. Gson handles it through
 * GameToNativeInfoParser, attached with @JsonAdapter.
 */
package app.cocos.data

import com.lanlatix.weparty.cocosgame.data.GameToNativeInfoData
import com.lanlatix.weparty.cocosgame.data.GameToNativeInfoParser
import com.lanlatix.weparty.cocosgame.data.GameToNativeInfoType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(GameToNativeInfoParser::class)
class GameToNativeInfo(@SerializedName("type") val type: GameToNativeInfoType) {
    @SerializedName("data")
    var data: GameToNativeInfoData? = null
}
