/*
 * JSON-mapped lists of the allowed coin amounts and recipient counts, the counts being read from
 * key "num".
 */
package app.redpacket.data

import com.google.gson.annotations.SerializedName

data class SendRedPacketConfig(
    @SerializedName("coins") val coins: List<Int>,
    @SerializedName("num") val numOfPeople: List<Int>
)
