package regionapi

import app.common.base.Result2
import app.network.model.SocketResponse
import app.settings.ChangeRegionReq
import com.google.gson.annotations.SerializedName
import http.AuthRequired
import http.GetRequest
import http.PostRequest
import http.RequestBody

/**
 * The official accounts' region endpoints (OfficialChangeRegionViewModel): the account's current region, the
 * region codes it may switch to, and the switch. The paths are not named anywhere in the first commit; they
 * follow the other endpoints' form.
 */
interface RegionHttpService {

    @GetRequest("region/current")
    @AuthRequired
    suspend fun fetchCurrentRegion(): Result2<SocketResponse<CurrentRegion>>

    @GetRequest("region/codes")
    @AuthRequired
    suspend fun fetchRegionCodes(): Result2<SocketResponse<List<String>>>

    @PostRequest("region/change")
    @AuthRequired
    suspend fun changeRegion(@RequestBody request: ChangeRegionReq): Result2<SocketResponse<Any>>
}

/** The current region answer; region is null when the server has none for the account. */
class CurrentRegion(
    @SerializedName("region")
    val region: String? = null
)
