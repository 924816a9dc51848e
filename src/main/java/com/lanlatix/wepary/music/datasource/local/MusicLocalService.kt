/*
 * Builds the user's local music library from three sources: a guide flag in shared preferences, a
 * cached track list in the app database, and a live scan of the device's audio media.
 * loadLocalMusic first needs a current FragmentActivity so that it can request the storage
 * permission. It then queries the media store on the IO dispatcher, filters rows by extension and
 * duration, and sets each track's cover-art flag by looking up its album id. The database methods
 * pass straight to the music DAO and run on the caller's thread.
 */
package com.lanlatix.wepary.music.datasource.local

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.base.CurrentActivityNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.storage.sp.PreferenceStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.closeQuietly
import com.lanlatix.weparty.App
import com.lanlatix.weparty.profile.ProfileManager
import entity.MusicItem
import kotlinx.coroutines.withContext
import app.common.base.Result2 as ApiResult
import java.io.File

class MusicLocalService : PreferenceStore(
    preferences = {
        AppUtil.appContext.getSharedPreferences("pref_music", Context.MODE_PRIVATE)
    },
    key = { "${ProfileManager.CurrentUserAccess.getUid()}" }
), LocalMusicSource {

    // Stored under KEY_SHOW_MUSIC_GUIDE, with true passed as the default.
    override var showMusicGuide: Boolean by PreferenceStore.PreferenceDelegate(KEY_SHOW_MUSIC_GUIDE, true)

    override fun addMusic(music: MusicItem) {
        App.instance().db().musicDao().insert(music)
    }

    override fun addMusicList(musicList: List<MusicItem>) {
        App.instance().db().musicDao().insertAll(musicList)
    }

    override fun getCachedMusicList(): List<MusicItem> {
        return App.instance().db().musicDao().getAll()
    }

    override suspend fun loadLocalMusic(): ApiResult<List<MusicItem>> {
        // Fails early with CurrentActivityNullError when there is no current activity, or when it
        // is not a FragmentActivity, so no permission prompt is shown.
        val activity = AppUtil.findCurrentActivity() as? FragmentActivity ?: return ApiResult.ApiResultFailure(CurrentActivityNullError())
        val permResult = PermissionUtils.requestPermissions(activity, arrayOf(getStoragePermission()))
        // A denied or failed permission request is returned unchanged, and the media store is
        // never queried.
        if (permResult is ApiResult.ApiResultFailure) return permResult
        return withContext(Dispatcher.io()) {
            var cursor: Cursor? = null
            try {
                val list = mutableListOf<MusicItem>()
                // A null projection returns every column, so the DATA column can still be read for
                // each row below.
                cursor = AppUtil.appContext.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
                // The finally block still runs on this early return and closes the null cursor
                // quietly.
                if (cursor == null) return@withContext ApiResult.ApiResultFailure(CommonDataNullError())
                val idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                val albumNameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
                val artIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                val durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                val titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                // The album query runs once for each scan, not once for each row.
                val albumIds = this@MusicLocalService.albumIds
                while (cursor.moveToNext()) {
                    // The DATA column index is looked up again on every row instead of once before
                    // the loop.
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                    if (path.isNullOrEmpty()) continue
                    val fileName = File(path).name
                    // The suffix check is case-sensitive, so "song.MP3" is skipped while
                    // "song.mp3" is kept.
                    if (!fileName.endsWith(".mp3") && !fileName.endsWith(".aac") && !fileName.endsWith(".wav")) continue
                    val id = cursor.getLong(idIndex)
                    val albumId = cursor.getLong(albumIdIndex)
                    val album = cursor.getString(albumNameIndex)
                    val title = cursor.getString(titleIndex)
                    val artist = cursor.getString(artIndex)
                    // Duration is in milliseconds, so with the strict check below, a 1000 ms clip
                    // is dropped and a 1001 ms clip is kept.
                    val duration = cursor.getInt(durationIndex)
                    val hasArt = albumIds.contains(albumId)
                    // Only tracks longer than one second are listed
                    if (duration > 1000) list.add(
                        MusicItem(id, albumId, album, title, artist, duration, hasArt, path)
                    )
                }
                ApiResult.Success(list)
            } catch (e: Exception) {
                ApiResult.ApiResultFailure(CommonIOError(e))
            } finally {
                cursor.closeQuietly()
            }
        }
    }

    // Replaces the whole cached list in one DAO call instead of a delete followed by inserts.
    override fun replaceMusicList(musicList: List<MusicItem>) {
        App.instance().db().musicDao().replaceAll(musicList)
    }

    override fun updateMusic(music: MusicItem) {
        App.instance().db().musicDao().update(music)
    }

    override fun removeMusic(music: MusicItem) {
        App.instance().db().musicDao().delete(music)
    }

    // Ids of the albums that have cover art
    private val albumIds: List<Long>
        get() {
            // Each read of this property runs a new media store query.
            val list = mutableListOf<Long>()
            var cursor: Cursor? = null
            try {
                val projection = arrayOf(MediaStore.Audio.Albums._ID)
                // Only albums whose ALBUM_ART column is not null are selected, and only their _ID
                // column is read.
                cursor = AppUtil.appContext.contentResolver.query(
                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                    projection,
                    "${MediaStore.Audio.Albums.ALBUM_ART} is not null ",
                    null,
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        list.add(cursor.getLong(0))
                    } while (cursor.moveToNext())
                }
            } catch (_: Exception) {
            } finally {
                cursor.closeQuietly()
            }
            // Query errors are swallowed, so the list may be partial or empty; affected tracks
            // then get hasArt set to false instead of failing the scan.
            return list
        }

    private fun getStoragePermission(): String {
        // READ_MEDIA_AUDIO replaces READ_EXTERNAL_STORAGE for audio from API 33 (TIRAMISU) onward.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.READ_MEDIA_AUDIO
        }
    }

    companion object {
        private const val KEY_SHOW_MUSIC_GUIDE = "key_show_music_guide"
    }
}
