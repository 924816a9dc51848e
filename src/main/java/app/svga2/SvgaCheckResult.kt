package app.svga2

/**
 * inValidFrameList holds the numbers of the frames that failed the check.
 */
data class SvgaCheckResult(
    val name: String,
    val width: Int,
    val height: Int,
    val fps: Int,
    val frames: Int,
    val isFpsValid: Boolean,
    val inValidFrameList: ArrayList<Int>,
    val frameBitmapRamSize: Long
)
