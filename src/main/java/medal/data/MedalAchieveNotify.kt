/*
 * Data class for a medal-achieved notification. Its nine mutable properties default to zero or
 * empty strings and map to JSON keys, with the key seqid mapping to seqId. Equality and toString
 * are generated from all nine.
 */
package medal.data

import com.google.gson.annotations.SerializedName

data class MedalAchieveNotify(
    @SerializedName("seqid")
    var seqId: Long = 0L,

    /**UID*/
    @SerializedName("uid")
    var uid: Long = 0L,

    /**勋章 ID*/
    @SerializedName("medalId")
    var medalId: Long = 0L,

    @SerializedName("type")
    var type: Int =0,

    @SerializedName("level")
    var level: Int =0,

    @SerializedName("subLevel")
    var subLevel: Int =0,

    /**勋章 ICON*/
    @SerializedName("url")
    var url: String = "",

    /**动态勋章*/
    @SerializedName("dynamicUrl")
    var dynamicUrl: String = "",

    /**名字*/
    @SerializedName("name")
    var name: String = "",
)
