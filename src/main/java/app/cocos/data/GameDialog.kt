/*
 * A game dialog message with a type, id and payload. Gson reads and writes it through
 * GameDialogParser, attached by @JsonAdapter, rather than by default reflection.
 */
package app.cocos.data

import com.lanlatix.weparty.cocosgame.data.GameDialogParser
import com.lanlatix.weparty.cocosgame.data.GameDialogType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(GameDialogParser::class)
class GameDialog(@SerializedName("type") val type: GameDialogType) {
    @SerializedName("id")
    var dialogId: Long = 0

    @SerializedName("data")
    var data: GameRoomState? = null
}
