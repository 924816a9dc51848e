/*
 * Uploads the image at the given path by delegating to uploadPhotoWall.
 */
package com.lanlatix.weparty.profile.viewmodel

suspend fun ProfileViewModel.updateProfileCoverUpload(avatarSrcPath: String) = uploadPhotoWall(avatarSrcPath)
