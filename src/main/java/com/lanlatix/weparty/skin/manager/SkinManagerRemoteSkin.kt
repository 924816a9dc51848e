/*
 * Same unwrapping as the region skin fetch, but through getGoodsAppSkinConfig; empty data yields
 * NetworkResDataNullError, and failed requests are returned as they are.
 */
package com.lanlatix.weparty.skin.manager

import app.common.base.Result2
import com.lanlatix.frame.network.data.NetworkResDataNullError
import skin.SkinInfo

/**
 * 获取远程皮肤
 */
internal suspend fun SkinManager.getRemoteSkin(): Result2<SkinInfo> {
    return when (val result = skinHttpService.getGoodsAppSkinConfig()) {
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
