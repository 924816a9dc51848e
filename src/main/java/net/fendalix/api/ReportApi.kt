/*
 * Declares one suspend POST call that sends a client fatal error report in the request body.
 */
package net.fendalix.api

import app.common.base.Result2
import app.network.model.SocketResponse
import app.report.ClientFatalErrorReq
import http.PostRequest
import http.RequestBody

interface ReportApi {

    @PostRequest("stat/report_client_error")
    suspend fun reportClientError(@RequestBody request: ClientFatalErrorReq): Result2<SocketResponse<Any>?>

}
