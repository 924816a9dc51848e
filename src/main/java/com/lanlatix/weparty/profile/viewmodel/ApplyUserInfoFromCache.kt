/*
 * Rebuilds the profile list from a cached UserInfo and publishes it to userInfoFlow: a more-info
 * entry first, then a photo wall parsed from its JSON.
 */
package com.lanlatix.weparty.profile.viewmodel

import applog.Logger
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.module.profile.data.UserInfo
import profile.adapter.ProfileMoreInfoData
import profile.adapter.ProfilePhotoWallData
import applog.ConsoleLogger

fun ProfileViewModel.applyUserInfoFromCache(
    cacheUserInfo: UserInfo,
    uid: Long
) {
    val list = ArrayList<Any>()
    list.add(
        ProfileMoreInfoData(cacheUserInfo)
    )
    // A parse failure is logged and yields null, so both bad JSON and null fall back to an empty
    // photo list.
    val photoWallList = try {
        val photoWall = cacheUserInfo.photoWall
        getGson().fromJson<List<String?>?>(
            photoWall,
            PhotoWallTypeToken().type
        )
    } catch (e: Exception) {
        (if (Logger.consoleConfig != null) ConsoleLogger() else Logger.defaultLogger)
            .d("tag_gson", "froJsonErrorNull, e:$e", null)
        null
    } ?: emptyList()
    // Keeps at most the first nine photos, so twelve parsed entries become nine.
    val listPhoto = if (photoWallList.size > 9) {
        photoWallList.subList(0, 9)
    } else {
        photoWallList
    }
    list.add(
        ProfilePhotoWallData(uid, listPhoto)
    )
    userInfoFlow.value = list
}
