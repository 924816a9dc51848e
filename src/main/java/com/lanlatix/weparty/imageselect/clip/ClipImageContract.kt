/*
 * Turns a ClipImageRequest into the intent extras that ClipImageActivity reads, and remembers the
 * input and output paths on the contract instance. parseResult then pairs the result code with the
 * paths from the most recent createIntent call and ignores the returned intent.
 */
package com.lanlatix.weparty.imageselect.clip

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ClipImageContract : ActivityResultContract<ClipImageRequest, ClipImageResult>() {
    /**
     * Written by createIntent and read by parseResult, so a single instance reflects only the last
     * launch.
     */
    var inputPath: String = ""
    var outputPath: String = ""
    override fun createIntent(context: Context, input: ClipImageRequest): Intent {
        inputPath = input.inputPath
        outputPath = input.outputPath
        return Intent(context, ClipImageActivity::class.java)
            .putExtra("horizontal_padding",
                input.clipParamData.clipViewHorizontalPaddingDp
            )
            .putExtra("width_height_ratio", input.clipParamData.clipWidthHeightRatio)
            .putExtra("image_path", input.inputPath)
            .putExtra("output_image_path",  outputPath)
            .putExtra("extra_high_quality", input.clipParamData.useHighQuality)
    }

    /**
     * Any inline "data" bitmap in the intent is not read here.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ClipImageResult {
        return ClipImageResult(
            resultCode,
            inputPath,
            outputPath,
        )
    }
}
