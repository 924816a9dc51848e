/*
 * Declares a GET call to fetch a FederationToken for the given bucket, passed as a query
 * parameter. The token in the response may be null.
 */
package com.lanlatix.weparty.oss

import app.common.base.Result2

import http.GetRequest
import http.QueryParam

import app.network.model.SocketResponse

import retrofit2.Call

interface OssTokenApi {
    @GetRequest("oss/federation_token")
    fun getFederationToken(@QueryParam("bucket") bucket: String): Call<Result2<SocketResponse<FederationToken?>>>
}
