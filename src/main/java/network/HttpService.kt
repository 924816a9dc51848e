package network

import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.userprotect.data.UserForHelpListRes
import http.GetRequest
import http.QueryParam

/**
 * The list of reports in which users asked the officials for help (the super admin's help list),
 * a page at a time.
 */
interface HttpService {

    @GetRequest("report/getUserForHelpList")
    suspend fun getHelpList(@QueryParam("pageNum") pageNum: Long, @QueryParam("pageSize") pageSize: Int): Result2<SocketResponse<UserForHelpListRes>>
}
