package com.lanlatix.weparty.imageselect

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.lanlatix.weparty.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/**
 * Stand-in for the device's media store (the "media" provider a phone ships; Robolectric has none):
 * the external files table in an in-memory database, queried with the caller's columns, selection
 * and sort order as the real provider does. Tests insert rows through the ContentResolver.
 */
class MediaStoreHost : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, media_type INTEGER, " +
                "date_modified INTEGER, duration INTEGER, _size INTEGER, mime_type TEXT)"
        )
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        db.query("files", projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("files", null, values))

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = db.delete("files", selection, selectionArgs)
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update("files", values, selection, selectionArgs)

    companion object {
        private const val FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS"

        /**
         * A device the user picks media on and uploads from: the media store ([install]), the media and
         * camera permissions granted, and on Wi-Fi (an upload checks the network reaches the internet first).
         */
        fun installForUpload() {
            install()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            val cm = app.getSystemService(ConnectivityManager::class.java)
            val caps = ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            }
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        }

        /** Puts the media store on the device and makes sure the app's FileProvider is there. */
        fun install() {
            Robolectric.setupContentProvider(MediaStoreHost::class.java, MediaStore.AUTHORITY)
            // FileProvider keeps the roots it resolved once per process; each test has its own
            // storage folders, as a fresh device would.
            FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let {
                (it.get(null) as MutableMap<*, *>).clear()
            }
            val app = RuntimeEnvironment.getApplication()
            val authority = app.packageName + ".android7.fileprovider"
            // The app's manifest declares the provider; without that entry it is added as declared.
            if (app.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA) == null) {
                val info = ProviderInfo().apply {
                    this.authority = authority
                    name = FileProvider::class.java.name
                    packageName = app.packageName
                    exported = false
                    grantUriPermissions = true
                    applicationInfo = app.applicationInfo
                    metaData = Bundle().apply { putInt(FILE_PROVIDER_PATHS, R.xml.file_paths) }
                }
                shadowOf(app.packageManager).addOrUpdateProvider(info)
            }
        }

        /** A picture on shared storage (DCIM/<folder>/<name>) and its media-store row. */
        fun addImage(folder: String, name: String, modifiedSeconds: Long): File = addMedia(folder, name, modifiedSeconds,
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0)

        fun addVideo(folder: String, name: String, modifiedSeconds: Long, durationMs: Int): File = addMedia(folder, name,
            modifiedSeconds, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, durationMs)

        private fun addMedia(folder: String, name: String, modifiedSeconds: Long, type: Int, durationMs: Int): File {
            val app = RuntimeEnvironment.getApplication()
            @Suppress("DEPRECATION")
            val dir = File(android.os.Environment.getExternalStorageDirectory(), "DCIM/$folder").apply { mkdirs() }
            val file = File(dir, name)
            file.writeBytes(ByteArray(64) { it.toByte() })
            app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
                put(MediaStore.Files.FileColumns.DATA, file.absolutePath)
                put(MediaStore.Files.FileColumns.MEDIA_TYPE, type)
                put(MediaStore.Files.FileColumns.DATE_MODIFIED, modifiedSeconds)
                put(MediaStore.Files.FileColumns.DURATION, durationMs)
                put(MediaStore.Files.FileColumns.SIZE, file.length())
            })
            return file
        }
    }
}
