package com.lanlatix.weparty.imageselect.clip

/**
 * @param inputPath 待裁剪图片路径地址
 * @param outputPath 裁剪成功后的图片路径地址
 *
 */
data class ClipImageRequest(
    val inputPath: String,
    val outputPath: String,
    val clipParamData: ClipParamData
)
