/*
 * Holds the parameters for one selection launch; a null clipParamData sends no clip settings.
 */
package com.lanlatix.frame.imageselect

import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.model.MediaType

data class SelectImageRequest(
    val maxNum: Int = 1,
    val source: String = "",
    val clipParamData: ClipParamData? = null,
    val mediaType: MediaType = MediaType.IMAGE
)
