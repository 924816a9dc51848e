package image

/**
 * Size (viewBox width and height), frame rate and frame count of a loaded SVGA movie.
 */
class SvgaImageInfo(
    val width: Double,
    val height: Double,
    val fps: Int,
    val frames: Int
)
