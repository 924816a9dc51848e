/*
 * Declares suspending HTTP endpoints for skin configuration and goods use. Each call returns a
 * Result2 wrapping an ApiPayload, so callers unwrap two layers to reach the SkinInfo or the list
 * of skin goods.
 */
package app.goods.api

import app.common.base.Result2
import app.network.model.SocketResponse as ApiPayload
import http.AuthRequired
import http.GetRequest
import http.PathParam
import http.PostRequest
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import skin.SkinInfo

interface GoodsApi {
    @GetRequest("config/getAppSkinConfig")
    @AuthRequired
    suspend fun getAppSkinConfig(): Result2<ApiPayload<SkinInfo>>

    /**
     * goodsId and optionType are placed into the URL path, and the payload body is typed Any.
     */
    @AuthRequired
    @PostRequest("goods/use/{goodsId}/{optionType}")
    suspend fun useGoods(@PathParam("goodsId") goodsId: Long, @PathParam("optionType") optionType: Int): Result2<ApiPayload<Any>>

    @AuthRequired
    @GetRequest("goods/getAppSkinConfig")
    suspend fun getGoodsAppSkinConfig(): Result2<ApiPayload<SkinInfo>>

    @AuthRequired
    @GetRequest("goods/getMyAppSkinList")
    suspend fun getMyAppSkinList(): Result2<ApiPayload<List<SkinGoodInfo>>>
}
