package com.lanlatix.weparty.imageselect.clip

/**
 * resultCode：result code
 * inputPath：图片输入路径
 * outputPath：图片输出路径
 */
data class ClipImageResult(
    val resultCode: Int,
    val inputPath: String,
    val outputPath: String
)
