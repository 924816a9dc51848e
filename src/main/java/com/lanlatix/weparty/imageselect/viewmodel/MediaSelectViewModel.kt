/*
 * Loads device images and videos from MediaStore and groups them into FolderInfo albums. It also
 * extracts video thumbnails on demand. load picks loadImages, loadVideos or both, depending on the
 * requested MediaType, and each loader runs on the thread pool and returns a map from folder name
 * to items. load then sorts each folder newest first and optionally adds an "all" album built from
 * every item. It publishes the result by replacing folders on the UI dispatcher and posting the
 * first folder to folderLiveData. Thumbnail requests are tracked per URL in thumbJobs so a
 * repeated request replaces the older one, and onCleared cancels whatever is still pending.
 */
package com.lanlatix.weparty.imageselect.viewmodel

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import applog.Logger
import closeable.closeQuietly
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.model.ImageInfo
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.model.VideoInfo
import app.imagepicker.folder.FolderInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.ResourceUtils
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import java.io.File

class MediaSelectViewModel : BaseViewModel() {

    /**
     * Replaced as a whole on the UI dispatcher each time load finds at least one folder; index 0
     * is the folder also posted to folderLiveData.
     */
    val folders: ArrayList<FolderInfo> = arrayListOf()
    val folderLiveData = MutableLiveData<FolderInfo>()
    /**
     * The single folder key under which loadVideos groups every video, whatever directory each
     * video sits in.
     */
    private val videoFolderName = ResourceUtils.getString(R.string.video_select_video)

    /**
     * One pending thumbnail job per URL; an entry is removed only after its callback has run, or
     * when onCleared empties the map.
     */
    private val thumbJobs = LinkedHashMap<String, Job>()

    /**
     * Cancels any earlier job for the same url before starting a new one, so only the latest
     * request for a URL can reach its callback.
     */
    fun loadThumb(context: Context, url: String, onCallback: (Bitmap?) -> Unit) {
        thumbJobs[url]?.cancel()
        thumbJobs[url] = viewModelScope.launch {
            var thumb: Bitmap? = null
            runCatching {
                // Frame extraction runs on the thread pool, while the rest of the coroutine,
                // including the callback and the map update, runs on viewModelScope's main-thread
                // dispatcher.
                thumb = withContext(Dispatcher.threadPoolDispatcher) {
                    val retriever = MediaMetadataRetriever()
                    var bitmap: Bitmap? = null
                    try {
                        retriever.setDataSource(context, url.toUri())
                        // Takes a representative frame with no explicit time. A failure here
                        // leaves bitmap null, so the callback receives null rather than an
                        // exception.
                        bitmap = retriever.frameAtTime
                    } catch (e: Exception) {
                        Logger.w(
                            "tag_image_select_load",
                            "getThumbnail, url:$url, error:$e",
                            null
                        )
                    } finally {
                        try {
                            // Released in finally so the native retriever is freed whether or not
                            // extraction succeeded; a release error is only logged.
                            retriever.release()
                        } catch (e: Exception) {
                            Logger.w(
                                "tag_image_select_load",
                                "getThumbnail, retriever release error:$e",
                                null
                            )
                        }
                    }
                    bitmap
                }
            }.onFailure {
                // runCatching also captures a cancellation. The isActive check below then stops
                // such a job from calling back.
                Logger.w("tag_image_select_load", "loadThumb, error:$it", null)
            }
            // Deliver only if this job was neither cancelled nor replaced
            if (isActive) {
                onCallback(thumb)
                // Removal happens only on delivery, so the map entry of a cancelled job is left to
                // the job that replaced it.
                thumbJobs.remove(url)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Snapshots the jobs before clearing the map, so every job can still be cancelled after
        // the map is emptied.
        val stopJob = thumbJobs.values.toList()
        thumbJobs.clear()
        stopJob.forEach { it.cancel() }
        Logger.i("tag_image_select_load", "onCleared", null)
    }

    fun load(mediaType: MediaType) {
        viewModelScope.launch {
            // Only VIDEO hides the combined "all" album; IMAGE and ALL both prepend it.
            var showAll = true
            val folderMap = when(mediaType) {
                MediaType.IMAGE -> {
                    HashMap<String, ArrayList<MediaInfo>>().apply {
                        putAll(loadImages())
                    }
                }
                MediaType.VIDEO -> {
                    showAll = false
                    HashMap<String, ArrayList<MediaInfo>>().apply {
                        putAll(loadVideos())
                    }
                }
                MediaType.ALL -> {
                    HashMap<String, ArrayList<MediaInfo>>().apply {
                        putAll(loadImages())
                        // Keys are folder names, so a video key equal to an image folder name
                        // replaces that image folder's entry here.
                        putAll(loadVideos())
                    }
                }
            }

            withContext(Dispatcher.threadPoolDispatcher) {
                val folderList = arrayListOf<FolderInfo>()
                val startTime = SystemClock.elapsedRealtime()
                Logger.i("tag_image_select_load", "sortFolders start, folderMapSize:${folderMap.size}", null)
                val iterator = folderMap.entries.iterator()
                val allFolder = FolderInfo(
                    arrayListOf(),
                    "",
                    ResourceUtils.getString(R.string.imageselect_all_photos),
                    0,
                    MediaType.ALL
                )
                val allMediaList = allFolder.folders
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val mediaList = entry.value
                    // Empty folders are dropped; loadVideos can return its key with an empty list
                    // when no video rows pass its filters.
                    if(mediaList.isEmpty()) {
                        continue
                    }
                    // Orders each folder newest first, so mediaList[0] supplies both the cover
                    // path and the folder's type.
                    mediaList.sortWith { o1, o2 ->
                        (o2.lastUpdateTime - o1.lastUpdateTime).toInt()
                    }
                    val folder = FolderInfo(
                        mediaList,
                        mediaList[0].filePath,
                        entry.key,
                        mediaList.size,
                        if (mediaList[0] is VideoInfo) MediaType.VIDEO else MediaType.IMAGE
                    )
                    allMediaList.addAll(mediaList)
                    // The all album's count is the sum of the non-empty folders, e.g. folders of 3
                    // and 5 items give 8.
                    allFolder.imageCount += folder.imageCount
                    folderList.add(folder)
                }
                allMediaList.sortWith(compareByDescending { it.lastUpdateTime })
                // The combined list is sorted newest first, so its cover is the newest item
                // overall, and it is null when no folder had items.
                allFolder.coverFilePath = allMediaList.getOrNull(0)?.filePath
                if(showAll) {
                    // Inserted at index 0 before the stable count sort, so on a tie (a single
                    // folder with the same count) the all album stays first.
                    folderList.add(0, allFolder)
                }
                if (folderList.size > 1) {
                    // Largest album first: with counts 3 and 5 plus all=8 the order becomes
                    // all(8), 5, 3. With showAll and no media, the list holds only the empty all
                    // album and it is still published.
                    folderList.sortWith(compareByDescending { it.imageCount })
                }
                Logger.i("tag_image_select_load", "sortFolders end, useTime:${SystemClock.elapsedRealtime() - startTime}, folderListSize:${folderList.size}", null)
                if (folderList.isNotEmpty()) {
                    // The shared folders list is mutated and LiveData is set only on the UI
                    // dispatcher; nothing is published when the list is empty (VIDEO with no
                    // videos).
                    withContext(Dispatcher.uiDispatcher) {
                        folders.clear()
                        folders.addAll(folderList)
                        folderLiveData.setLiveValue(folders[0], true)
                    }
                }
            }
        }
    }

    private suspend fun loadImages(): HashMap<String, ArrayList<MediaInfo>> = withContext(Dispatcher.threadPoolDispatcher) {
        val startTime = SystemClock.elapsedRealtime()
        Logger.i("tag_image_select_load", "loadImages, start", null)
        val imageMap = HashMap<String, ArrayList<MediaInfo>>()
        val mediaType =
            arrayListOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
        var cursor: Cursor? = null
        try {
            // A null projection returns every column. Rows are filtered by MEDIA_TYPE and ordered
            // by DATE_MODIFIED ascending, which load re-sorts anyway.
            cursor = AppManager.getAppContext().contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                mediaType.toTypedArray(),
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            if (cursor != null) {
                val idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                val filePathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
                while (cursor.moveToNext()) {
                    val imageId = cursor.getInt(idIndex)
                    val path = cursor.getString(filePathIndex)
                    // Rows without a file path, or whose path yields no URI, are skipped and never
                    // reach any folder.
                    if (path.isNullOrEmpty()) {
                        continue
                    }
                    val uri = AppManager.getAppContext().getUri(File(path))
                    if (uri.isNullOrEmpty()) {
                        continue
                    }
                    val lastUpdateTime = cursor.getLong(dateIndex)
                    val file = File(path)
                    val info = ImageInfo(path, uri, lastUpdateTime)
                    // Groups by the name of the parent directory only, so same-named directories
                    // in different locations merge into one folder; a path with no parent goes
                    // under "/".
                    val folderName = file.parentFile?.name ?: "/"
                    var items = imageMap[folderName]
                    if(items == null) {
                        items = arrayListOf<MediaInfo>(info)
                        imageMap[folderName] = items
                    } else {
                        items.add(info)
                    }
                }
            } else {
                Logger.w("tag_image_select_load", "loadImages, cursor is null", null)
                // Returns the empty map without the end log; with an exception instead, the catch
                // logs it and the method returns whatever folders were built before the failure.
                return@withContext imageMap
            }
        } catch (e: Exception) {
            // The catch also swallows a failed query, so load proceeds with an empty or partial
            // map instead of failing.
            Logger.w("tag_image_select_load", "loadImages e:$e", null)
        } finally {
            cursor.closeQuietly()
        }
        Logger.i("tag_image_select_load", "loadImages end, useTime:${SystemClock.elapsedRealtime() - startTime}, mapSize:${imageMap.size}", null)
        imageMap
    }

    private suspend fun loadVideos(): HashMap<String, ArrayList<MediaInfo>> = withContext(Dispatcher.threadPoolDispatcher) {
        val startTime = SystemClock.elapsedRealtime()
        Logger.i("tag_image_select_load", "loadVideos, start", null)
        val videoMap = HashMap<String, ArrayList<MediaInfo>>()
        val mediaType =
            arrayListOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
        var cursor: Cursor? = null
        try {
            cursor = AppManager.getAppContext().contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                mediaType.toTypedArray(),
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            if (cursor != null) {
                val idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                val filePathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val durationIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)
                val sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                // All videos collect into one list, unlike images, which are split by directory.
                val medias = arrayListOf<MediaInfo>()
                while (cursor.moveToNext()) {
                    val path = cursor.getString(filePathIndex)
                    if (path.isNullOrEmpty()) {
                        continue
                    }
                    val uri = AppManager.getAppContext().getUri(File(path))
                    if (uri.isNullOrEmpty()) {
                        continue
                    }
                    val videoId = cursor.getInt(idIndex)
                    val lastUpdateTime = cursor.getLong(dateIndex)
                    // Duration and size are read from the same row. A missing column gives index
                    // -1, and the resulting cursor exception ends the loop in the catch.
                    val duration = cursor.getInt(durationIndex)
                    val size = cursor.getLong(sizeIndex)
                    medias.add(VideoInfo(path, uri, lastUpdateTime, duration, size))
                }
                // Set only after the loop finishes, so an exception partway through leaves
                // videoMap empty and discards the videos read so far.
                videoMap[videoFolderName] = medias
            } else {
                Logger.w("tag_image_select_load", "loadVideos, cursor is null", null)
                return@withContext videoMap
            }
        } catch (e: Exception) {
            Logger.w("tag_image_select_load", "loadVideos e:$e", null)
        } finally {
            cursor.closeQuietly()
        }
        Logger.i("tag_image_select_load", "loadVideos end, useTime:${SystemClock.elapsedRealtime() - startTime}, mapSize:${videoMap.size}", null)
        videoMap
    }
}
