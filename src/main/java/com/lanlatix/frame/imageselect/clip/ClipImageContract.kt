/*
 * Lazily built shared preset: DensityUtil.dp(10f) padding, 1.0 ratio, high quality.
 */
package com.lanlatix.frame.imageselect.clip

import com.lanlatix.frame.util.DensityUtil

val avatarClipParam by lazy {  ClipParamData(DensityUtil.dp(10f), 1.0, true) }
