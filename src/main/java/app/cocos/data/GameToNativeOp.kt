/*
 * Operation request from the game to native code, keyed by "op" with an optional payload. Gson
 * handles it through GameToNativeOpParser via @JsonAdapter.
 */
package app.cocos.data

import com.lanlatix.weparty.cocosgame.data.GameToNativeOpData
import com.lanlatix.weparty.cocosgame.data.GameToNativeOpParser
import com.lanlatix.weparty.cocosgame.data.GameToNativeOpType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(GameToNativeOpParser::class)
class GameToNativeOp(@SerializedName("op") val op: GameToNativeOpType) {
    @SerializedName("data")
    var data: GameToNativeOpData? = null
}
