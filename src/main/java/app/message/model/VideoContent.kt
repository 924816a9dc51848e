/*
 * Holds a video's cover URL, video URL, width and height, which Gson reads and writes under the
 * JSON keys in each SerializedName.
 */
package app.message.model

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class VideoContent(
    @Must
    @SerializedName("width")
    val width: Int,
    @Must
    @SerializedName("height")
    val height: Int,
    @Must
    @SerializedName("coverUrl")
    val coverUrl: String,
    @Must
    @SerializedName("videoUrl")
    val videoUrl: String
) {
    /**
     * Folds the fields with multiplier 31 in the order coverUrl, videoUrl, width, height. Every
     * field compared by the generated equals is hashed here, so equal objects get equal hashes.
     */
    override fun hashCode(): Int =
        ((coverUrl.hashCode() * 31 + videoUrl.hashCode()) * 31 + width) * 31 + height

    override fun toString(): String =
        "VideoContent(coverUrl=$coverUrl, videoUrl=$videoUrl, width=$width, height=$height)"
}
