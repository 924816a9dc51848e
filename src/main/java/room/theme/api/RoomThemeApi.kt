package room.theme.api

import model.UpdateRoomThemeRequest
import model.AddRoomThemeRequest
import app.common.base.Result2 as Rlt
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import http.GetRequest
import http.PostRequest
import http.RequestBody

/**
 * 房间主题相关接口
 */
interface RoomThemeApi {
    /**
     * 更新房间主题
     */
    @PostRequest("room/updateRoomTheme")
    suspend fun updateRoomTheme(
        @RequestBody reqBean: UpdateRoomThemeRequest,
    ): Rlt<SocketResponse<Boolean>>

    /**
     * 查看我的房间主题列表
     */
    @GetRequest("room/roomThemes")
    suspend fun getRoomThemes(): Rlt<SocketResponse<List<ThemeInfo>>>

    /**
     * 添加房间主题
     */
    @PostRequest("room/addRoomTheme")
    suspend fun addRoomTheme(
        @RequestBody reqBean: AddRoomThemeRequest,
    ): Rlt<SocketResponse<List<ThemeInfo>>>

    /**
     * 删除房间主题
     */
    @PostRequest("room/delRoomTheme")
    suspend fun deleteRoomTheme(@RequestBody themeId: Long): Rlt<SocketResponse<Any>>
}
