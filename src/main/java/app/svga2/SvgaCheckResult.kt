package app.svga2

/**
 * inValidFrameList holds the frames that failed the check, with their bitmap sizes.
 */
data class SvgaCheckResult(
    val name: String,
    val width: Int,
    val height: Int,
    val fps: Int,
    val frames: Int,
    val isFpsValid: Boolean,
    val inValidFrameList: ArrayList<SvgaFrameBitmapInfo>,
    val frameBitmapRamSize: Long
)
