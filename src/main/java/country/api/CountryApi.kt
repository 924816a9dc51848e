/*
 * Declares suspend HTTP endpoints for country data, and each result wraps a SocketResponse in
 * Result2.
 */
package country.api

import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.common.base.Result2
import app.geo.GetCountryInfoRes
import app.geo.ReportLocationReq
import app.network.model.SocketResponse

interface CountryApi {

    /**
     * Fetches country info for a list of user ids, tagged with a sequence id.
     */
    @GetRequest("country/get")
    suspend fun fetchCountry(
        @QueryParam("uids") uids: List<Long>,
        @QueryParam("seqid") seq: Long
    ): Result2<SocketResponse<GetCountryInfoRes>>

    @PostRequest("country/report_location")
    suspend fun reportLocation(@RequestBody request: ReportLocationReq): Result2<SocketResponse<Any>>
}
