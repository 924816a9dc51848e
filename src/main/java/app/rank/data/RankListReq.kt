/*
 * Gson request body for a rank list query. seqId defaults to 0, and boardInfo and boardDate may be
 * null.
 */
package app.rank.data

import com.google.gson.annotations.SerializedName

data class RankListReq (
        @SerializedName("boardInfo")
        val boardInfo: BoardInfo?,

        @SerializedName("boardTime")
        val boardTime: String,

        @SerializedName("boardDate")
        val boardDate: String?,

        @SerializedName("seqId")
        val seqId: Long = 0,
)
