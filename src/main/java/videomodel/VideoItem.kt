/*
 * Immutable record of one video's id, path, url, duration and size.
 */
package videomodel

data class VideoItem(
    val id: Int,
    val path: String,
    val url: String,
    val duration: Int,
    val size: Long
) {
    override fun toString(): String {
        return "VideoItem(id=$id, path=$path, url=$url, duration=$duration, size=$size)"
    }
}
