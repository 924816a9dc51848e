/*
 * Reads images and/or videos from the MediaStore on the IO dispatcher and groups them into lists
 * by folder. It then builds MediaFolder entries on the main handler's thread, sorts them and
 * publishes the first one. load chooses which loaders run from the MediaType and merges their maps
 * into folderMap. Image lists are keyed by parent directory name, while all videos share one list
 * keyed by the localized video folder name. sortFolders sorts each list newest first, adds a
 * folder holding every item, and orders all folders by count.
 */
package com.lanlatix.frame.imageselect.viewmodel

import resources.CachedAddresses
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.imageselect.R
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.IoUtils
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.ImageItem
import media.MediaFolder
import media.MediaItem
import media.VideoItem
import applog.Logger
import java.io.File

class MediaSelectViewModel : BaseViewModel() {
    /**
     * sortFolders runs on this handler's thread, because it changes folders and sets
     * currentFolder.
     */
    private val mainHandler: Handler = Dispatcher.mainHandler()

    /**
     * Filled by sortFolders. After sorting, index 0 holds the folder with the largest count.
     */
    val folders: ArrayList<MediaFolder> = ArrayList()
    /**
     * Maps a folder name to its items. Because putAll replaces existing keys, an entry from
     * loadVideos wins over an image entry with the same key.
     */
    private val folderMap: HashMap<String, ArrayList<MediaItem>> = hashMapOf()
    /**
     * Stays unset when no folder has any items.
     */
    val currentFolder = MutableLiveData<MediaFolder>()

    /**
     * Resolved once, when the view model is created. It is the key of the single video folder.
     */
    private val videoFolderName = CachedAddresses.getString(R.string.video_select_video)

    /**
     * In ALL mode the two loaders run one after the other, images first. Each loader moves itself
     * to the IO dispatcher, so the launched coroutine only waits on them.
     */
    fun load(mediaType: MediaType) {
        viewModelScope.launch {
            // Only VIDEO turns this off, since all its items already sit in one folder.
            var showAllFolder = true

            when(mediaType) {
                MediaType.ALL -> {
                    folderMap.putAll(loadImages())
                    folderMap.putAll(loadVideos())
                }
                MediaType.IMAGE -> folderMap.putAll(loadImages())
                MediaType.VIDEO -> {
                    folderMap.putAll(loadVideos())
                    showAllFolder = false
                }
            }

            // Moves back to the handler's thread before the shared lists are built and LiveData is
            // set.
            withContext(mainHandler.asCoroutineDispatcher()) {
                sortFolders(showAllFolder)
            }
        }
    }

    /**
     * Returns a map from parent directory name to ImageItems. On a null cursor or an exception, it
     * returns whatever was collected up to that point, which may be empty or partial.
     */
    private suspend fun loadImages(): HashMap<String, ArrayList<MediaItem>> {
        return withContext(Dispatcher.io()) {
            val useTime = SystemClock.elapsedRealtime()
            val loggerTag = "tag_image_select_load"
            Logger.i(loggerTag, "loadImages, start")
            var cursor: Cursor? = null
            val tempFolderMap = hashMapOf<String, ArrayList<MediaItem>>()
            try {
                // "1" is MediaStore's media type for images
                val imageTypes = arrayListOf("1")
                // A null projection fetches every column. The rows come back in ascending
                // DATE_MODIFIED order, but sortFolders sorts them again.
                cursor = AppUtil.getContext().contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    null,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                    imageTypes.toTypedArray(),
                    MediaStore.Files.FileColumns.DATE_MODIFIED
                )
                if (cursor != null) {
                    val idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                    val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val dateModifiedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idIndex)
                        val path = cursor.getString(dataIndex)
                        // Rows without a path are dropped. So are files for which getFileUri gives
                        // no uri.
                        if (path.isNullOrEmpty()) {
                            continue
                        }
                        val uri = getFileUri(AppUtil.getContext(), File(path))?.toString()
                        if (uri.isNullOrEmpty()) {
                            continue
                        }
                        val dateModified = cursor.getLong(dateModifiedIndex)

                        val item = ImageItem(path, uri, dateModified)

                        val file = File(path)
                        val parentFile = file.parentFile
                        // Only the last directory name is used, so /a/Camera and /b/Camera merge
                        // into one "Camera" entry. A file with no parent goes under "/".
                        val parentName = parentFile?.name ?: "/"

                        // Gets the list for this folder, or creates and stores it the first time
                        // the folder is seen.
                        var mediaList = tempFolderMap[parentName]
                        if (mediaList == null) {
                            mediaList = ArrayList()
                            tempFolderMap[parentName] = mediaList
                        }
                        mediaList.add(item)
                    }
                } else {
                    // The finally block still closes the cursor on this early return, but the end
                    // log is skipped.
                    Logger.e(loggerTag, "loadImages, cursor is null",)
                    return@withContext tempFolderMap
                }
            } catch (e: Exception) {
                Logger.e(loggerTag, "loadImages e:$e",)
            } finally {
                // Runs on every exit path, including the early return and the catch.
                IoUtils.closeQuietly(cursor)
            }
            Logger.i(loggerTag, "loadImages end, useTime:${SystemClock.elapsedRealtime() - useTime},"
                    +" mapSize:${tempFolderMap.size}")

            tempFolderMap
        }
    }

    /**
     * Works like loadImages, but it puts every video into one list under videoFolderName, whatever
     * its directory. It also reads duration and size for each video.
     */
    private suspend fun loadVideos(): HashMap<String, ArrayList<MediaItem>> {
        return withContext(Dispatcher.io()) {
            val useTime = SystemClock.elapsedRealtime()
            val loggerTag = "tag_image_select_load"
            Logger.i(loggerTag, "loadVideos, start")
            var cursor: Cursor? = null
            val tempFolderMap = hashMapOf<String, ArrayList<MediaItem>>()
            try {
                // "3" is MediaStore's media type for videos
                val videoTypes = arrayListOf("3")
                cursor = AppUtil.getContext().contentResolver.query(MediaStore.Files.getContentUri("external"),
                    null,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                    videoTypes.toTypedArray(),
                    MediaStore.Files.FileColumns.DATE_MODIFIED)
                if (cursor != null) {
                    val idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                    val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val dateModifiedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                    val durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                    val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    val videoList = ArrayList<MediaItem>()
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(dataIndex)
                        if (path.isNullOrEmpty()) {
                            continue
                        }
                        val uri = getFileUri(AppUtil.getContext(), File(path))?.toString()
                        if (uri.isNullOrEmpty()) {
                            continue
                        }
                        val videoId = cursor.getInt(idIndex)
                        val dateModified = cursor.getLong(dateModifiedIndex)
                        val duration = cursor.getInt(durationIndex)
                        val videoSize = cursor.getLong(sizeIndex)
                        val video = VideoItem(duration, path, uri, dateModified, videoSize)
                        videoList.add(video)
                    }
                    // The list is stored only after the loop, so an exception inside the loop
                    // leaves the map empty. An empty list is stored as well, and sortFolders skips
                    // it.
                    tempFolderMap[videoFolderName] = videoList
                } else {
                    Logger.e(loggerTag, "loadVideos, cursor is null",)
                    return@withContext tempFolderMap
                }
            } catch (e: Exception) {
                Logger.e(loggerTag, "loadVideos e:$e",)
            } finally {
                IoUtils.closeQuietly(cursor)
            }
            Logger.i(loggerTag, "loadVideos end, useTime:${SystemClock.elapsedRealtime() - useTime},"
                    +" mapSize:${tempFolderMap.size}")

            tempFolderMap
        }
    }

    /**
     * Must run on the main handler's thread. It fills folders from folderMap and then sets
     * currentFolder.
     */
    private fun sortFolders(showAll: Boolean) {
        val loggerTag = "tag_image_select_load"
        val useTime = SystemClock.elapsedRealtime()
        Logger.i(loggerTag, "sortFolders start, folderMapSize:${folderMap.size}")

        val iterator = folderMap.iterator()

        // Starts with an empty cover, count 0 and type ALL. The loop below fills it.
        val allFolder = MediaFolder(mutableListOf(), "", CachedAddresses.getString(R.string.imageselect_all_photos), 0, MediaType.ALL)
        val allItemList = allFolder.items
        // Subtracts o1's dateModified from o2's as a Long, then converts to Int. For example, o1 =
        // 100 and o2 = 250 give 150, which is positive, so o2 (the newer item) sorts first. A null
        // item counts as 0.
        val newestFirst = Comparator<MediaItem?> { o1, o2 ->
            ((o2?.dateModified ?: 0L) - (o1?.dateModified ?: 0L)).toInt()
        }
        while (iterator.hasNext()) {
            val entry = iterator.next()

            val itemList = entry.value
            // Empty lists, such as a video list from a query with no rows, produce no folder.
            if (itemList.isEmpty()) {
                continue;
            }

            itemList.sortWith(newestFirst)

            val firstItem = itemList[0]
            // Each list holds only one kind of item, so the first item decides the folder type.
            val mediaType = if (firstItem is VideoItem) MediaType.VIDEO
            else MediaType.IMAGE

            val folderName = entry.key
            // The list is sorted newest first, so the cover is the newest item's uri.
            val folder = MediaFolder(itemList, firstItem.uri, folderName, itemList.size, mediaType)

            allItemList.addAll(itemList)
            // Counts add up. For example, folders of 3 and 5 items give an all folder count of 8.
            allFolder.count += folder.count

            folders.add(folder)
        }
        // Newest first across all folders, so the all folder's cover is the newest item.
        allItemList.sortWith(newestFirst)
        // Stays null when no folder had any items.
        allFolder.cover = allItemList.getOrNull(0)?.uri
        if (showAll) {
            // The all folder's count is the sum of the others, so it is never smaller than any of
            // them. The sort is stable, so on a tie (a single folder of 4 gives the all folder 4
            // too) it stays at index 0.
            folders.add(0, allFolder)
        }

        // Zero or one folder needs no ordering.
        if (folders.size > 1) {
            folders.sortWith(FolderComparator())
        }

        Logger.i(loggerTag, "sortFolders end, useTime:${SystemClock.elapsedRealtime() - useTime},"
                +" folderListSize:${folders.size}")

        if (folders.isNotEmpty()) {
            // With showAll on, this is always the all folder. Otherwise it is the largest folder.
            currentFolder.setLiveValue(folders[0], true)
        }
    }
}

/**
 * Content uri through the app's file provider on API 24+ (null if the provider rejects the file),
 * a plain file uri below that.
 */
private fun getFileUri(context: Context, file: File): Uri? {
    return if (Build.VERSION.SDK_INT >= 24) {
        try {
            // The authority must match the one declared for the app's FileProvider. A file outside
            // its configured paths makes this call throw, and the catch turns that into null.
            FileProvider.getUriForFile(context, context.packageName + ".android7.fileprovider", file)
        } catch (e: Exception) {
            null
        }
    } else {
        Uri.fromFile(file)
    }
}
