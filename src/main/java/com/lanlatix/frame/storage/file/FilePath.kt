package com.lanlatix.frame.storage.file

import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.Md5Utils
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.frame.util.LinkTextHelper
import java.io.File

// 获取手机永久存储的应用路径
// Named apart from getPublicFilesPath() on the JVM, which returns the same value.
@get:JvmName("publicFilesPathValue")
val publicFilesPath by lazy {
    // Without mounted external storage, or when getExternalFilesDir returns null, files go to the
    // private files directory, so the value is never null.
    if (FileUtils2.isExternalStorageMounted()) {
        AppManager.appContext.getExternalFilesDir(null)?.absolutePath
    } else {
        null
    } ?: getPrivateFilesPath()
}

// 获取公共缓存目录
val publicCachePath by lazy {
    (
        if (FileUtils2.isExternalStorageMounted()) {
            // externalCacheDir can be null even when storage is mounted; the trailing elvis covers
            // that case too.
            AppManager.appContext.externalCacheDir?.absolutePath
        } else {
            getPrivateCachePath()
        }
        ) ?: getPrivateCachePath()
}

// 获得私有文件目录的绝对路径。
// Named apart from getPrivateFilesPath() on the JVM, which returns the same value.
@get:JvmName("privateFilesPathValue")
val privateFilesPath by lazy {
    AppManager.appContext.filesDir.absolutePath
}

// 私有缓存目录
// Named apart from getPrivateCachePath() on the JVM, which returns the same value.
@get:JvmName("privateCachePathValue")
val privateCachePath by lazy {
    AppManager.appContext.cacheDir.absolutePath
}

// 默认的sp存储位置
val defaultSpPath by lazy {
    val tempPath = AppManager.appContext.filesDir.absolutePath
    val sb = StringBuilder()
    // filesDir on Android always has a path, so this check only guards against an empty string;
    // with one, the result would be the relative "sp/".
    if (!tempPath.isNullOrEmpty()) {
        sb.append(tempPath).append(File.separator)
    }
    sb.append("sp").append(File.separator).toString().run {
        // If the directory cannot be created, preferences fall back to the private cache directory
        // root rather than a sub-directory.
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

// Named apart from getCacheDir() on the JVM, which returns the same value.
@get:JvmName("cacheDirValue")
val cacheDir by lazy {
    // The public files path always has a value, so the empty check below only matters if
    // getPublicFilesPath changes; the result ends with a separator, e.g. ".../files/wecache/".
    val path = getPublicFilesPath()
    val sb = StringBuilder()
    if (!path.isNullOrEmpty()) {
        sb.append(path).append(File.separator)
    }
    sb.append("wecache").append(File.separator).toString().run {
        // On failure every sub-directory shares the private cache root, so callers cannot assume
        // the path holds only their own files.
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

val tempDir by lazy {
    val path = getPublicFilesPath()
    val sb = StringBuilder()
    if (!path.isNullOrEmpty()) {
        sb.append(path).append(File.separator)
    }
    sb.append("wetemp").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

val downloadDir by lazy {
    val path = getPublicFilesPath()
    val sb = StringBuilder()
    if (!path.isNullOrEmpty()) {
        sb.append(path).append(File.separator)
    }
    sb.append("wedownload").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

// Named apart from getImageProgressPath() on the JVM, which returns the same value.
@get:JvmName("imageProgressPathValue")
val imageProgressPath by lazy {
    val path = getPublicFilesPath()
    val sb = StringBuilder()
    if (!path.isNullOrEmpty()) {
        sb.append(path).append(File.separator)
    }
    sb.append("image_progress").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

val videoProgressPath by lazy {
    val path = getPublicFilesPath()
    val sb = StringBuilder()
    if (!path.isNullOrEmpty()) {
        sb.append(path).append(File.separator)
    }
    sb.append("video_progress").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

val clipImagePath by lazy {
    val path = getPublicFilesPath()
    val sb = StringBuilder()
    if (!path.isNullOrEmpty()) {
        sb.append(path).append(File.separator)
    }
    sb.append("clip_image").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

val takePhotoImagePath by lazy {
    val path = getPublicFilesPath()
    val sb = StringBuilder()
    if (!path.isNullOrEmpty()) {
        sb.append(path).append(File.separator)
    }
    sb.append("take_photo").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

val videoPath by lazy {
    val path = getPublicFilesPath()
    val sb = StringBuilder()
    if (!path.isNullOrEmpty()) {
        sb.append(path).append(File.separator)
    }
    sb.append("video").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

/**
 * xlog综合存储路径
 * */
val releaseXlogPath: String by lazy {
    val logPath = getPublicFilesPath()
    val sb = StringBuilder()
    if (!logPath.isNullOrEmpty()) {
        sb.append(logPath).append(File.separator)
    }
    sb.append("xlog").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

val backupXlogPath: String by lazy {
    // Unlike the others, this has no trailing separator and the directory is not created here.
    AppManager.appContext.filesDir.toString() + File.separator + "xlog"
}

val logPath: String by lazy {
    // releaseXlogPath is non-null and always falls back to the private cache, so backupXlogPath is
    // never read here.
    releaseXlogPath ?: backupXlogPath
}

val xlogZipPath: String by lazy {
    val logPath = getPublicFilesPath()
    val sb = StringBuilder()
    if (!logPath.isNullOrEmpty()) {
        sb.append(logPath).append(File.separator)
    }
    sb.append("xlogz").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

val rtcLogPath by lazy {
    val logPath = getPublicFilesPath()
    val sb = StringBuilder()
    if (!logPath.isNullOrEmpty()) {
        sb.append(logPath).append(File.separator)
    }
    sb.append("rtc").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

val tcMediaXLog: String by lazy {
    val rtcLogPath = getPublicFilesPath()
    val sb = StringBuilder()
    if (!rtcLogPath.isNullOrEmpty()) {
        sb.append(rtcLogPath).append(File.separator)
    }
    sb.append("TCMediaXLog").append(File.separator).toString().run {
        if (FileUtils2.ensureDirectoryPath(this)) this else getPrivateCachePath()
    }
}

/**
 * The first call fixes the location for the process lifetime; a later change in storage state is
 * not seen.
 */
fun getPublicFilesPath() = publicFilesPath

/**
 * The sub-directory sits under cacheDir and is not created by this call.
 */
fun getSubDirPath(cacheSubDir: DirNameProvider): String {
    return File(getCacheDir(), cacheSubDir.getSubDirName()).absolutePath
}

fun getImageProgressPath(): String {
    return imageProgressPath
}

/**
 * url对应的本地缓存文件路径
 */
fun getUrlCachePath(url: String): String {
    val name = LinkTextHelper.normalizeUrl(url)
    // The file name is the md5 of the normalized URL plus the text after the last dot of its final
    // path segment, so "a/b.png" gets ".png"; a final segment without a dot is repeated whole as the extension.
    return File(getCacheDir(), Md5Utils.md5(name) + "." + urlExtension(name.toString().substringBefore('?').substringBefore('#'))).absolutePath
}

/**
 * The text after the last dot of the url's final path segment, so it never holds a "/"; a final
 * segment without a dot is returned whole. Query strings and fragments are not stripped.
 */
fun urlExtension(url: String): String = url.substringAfterLast('/').substringAfterLast('.')

fun getPrivateCachePath(): String {
    return privateCachePath
}

fun getPrivateFilesPath(): String {
    return privateFilesPath
}

fun getCacheDir(): String {
    return cacheDir
}
