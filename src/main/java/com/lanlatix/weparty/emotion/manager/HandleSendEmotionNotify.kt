/*
 * Turns a server send-emotion notice into a SendEmotionNotify for the views. The emotion config
 * comes from the notice itself or, if the notice lacks it, from getEmotion, and unsupported types
 * stop there. The emotion resource is then downloaded and the sender's profile fetched. Only when
 * both succeed is a SendEmotionNotifyDispatch handed to dispatch; otherwise the failure is logged.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.Result2
import com.lanlatix.weparty.module.profile.ProfileModule
import emotion.event.SendEmotionNotify
import emotion.event.ServerSendEmotionNotify
import applog.Logger

/**
 * 处理发送表情通知，
 * 但是如果没有表情相关信息，依然需要获取表情相关信息和下载资源
 * @param sendEmotionNotify ServerSendEmotionNotify
 */
internal suspend fun EmotionManager.handleSendEmotionNotify(sendEmotionNotify: ServerSendEmotionNotify) {
    val info = sendEmotionNotify.emotionConfigInfo?.let { Result2.Success(it) } ?: getEmotion(sendEmotionNotify.emotionId)
    if (info !is Result2.Success) {
        if (info is Result2.Failed) {
            Logger.error("tag_emotion", "handleSendEmotionNotify, getEmotion, emotionId:${sendEmotionNotify.emotionId}", info)
        }
        return
    }
    val config = info.data
    // Checked before downloading, so an unsupported emotion triggers no download and no profile
    // request.
    if (!isSupportedEmotion(config)) {
        Logger.info("tag_emotion", "handleSendEmotionNotify, no support type", null)
        return
    }
    // 下载本次发送的表情资源
    val downloadResult = suspendDownloadEmotion(config)
    // The profile is fetched even when the download failed, because both results are checked
    // together below.
    val userResult = ProfileModule.fetchUserInfo(sendEmotionNotify.fromUid, true)
    if (downloadResult is Result2.Success && userResult is Result2.Success) {
        dispatch(
            SendEmotionNotifyDispatch(
            SendEmotionNotify(
                roomId = sendEmotionNotify.roomId,
                fromUid = sendEmotionNotify.fromUid,
                resultIndex = sendEmotionNotify.randomValue,
                emotionInfo = config,
                useScene = sendEmotionNotify.useScene,
                userInfo = userResult.data,
                configInfo = sendEmotionNotify.configInfo
            ))
        )
    } else {
        // Logs the failed download result, or the failed profile result.
        Logger.error("tag_emotion", "handleSendEmotionNotify, download emotionId:${sendEmotionNotify.emotionId}", if (downloadResult !is Result2.Success) downloadResult else userResult)
    }
}
