/*
 * Gson response wrapping a sequence id and a nullable UserGoodIdInfo; toString prints both under a
 * shorter label.
 */
package app.backpack.data

import com.lanlatix.weparty.module.store.data.UserGoodIdInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserGoodIdInfoResponse(
    @SerializedName("seqid") private val seqId: Long,
    @GsonNullable
    @SerializedName("goodIdInfo") val goodIdInfo: UserGoodIdInfo?,
) {
    override fun toString(): String {
        return "UserGoodIdInfoRes(seqId=$seqId, goodIdInfo=$goodIdInfo)"
    }
}
