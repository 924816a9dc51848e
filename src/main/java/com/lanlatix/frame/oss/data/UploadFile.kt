package com.lanlatix.frame.oss.data

/**
 * A file to upload to object storage: a local file (LocalFile) or bytes in memory (ByteFile).
 * The object name is built from the fileType's dir, the scene's directory, fileName (the current
 * time when empty) and the type's suffix.
 */
sealed class UploadFile(
    val fileType: FileType,
    val fileName: String,
    val isPublic: Boolean,
    val scene: SceneDirectory?,
    val isCompress: Boolean,
    val isDeleteAfterUploaded: Boolean
) {

    /**
     * A file on disk; path is replaced by the compressed copy's path when the upload compresses it.
     */
    class LocalFile(
        var path: String,
        fileType: FileType,
        fileName: String = "",
        isPublic: Boolean = false,
        scene: SceneDirectory? = null,
        isCompress: Boolean = false,
        isDeleteAfterUploaded: Boolean = false
    ) : UploadFile(fileType, fileName, isPublic, scene, isCompress, isDeleteAfterUploaded)

    class ByteFile(
        val bytes: ByteArray,
        fileType: FileType,
        fileName: String = "",
        isPublic: Boolean = false,
        scene: SceneDirectory? = null
    ) : UploadFile(fileType, fileName, isPublic, scene, false, false)

    /**
     * dir is the storage folder of the type; suffix the file extension used when the name has
     * none of its own (empty: taken from the local path).
     */
    enum class FileType(
        val dir: String,
        val suffix: String,
        val isImageCompressible: Boolean = false,
        val isVideoCompressible: Boolean = false
    ) {
        IMAGE("image", "jpg", isImageCompressible = true),
        GIF("image", "gif"),
        VIDEO("video", "mp4", isVideoCompressible = true),
        ROOM_CHAT_IMAGE("room_chat", "jpg", isImageCompressible = true),
        ROOM_CHAT_IMAGE_GIF("room_chat", "gif"),
        LOG("log", "zip"),
        LONG_STRING("string", "txt"),
        TYPE_OF_FILE("file", ""),
    }
}
