/*
 * Builds the default avatar URL once, on the first read of DEFAULT_AVATAR_URL.
 */
package com.lanlatix.weparty.profile.data

import com.lanlatix.frame.oss.getOssService

val defaultAvatarUrlLazy: Lazy<String> = lazy { getOssService().getFullUrl("/audit/avatar_default.png") }
val DEFAULT_AVATAR_URL: String
    get() = defaultAvatarUrlLazy.value
