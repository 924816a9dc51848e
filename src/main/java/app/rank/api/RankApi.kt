/*
 * Declares suspending HTTP endpoints for rank boards, their top entries, board reward info and
 * goods lookups by id, each returning Result2 around an ApiPayload.
 */
package app.rank.api

import app.common.base.Result2
import app.network.model.SocketResponse as ApiPayload
import http.AuthRequired
import http.RequestBody as Body
import http.GetRequest
import http.PostRequest
import http.QueryParam
import app.rank.data.RankListItemData as RankListItem
import app.rank.data.RankListReq
import app.rank.data.RankListRes as RankListResponse
import app.rank.data.RankRewardRes as RankRewardResponse
import com.lanlatix.weparty.rank.RankMarkDataItem

interface RankApi {
    /**
     * Like getBoardRewardInfo, this endpoint carries no AuthRequired mark. The uid and the goods
     * id list are sent as query parameters.
     */
    @GetRequest("goods/getGoodsInfoByIdIgnoreRegion")
    suspend fun getGoodsInfoByIds(
        @QueryParam("uid") queryParam: Long,
        @QueryParam("goodsList") body: List<Long>
    ): Result2<ApiPayload<List<RankMarkDataItem>>>

    /**
     * The result nests two Int-keyed maps around each list of rank items.
     */
    @AuthRequired
    @PostRequest("rankboard/getTopInfo")
    suspend fun getRankTopInfo(@Body body: RankListReq): Result2<ApiPayload<Map<Int, Map<Int, List<RankListItem>>>>>

    @AuthRequired
    @PostRequest("rankboard/get")
    suspend fun getRankBoard(@Body body: RankListReq): Result2<ApiPayload<RankListResponse>>

    @GetRequest("activity/getBoardRewardInfo")
    suspend fun getBoardRewardInfo(): Result2<ApiPayload<RankRewardResponse>>
}
