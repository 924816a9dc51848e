package http

import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.profile.data.SearchResultItem
import room.request.UidRequest

/**
 * The search feature's HTTP calls: finding users and rooms by their ids (SearchViewModel) and
 * adding a room-support partner (RaldeRexViewModel). Every call is suspending and wraps the server
 * reply in Result2 around SocketResponse.
 */
interface SearchHttpService {

    /**
     * The users and rooms whose id (uid, short id, good id or room id) is one of ids; each found
     * one is an item with its userInfo or roomInfo.
     */
    @AuthRequired
    @GetRequest("search/searchUserAndRoom")
    suspend fun searchUserAndRoom(@QueryParam("ids") ids: List<String>): Result2<SocketResponse<List<SearchResultItem>>>

    /** Adds the user uid as the caller's room-support partner. */
    @AuthRequired
    @PostRequest("room/support/addPartner")
    suspend fun addRaldeRexPartner(@RequestBody req: UidRequest): Result2<SocketResponse<Any>>
}
