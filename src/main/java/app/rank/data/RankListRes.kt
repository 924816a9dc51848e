/*
 * Gson-mapped rank list response holding board info, ranked rows, the user's own row and a score
 * type, each marked @Must.
 */
package app.rank.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RankListRes(
    @Must @SerializedName("boardInfo") private var boardInfo: BoardInfo,
    @Must @SerializedName("boardRankInfos") var rankList: List<RankListItemData>,
    @Must @SerializedName("userRankInfo") var mineRankInfo: RankListItemData,
    @Must @SerializedName("scoreType") var scoreType: Int
)
