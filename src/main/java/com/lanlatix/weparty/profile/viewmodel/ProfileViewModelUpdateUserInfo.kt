/*
 * Uploads a new avatar and any uncached photo-wall images at the same time and records each
 * successful result in noteNameCache under its local path. It then either binds an updated user
 * copy or reports a partial upload failure. The avatar upload is skipped when its path is already
 * cached, and its result is awaited before the photo-wall batch. The update is bound only if every
 * photo-wall upload that was started succeeded and the avatar result is not a Failed.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.data.ProfileFilePartlyUploadError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import profile.adapter.ProfileEditPhotoItemData
import app.common.base.Result2

private suspend fun CoroutineScope.updateUserInfo(
    viewModel: ProfileViewModel,
    userInfo: UserInfo,
    avatarFilePath: String?,
    photoWallDataList: MutableList<ProfileEditPhotoItemData>?
) {
    val newUserInfo = userInfo.copy()
    // Null means no avatar upload was started, either because no path was given or because the
    // path is already cached.
    val noteNameRes: Deferred<Result2<String>>? = if (avatarFilePath == null) {
        null
    } else {
        if(!viewModel.noteNameCache.containsKey(avatarFilePath)){
            async {
                viewModel.uploadAvatar(avatarFilePath)
            }
        }else {
            null
        }

    }
    val photoWallDListDef: MutableList<Deferred<Result2<String>>> = mutableListOf()
    var needLoadPhotoList: List<String> = emptyList()
    if (!photoWallDataList.isNullOrEmpty()) {
        val photoWallFilePathNeedUploadList: List<String> =
            photoWallDataList.map { it.photoPath }.filterNotNull().filter { path ->
                !viewModel.noteNameCache.containsKey(path)
            }
        needLoadPhotoList = photoWallFilePathNeedUploadList
        // Each deferred is added in path order, so photoWallAll[i] stays paired with
        // needLoadPhotoList[i].
        photoWallFilePathNeedUploadList.forEach { f ->
            photoWallDListDef.add(async {
                viewModel.uploadPhotoWall(f)
            })
        }
    }
    var noteNameResult: Result2<String>? = null
    if (noteNameRes != null) {
        noteNameResult = noteNameRes.await()
    }

    val photoWallAll: List<Result2<String>> = photoWallDListDef.awaitAll()
    // Only a Success is cached; a failed avatar leaves no cache entry and sends the code to the
    // failure branch below.
    if (avatarFilePath != null && noteNameResult != null) {
        if (noteNameResult is Result2.Success) {
            viewModel.noteNameCache[avatarFilePath] = noteNameResult.data
        }
    }
    photoWallAll.forEachIndexed { index, result2 ->
        val path = needLoadPhotoList[index]
        if (result2 is Result2.Success) {
            viewModel.noteNameCache[path] = result2.data
        }
    }

    //如果 新头像上传，没有上传成功，并且有新头像情况，走失败道路
    if (needLoadPhotoList.size == photoWallAll.filterIsInstance<Result2.Success<String>>().size
        && noteNameResult !is Result2.Failed
    ) {
        if (avatarFilePath != null) {
            // Reading from the cache covers both a fresh upload and one cached by an earlier call.
            val str = viewModel.noteNameCache[avatarFilePath]
            if (str != null) {
                newUserInfo.url = str
            }
        }
        // Items keep an existing photoUrl; otherwise they take the cached result and store it
        // back. Items with neither are left out.
        val imageZ = photoWallDataList?.let {
            it.mapNotNull {data->
                val image = data.photoUrl
                if (image == null) {
                    val gg = viewModel.noteNameCache[data.photoPath]
                    if (gg == null) {
                        null
                    } else {
                        data.photoUrl = gg
                        gg
                    }
                } else {
                    image
                }
            }
        }
        // An empty or missing list stores an empty string, and a null from toJson2 is also stored
        // as an empty string.
        if (!imageZ.isNullOrEmpty()) {
            newUserInfo.photoWall = toJson2(imageZ).let {
                it ?: ""
            }
        } else {
            newUserInfo.photoWall = ""
        }
        viewModel.bindUser(newUserInfo)
    } else {
        setLiveValue(
            viewModel.userInfoUpdateResult, Result2.Failed(ProfileFilePartlyUploadError()), true
        )
    }
}
