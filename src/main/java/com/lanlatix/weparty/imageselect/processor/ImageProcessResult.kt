/*
 * Bundles the final image path, its width and height, and the output path of each step.
 */
package com.lanlatix.weparty.imageselect.processor

data class ImageProcessResult(
    val resultPath: String,
    val imageWidth: Int,
    val imageHeight: Int,
    /**
     * 处理过程中每一步输出的路径
     */
    val processPath: List<String>
)
