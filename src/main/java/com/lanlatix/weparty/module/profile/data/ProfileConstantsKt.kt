/*
 * Provides the default avatar URL, which the OSS service builds from a fixed path through the
 * lazyNone delegate.
 */
@file:JvmName("ProfileConstantsKt")

package com.lanlatix.weparty.module.profile.data

import com.lanlatix.frame.oss.getOssService
import app.common.base.lazyNone

val DEFAULT_AVATAR_URL by lazyNone {
    getOssService().buildUrl("/audit/avatar_default.png")
}
