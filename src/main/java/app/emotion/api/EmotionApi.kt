/*
 * Declares the suspend HTTP calls for emotions: fetching emotion packages grouped by kind,
 * fetching one emotion by id, sending an emotion to a room, and uploading or updating a user's
 * custom emotion. Annotations from the http package bind each method to a path and to query, path
 * and body parameters, and @AuthRequired marks two of them. Each result comes back as a Result2
 * wrapping a SocketResponse.
 */
package app.emotion.api

import app.common.base.Result2
import http.AuthRequired
import http.GetRequest
import http.PathParam
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import emotion.CustomEmotionUpdateReq
import emotion.CustomEmotionUploadReq
import emotion.GetEmotionsReq
import emotion.SendEmotionReq

interface EmotionApi {

    /**
     * 获取表情配置
     */
    @AuthRequired
    @PostRequest("config/getEmotionConfig/groupByKind")
    suspend fun getEmotionConfigGroupByKind(
        @RequestBody request: GetEmotionsReq
    ): Result2<SocketResponse<List<EmotionPackage>>>

    /**
     * 通过id获取表情配置
     */
    @GetRequest("config/getEmotionConfigById")
    suspend fun getEmotionConfigById(
        @QueryParam("emotionId") emotionId: Int,
        @QueryParam("versionCode") versionCode: Int,
        @QueryParam("channel") channel: String
    ): Result2<SocketResponse<EmotionInfo>>

    @AuthRequired
    @PostRequest("room/emotion")
    /**
     * 发送表情
     */
    suspend fun sendEmotion(@RequestBody req: SendEmotionReq): Result2<SocketResponse<Any>>

    /**
     * 上传自定义表情
     */
    @PostRequest("config/uploadCustomEmotion/{uid}")
    suspend fun uploadCustomEmotion(
        @PathParam("uid") uid: Long,
        @RequestBody req: CustomEmotionUploadReq
    ): Result2<SocketResponse<Boolean>>

    /**
     * 更新自定义表情
     */
    @PostRequest("config/updateCustomEmotion/{uid}")
    suspend fun updateCustomEmotion(
        @PathParam("uid") uid: Long,
        @RequestBody req: CustomEmotionUpdateReq
    ): Result2<SocketResponse<Boolean>>
}
