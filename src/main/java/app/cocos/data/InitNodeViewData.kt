/*
 * Pairs a node view type with optional view data, and Gson reads and writes it through the named
 * custom adapter instead of reflection.
 */
package app.cocos.data

import com.lanlatix.weparty.cocosgame.data.InitNodeViewDataParser
import com.lanlatix.weparty.cocosgame.data.NodeViewType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(InitNodeViewDataParser::class)
data class InitNodeViewData(
    @SerializedName("type")
    val type: NodeViewType,
    @SerializedName("data")
    var data: CocosViewData? = null
)
