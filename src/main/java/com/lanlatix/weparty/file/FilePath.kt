/*
 * Builds and caches directory path strings, one per feature area, under either the public or the
 * private files root supplied by the storage module. Every property follows the same steps on
 * first read: it appends the root and a separator if the root is non-null and non-empty, then the
 * folder name and a trailing separator. It then passes the string to
 * FileUtils2.ensureDirectoryPath and keeps it only when that returns true. Kotlin's default lazy
 * is synchronized, so concurrent first reads compute a value once. The roots are read only at that
 * moment, so they must be ready before any property is first touched.
 */
package com.lanlatix.weparty.file

import com.lanlatix.frame.storage.file.privateCachePath
import com.lanlatix.frame.storage.file.privateFilesPath
import com.lanlatix.frame.storage.file.publicFilesPath
import com.lanlatix.frame.util.DirUtils as FileUtils2
import java.io.File

/**
 * Each path is built once on first use as "<root>/<name>/".
 * If that directory can't be used, privateCachePath is returned instead.
 */
object FilePath {

    /**
     * Shared-preference folder under the private files root. With privateFilesPath "/root" and
     * separator "/", the result is "/root/sp/".
     */
    val spPath by lazy {
        StringBuilder().apply {
            // A null or empty root adds nothing, so the string becomes the relative "sp/" and that
            // is what gets checked.
            privateFilesPath?.let { myPrivateFilesPath ->
                if (myPrivateFilesPath.isNotEmpty()) {
                    append(myPrivateFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            // The chained apply blocks all act on the same StringBuilder, so the folder name lands
            // right after the optional root prefix.
            append("sp")
        }.apply {
            // The trailing separator lets callers append a file name directly, as in spPath +
            // "name".
            append(File.separator)
        }.toString().run {
            // ensureDirectoryPath's Boolean picks the result. Because lazy stores whatever this
            // returns, a false on first read fixes the value to privateCachePath for the life of
            // the process, and the check is never retried.
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Shared images go under the public files root, for example "/pub/share_image/" when
     * publicFilesPath is "/pub".
     */
    val shareImagePath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("share_image")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Web content folder under the public root. It resolves independently of the other properties,
     * so its check can fail while others succeed.
     */
    val webPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("web")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Audio folder under the public root, built as "<public>/audio/".
     */
    val audioPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("audio")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Offline H5 folder uses the private root, like spPath, and falls back to privateCachePath on
     * a failed check.
     */
    val offlineH5 by lazy {
        StringBuilder().apply {
            privateFilesPath?.let { myPrivateFilesPath ->
                if (myPrivateFilesPath.isNotEmpty()) {
                    append(myPrivateFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("offline_h5")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Private to this object, so it can only be read from inside FilePath. Its folder name keeps
     * this exact mixed case.
     */
    private val tcMediaXLog by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("TCMediaXLog")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * RTC log folder under the public root. It is private, so code outside this object cannot read
     * it.
     */
    private val rtcLogPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("rtc")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * HTTP cache folder under the public root, built as "<public>/http_cache/".
     */
    val httpCachePath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("http_cache")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * General file folder named "file" under the public root.
     */
    val filePath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("file")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Video cache folder. It differs from oldVideoPath, which is the "video" folder on the same
     * root.
     */
    val videoCachePath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("video_cache")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Unlike the other old-prefixed entries, the gift folder is built on the private files root.
     */
    val oldGiftPath by lazy {
        StringBuilder().apply {
            privateFilesPath?.let { myPrivateFilesPath ->
                if (myPrivateFilesPath.isNotEmpty()) {
                    append(myPrivateFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("gift")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Theme folder under the public root, built as "<public>/theme/".
     */
    val oldThemePath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("theme")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Car folder under the public root, with the same null/empty handling of the root as the other
     * properties.
     */
    val oldCarPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("car")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Rocket folder under the public root, built as "<public>/rocket/".
     */
    val oldRocketPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("rocket")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * The folder name is "avatarFrame" in camel case, unlike the snake_case names used elsewhere.
     */
    val oldAvatarFrame by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("avatarFrame")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Activity folder under the public root.
     */
    val oldActivityPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("activity")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Level folder under the public root.
     */
    val oldLevelPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("level")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * The folder name is "cp", so the result is "<public>/cp/".
     */
    val oldCpPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("cp")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Plain "video" folder, kept separate from videoCachePath's "video_cache".
     */
    val oldVideoPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("video")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Emotion folder under the public root.
     */
    val oldEmotionPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("emotion")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * Skin folder under the public root.
     */
    val oldSkinPath by lazy {
        StringBuilder().apply {
            publicFilesPath?.let { myPublicFilesPath ->
                if (myPublicFilesPath.isNotEmpty()) {
                    append(myPublicFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("skin")
        }.apply {
            append(File.separator)
        }.toString().run {
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

    /**
     * The xlog folder sits under the private files root and is visible only inside this object.
     */
    private val oldLogPath by lazy {
        StringBuilder().apply {
            privateFilesPath?.let { myPrivateFilesPath ->
                if (myPrivateFilesPath.isNotEmpty()) {
                    append(myPrivateFilesPath)
                    append(File.separator)
                }
            }

        }.apply {
            append("xlog")
        }.apply {
            append(File.separator)
        }.toString().run {
            // As with every property here, a false check returns privateCachePath, which several
            // properties may then share as one folder.
            if (FileUtils2.ensureDirectoryPath(this)) this else privateCachePath
        }
    }

}
