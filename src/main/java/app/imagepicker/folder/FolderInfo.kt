/*
 * Groups the media entries of one folder with its name, cover path, item count and media type.
 */
package app.imagepicker.folder

import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.weparty.imageselect.model.MediaType

data class FolderInfo(
    val folders: ArrayList<MediaInfo>,
    var coverFilePath: String?,
    val folderName: String,
    var imageCount: Int,
    val mediaType: MediaType
)
