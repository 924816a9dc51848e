/*
 * Declares suspend HTTP calls for payment order reporting and app id reporting, each returning a
 * Result2 that wraps a SocketResponse.
 */
package net.fendalix.api

import app.coin.model.ReportOrderInfo
import app.common.base.Result2
import app.network.model.SocketResponse
import app.report.ReportAppIdReq
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody

interface PaymentApi {

    /**
     * The order id travels as a query parameter even though the request is a POST.
     */
    @PostRequest("payermax/updateOrderReportStatus")
    suspend fun updateOrderReportStatus(@QueryParam("orderId") orderId: String): Result2<SocketResponse<Any>?>

    @GetRequest("payermax/getNeedReportOrders")
    suspend fun getNeedReportOrders(): Result2<SocketResponse<List<ReportOrderInfo>?>?>

    @PostRequest("user/reportAppid")
    suspend fun reportAppid(@RequestBody req: ReportAppIdReq): Result2<SocketResponse<Any>?>
}
