/*
 * Returns a suspend block that fetches a uid's match tags through ProfileModule only when invoked.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.base.Result2
import tag.MatchTag
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.CoroutineScope

fun ProfileViewModel.fetchUserTagsDef(uid: Long): suspend CoroutineScope.() -> Result2<List<MatchTag>> = {
    ProfileModule.fetchUserTags(uid)
}
