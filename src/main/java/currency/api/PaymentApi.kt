/*
 * Declares the client-side payment and currency endpoints: order creation, verification and status
 * lookup, pay-channel and product configuration, balance lookup and exchange, and coin, diamond
 * and recharge history lists. Each function names its relative path in a GetRequest or PostRequest
 * annotation and maps its arguments through QueryParam, PathParam or RequestBody. Every function
 * is suspend and returns Rlt wrapping a SocketResponse. That is the only shape
 * ServiceMethod.Factory.create accepts before it builds a SuspendServiceMethod; any other
 * signature makes create throw.
 */
package currency.api

import app.coin.model.CreateOrderReq
import app.coin.model.CreateOrderRes
import app.coin.model.GetRechargeListReq
import app.coin.model.GetRechargeListRes
import app.coin.model.GetUserCurrencyRes
import app.coin.model.GoldDiamondConfigInfo
import app.coin.model.PayerMaxOrderStatus
import app.coin.model.UserCoinConsumeRecordInfo
import app.coin.model.UserDiamondRecordInfo
import app.coin.model.UserRechargeRecordInfo
import app.coin.model.VerifyOrderReq
import app.common.base.Result2 as Rlt
import app.network.model.SocketResponse
import http.AuthRequired
import http.GetRequest
import http.PathParam
import http.PostRequest
import http.QueryParam
import http.RequestBody

/**
 * Six of the eleven functions carry AuthRequired: verifyOrder, getPayType, getProductConfig,
 * getCurrency, exchangeCurrency and createOrder. The three record lists, the diamond-to-gold
 * config and queryOrder have none. The whole SocketResponse type, for example
 * SocketResponse<GetUserCurrencyRes> for getCurrency, is the body type that ServiceMethod.Factory
 * hands to the response converter.
 */
interface PaymentApi {

    /**
     * 获取用户金币消耗记录
     */
    @GetRequest("currency/getCoinConsumeRecordList")
    suspend fun getCoinConsumeRecords(): Rlt<SocketResponse<List<UserCoinConsumeRecordInfo>>>

    /**
     * 验证订单
     */
    @PostRequest("pay/verifyOrder")
    @AuthRequired
    suspend fun verifyOrder(@RequestBody reqBean: VerifyOrderReq): Rlt<SocketResponse<Any>>

    /**
     * 金币钻石兑换配置
     */
    @GetRequest("currency/getDiamondTransferGoldConfig")
    suspend fun getDiamondTransferGoldConfig(
        @QueryParam("seqId") seqId: Long,
        @QueryParam("versionCode") versionCode: Long,
    ): Rlt<SocketResponse<List<GoldDiamondConfigInfo>>>

    /**
     * payermax 获取支付通道渠道
     */
    @GetRequest("payermax/getPayType")
    @AuthRequired
    suspend fun getPayType(
        @QueryParam("versionCode") versionCode: Int,
        @QueryParam("countryCode") countryCode: String,
        @QueryParam("channel") channel: String
    ): Rlt<SocketResponse<MutableList<Any>>>

    /**
     * 获取用户钻石交易记录
     */
    @GetRequest("currency/getDiamondRecordList")
    suspend fun getDiamondRecords(): Rlt<SocketResponse<List<UserDiamondRecordInfo>>>

    /**
     * 获取商品配置
     */
    @PostRequest("config/getProductConfig")
    @AuthRequired
    suspend fun getProductConfig(@RequestBody reqBean: GetRechargeListReq): Rlt<SocketResponse<GetRechargeListRes>>

    /**
     * 获取用户货币
     */
    @GetRequest("currency/get")
    @AuthRequired
    suspend fun getCurrency(
        @QueryParam("currencies") currencies: String,
        @QueryParam("seqId") seqId: Int
    ): Rlt<SocketResponse<GetUserCurrencyRes>>

    /**
     * 货币兑换
     */
    @PostRequest("currency/exchange/{id}")
    @AuthRequired
    suspend fun exchangeCurrency(@PathParam("id") id: Long): Rlt<SocketResponse<Any>>

    /**
     * 获取用户充值记录
     */
    @GetRequest("currency/getRechargeRecordList")
    suspend fun getRechargeRecords(): Rlt<SocketResponse<List<UserRechargeRecordInfo>>>

    /**
     * 查询订单状态
     * @param orderId 订单id
     */
    @GetRequest("payermax/queryOrder")
    suspend fun queryOrder(@QueryParam("orderId") orderId: String): Rlt<SocketResponse<PayerMaxOrderStatus>>

    /**
     * 创建支付订单
     */
    @AuthRequired
    @PostRequest("pay/createOrder")
    suspend fun createOrder(@RequestBody param: CreateOrderReq): Rlt<SocketResponse<CreateOrderRes>>
}
