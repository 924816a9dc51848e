/*
 * Describes a media picker request: item count (one by default), source label, optional clip
 * settings, media type (image by default), GIF option, tip and cover expiry.
 */
package com.lanlatix.weparty.imageselect

import com.lanlatix.weparty.imageselect.clip.ClipParamData
import com.lanlatix.weparty.imageselect.clip.MesTipData
import com.lanlatix.weparty.imageselect.model.MediaType

data class SelectImageRequest(
    val maxNum: Int = 1,
    val source: String = "",
    val clipParamData: ClipParamData? = null,
    val mediaType: MediaType = MediaType.IMAGE,
    //是否启用gif
    val gifOpt: Boolean? = false,
    val mesTip: MesTipData? = null,
    val coverExpireTime: Long? = null
)
