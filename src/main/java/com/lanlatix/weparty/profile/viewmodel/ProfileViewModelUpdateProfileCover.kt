/*
 * Uploads the local cover images that are not yet in the view model's noteNameCache, running the
 * uploads at the same time, then rebuilds the user's cover list and binds an updated copy of the
 * user. Each successful result is stored in the cache under its local path, so a later call skips
 * files that were already uploaded. The new cover list is bound only when every upload that was
 * started succeeds; otherwise a partial-upload failure is posted to userInfoUpdateResult.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.data.ProfileFilePartlyUploadError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import profile.adapter.ProfileEditPhotoItemData
import app.common.base.Result2

private suspend fun CoroutineScope.updateProfileCover(
    viewModel: ProfileViewModel, userInfo: UserInfo, coverPathList: MutableList<ProfileEditPhotoItemData>?
) {
    val newUserInfo = userInfo.copy()
    // A null or empty list clears both cover fields and binds at once, with no uploads.
    if (coverPathList.isNullOrEmpty()) {
        newUserInfo.apply {
            personalCoverList = emptyList()
            personalCover = ""
        }
        viewModel.bindUser(newUserInfo)
        return
    }
    val coverDListDef: MutableList<Deferred<Result2<String>>> = mutableListOf()
    var needLoadCoverList: List<String> = emptyList()
    if (coverPathList.isNotEmpty()) {
        val coverPathNeedUploadList = coverPathList.map {
            it.photoPath
        }.filterNotNull().filter { path ->
            !viewModel.noteNameCache.containsKey(path)
        }
        needLoadCoverList = coverPathNeedUploadList
        // Deferreds are added in the same order as the path list, so index i of the awaited
        // results belongs to needLoadCoverList[i].
        coverPathNeedUploadList.forEach { f ->
            coverDListDef.add(async {
                viewModel.updateProfileCoverUpload(f)
            })
        }
    }
    val coverAll: List<Result2<String>> = coverDListDef.awaitAll()
    coverAll.forEachIndexed { index, result2 ->
        val path = needLoadCoverList[index]
        if (result2 is Result2.Success) {
            viewModel.noteNameCache[path] = result2.data
        }
    }
    // Compares the number of uploads with the number of successes: with paths B and C uploaded,
    // both must succeed (2 == 2), while one failure gives 2 against 1 and takes the failure
    // branch.
    if (needLoadCoverList.size == coverAll.filterIsInstance<Result2.Success<String>>().size) {
        // Each item keeps its existing photoUrl; otherwise it takes the cached upload result and
        // writes it back into the item. Items with neither are dropped.
        val imageZ = coverPathList.mapNotNull { uploadData ->
            val image = uploadData.photoUrl
            if (image == null) {
                val gg = viewModel.noteNameCache[uploadData.photoPath]
                if (gg == null) {
                    null
                } else {
                    uploadData.photoUrl = gg
                    gg
                }
            } else {
                image
            }
        }
        newUserInfo.apply {
            personalCoverList = if (imageZ.isNotEmpty()) {
                imageZ
            } else {
                emptyList()
            }
            personalCover = ""
        }
        viewModel.bindUser(newUserInfo)
    } else {
        setLiveValue(
            viewModel.userInfoUpdateResult, Result2.Failed(ProfileFilePartlyUploadError()), true
        )
    }
}
