/*
 * Asks the remote HTTP service for emotion packages, sending the id and version of each locally
 * known emotion along with the current language code. On success it stores the returned packages
 * through updateEmotionPackages and returns them. A failed request is passed back unchanged.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.Result2
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import emotion.EmotionVersion
import emotion.GetEmotionsReq

/**
 * 获取远端表情包信息，请求时附带本地各表情的版本
 * @return List<EmotionPackage>
 * @param onlyCustom Boolean 是否只获取自定义表情包，传true则只获取自定义表情包。
 */
internal suspend fun EmotionManager.getRemoteEmotionPackages(onlyCustom: Boolean): Result2<List<EmotionPackage>> {
    val versions = ArrayList<EmotionVersion>(emotionInfoById.size)
    for (item in emotionInfoById) {
        versions.add(EmotionVersion(item.value.id, item.value.version))
    }
    val res = getEmotionHttpService().getEmotionConfigGroupByKind(GetEmotionsReq(versions, App.instance.languageManager.languageCode, customEmotionOnly = onlyCustom))
    return when (res) {
        is Result2.Success -> {
            lastSyncTime = System.currentTimeMillis()
            // A null body returns NetworkResDataNullError, yet lastSyncTime has already been set
            // by then.
            val configs = res.data.data ?: return Result2.Failed(NetworkResDataNullError())
            updateEmotionPackages(configs)
            Result2.Success(configs)
        }
        is Result2.Failed -> res
    }
}
