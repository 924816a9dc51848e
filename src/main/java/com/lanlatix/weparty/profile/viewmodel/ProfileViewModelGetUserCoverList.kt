/*
 * On resume, reloads the cover list by passing null to getUserCoverList.
 */
package com.lanlatix.weparty.profile.viewmodel

suspend fun ProfileViewModel.getUserCoverListResume() = getUserCoverList(null)
