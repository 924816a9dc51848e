/*
 * Fetches the app skin config from the network and unwraps its data; a success with no data
 * becomes NetworkResDataNullError, and failures pass through unchanged.
 */
package com.lanlatix.weparty.skin.manager

import app.common.base.Result2
import com.lanlatix.frame.network.data.NetworkResDataNullError
import skin.SkinInfo

/**
 * 获取区域皮肤
 */
internal suspend fun SkinManager.getRegionSkin(): Result2<SkinInfo?> {
    return when (val result = skinHttpService.getAppSkinConfig()) {
        is Result2.Success -> {
            result.data.data?.let {
                Result2.Success(it)
            } ?: Result2.Failed(NetworkResDataNullError())
        }

        is Result2.Failed -> {
            result
        }
    }
}
