/*
 * Carries a picker outcome back to the caller: source, result code, an optional path and URI
 * string, media type, and any picked items.
 */
package com.lanlatix.weparty.imageselect

import com.lanlatix.weparty.imageselect.clip.ClipParamData
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.weparty.imageselect.model.MediaType

data class SelectImageResult(
    val source: String,
    val resultCode: Int,
    val path: String? = null,
    val uri: String? = null,
    val mediaType: MediaType,
    val mediaInfos: List<MediaInfo>?,
    val clipParamData: ClipParamData? = null
)
