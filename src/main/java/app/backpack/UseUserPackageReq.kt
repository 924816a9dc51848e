/*
 * Request to use an item from the user's package, sent as JSON with each field under its annotated
 * key.
 */
package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * 使用用户包请求
 * 
 * 字段说明:
 * - goodId: 商品id
 * - strGoodId: 字符串形式的商品ID（可选）
 */
data class UseUserPackageReq(
    @SerializedName("id")
    val id: Long,

    @SerializedName("goodId")
    val goodId: Long?,

    @SerializedName("linkId")
    val linkId: Int,

    @SerializedName("type")
    val type: Int,

    @SerializedName("userId")
    val userId: Long,

    @SerializedName("strGoodId")
    val strGoodId: String?
) {
    /**
     * Replaces the generated toString, so a null goodId or strGoodId prints as the text null;
     * Gson's default settings leave those null fields out of the JSON.
     */
    override fun toString(): String {
        return "UseUserPackageReq(" +
                "id=$id, " +
                "goodId=$goodId, " +
                "linkId=$linkId, " +
                "type=$type, " +
                "userId=$userId, " +
                "strGoodId=$strGoodId" +
                ")"
    }
}
