/*
 * Serves the music module's local data: DAO calls are forwarded to the app database's music DAO,
 * the guide flag lives in a per-user preference, and device audio is read from MediaStore.
 * loadLocalMusic first needs a FragmentActivity on top to request the read permission, then moves
 * to a thread-pool dispatcher to scan the audio table, tagging each track with whether its album
 * appears among the ids from queryAlbumIds. A missing activity, a refused permission, a null
 * cursor and exceptions while reading all come back as Result2.Failed.
 */
package com.lanlatix.weparty.music.datasource.local

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import app.common.base.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.base.CurrentActivityNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import java.io.File
import kotlinx.coroutines.withContext
import app.music.model.MusicItem
import app.storage.prefs.TypeDelegationPrefs
import ioutil.CloseUtils

/**
 * Preferences come from the private pref_music file; the second lambda supplies the user's own uid
 * as a string.
 */
class MusicLocalService : TypeDelegationPrefs(
    { AppManager.appContext.getSharedPreferences("pref_music", Context.MODE_PRIVATE) },
    { ProfileModule.getSelfUid().toString() }
), MusicLocalDataSource {

    // Defaults to true, so the guide shows until dismissMusicGuide stores false.
    private val showMusicGuidePref = UserPrefKey("key_show_music_guide", true)
    private var showMusicGuide by showMusicGuidePref

    // Each DAO method here forwards straight to the app database's musicDao, with no caching or
    // threading of its own.
    override fun getAllMusic(): List<MusicItem> {
        return App.instance.appDatabase.musicDao().getAllMusic()
    }

    override fun insertAllMusic(musicList: List<MusicItem>) {
        App.instance.appDatabase.musicDao().insertAllMusic(musicList)
    }

    override fun updateAllMusic(musicList: List<MusicItem>) {
        App.instance.appDatabase.musicDao().updateAllMusic(musicList)
    }

    override fun insertMusic(music: MusicItem) {
        App.instance.appDatabase.musicDao().insertMusic(music)
    }

    override fun updateMusic(music: MusicItem) {
        App.instance.appDatabase.musicDao().updateMusic(music)
    }

    override fun deleteMusic(music: MusicItem) {
        App.instance.appDatabase.musicDao().deleteMusic(music)
    }

    override fun dismissMusicGuide() {
        showMusicGuide = false
    }

    override fun isShowMusicGuide(): Boolean {
        return showMusicGuide
    }

    /**
     * 查询本机带封面的专辑 id 列表
     */
    private fun queryAlbumIds(): ArrayList<Long> {
        val albums = ArrayList<Long>()
        var cursor: Cursor? = null
        try {
            // Only albums whose ALBUM_ART column is non-null are returned; any exception is
            // swallowed, so the caller gets whatever ids were read, possibly none.
            cursor = AppManager.appContext.contentResolver.query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Albums._ID),
                MediaStore.Audio.AlbumColumns.ALBUM_ART + " is not null ", null, null
            )

            // moveToFirst is false on an empty cursor, which skips the do-while that would
            // otherwise read a missing row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(0)
                    albums.add(id)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            CloseUtils.closeQuietly(cursor)
        }
        return albums
    }

    override suspend fun loadLocalMusic(): Result2<ArrayList<MusicItem>> {
        val activity = AppManager.topActivity
        // A FragmentActivity is needed to request the permission; without one on top the scan does
        // not start.
        if (activity !is FragmentActivity) return Result2.Failed(CurrentActivityNullError())
        // Below API 33 (TIRAMISU) audio is read under READ_EXTERNAL_STORAGE; from 33 on it needs
        // READ_MEDIA_AUDIO.
        val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.READ_MEDIA_AUDIO
        }
        val result = PermissionUtils.getPermissions(activity, arrayOf(permission))
        // A denied or failed permission request is returned as is, before any query runs.
        if (result is Result2.Failed) return result
        // The MediaStore queries run on the thread-pool dispatcher, off the caller's thread.
        return withContext(Dispatcher.getThreadPoolDispatcher()) {
            val musicList = ArrayList<MusicItem>()
            var cursor: Cursor? = null
            try {
                // A null projection fetches every column, including DATA, which is looked up by
                // name on each row below.
                cursor = AppManager.appContext.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, null
                )
                if (cursor == null) return@withContext Result2.Failed(CommonDataNullError())
                val idIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val albumId: Int = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                val albumIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
                val artistIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                val durationIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                val titleIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                // Album ids are queried once up front; hasAlbum is then a list lookup per track.
                val albumIds: ArrayList<Long> = queryAlbumIds()
                while (cursor.moveToNext()) {
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                    // Rows without a file path are skipped.
                    if (path.isNullOrEmpty()) continue
                    val file = File(path)
                    val fileName = file.getName()
                    // Only files ending in .mp3, .aac or .wav are kept; the check is
                    // case-sensitive, so a name like SONG.MP3 is skipped.
                    if (fileName.endsWith(".mp3") || fileName.endsWith(".aac") || fileName.endsWith(
                            ".wav"
                        )
                    ) {
                        val id = cursor.getLong(idIndex)
                        val album = cursor.getLong(albumId)
                        val albumName = cursor.getString(albumIndex)
                        val title = cursor.getString(titleIndex)
                        val artist = cursor.getString(artistIndex)
                        val duration = cursor.getInt(durationIndex)
                        val hasAlbum = albumIds.contains(album)
                        // MediaStore durations are in milliseconds, so only tracks longer than one
                        // second are kept; exactly 1000 ms is excluded.
                        if (duration > 1000) {
                            musicList.add(
                                MusicItem(
                                    id,
                                    album,
                                    albumName,
                                    title,
                                    artist,
                                    duration,
                                    hasAlbum,
                                    path
                                )
                            )
                        }
                    }
                }
                // An empty list is still a success when nothing matched.
                Result2.Success(musicList)
            } catch (e: Exception) {
                // Any exception thrown while reading rows becomes a CommonIOError failure; the
                // finally block closes the cursor on every path, including the null-cursor return
                // above.
                Result2.Failed(CommonIOError(e))
            } finally {
                CloseUtils.closeQuietly(cursor)
            }
        }
    }
}
