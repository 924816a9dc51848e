/*
 * Runs one of several jobs chosen by id. For id 1 it extracts the bundled audio.zip asset into the
 * SoundPlayer's resource directory, skipping the unzip when version.txt already holds the zip's
 * MD5. Only when that succeeds does it post PrepareSoundTask with id 1 to the UI thread, so the
 * sounds are prepared after their files exist. A failure to create the directory, copy the asset,
 * unzip or write the version stamp returns early, and then no preparation is posted.
 */
package app.storage

import android.text.TextUtils
import android.util.Log
import androidx.media3.exoplayer.dash.DashMediaSource
import app.io.IoUtils
import app.resource.ResourceReleaser
import com.lanlatix.frame.sound.SoundPlayer
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.FileUtils2
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.runOnUiThread
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class CopyVersionTask(
    val msg: Any,
    val id: Int
) : Runnable {
    override fun run() {

        when (id) {
            // Each id casts msg to a different type, so a msg that does not match its id throws
            // ClassCastException.
            0 -> (msg as DashMediaSource).SS5s5s()
            1 -> {
                val soundPlayer = msg as SoundPlayer
                val dstDir = soundPlayer.resource.getResourceDir()
                // A null or empty directory leaves nowhere to extract to, so neither extraction
                // nor sound preparation happens.
                if (dstDir.isNullOrEmpty()) {
                    return
                }
                if (!copyVersionZipFromAssetsToFile(dstDir, "audio.zip")) {
                    return
                }
                // Posted only after extraction returned true.
                runOnUiThread(PrepareSoundTask(soundPlayer, 1))
            }
            else -> ResourceReleaser.release(msg as ResourceReleaser)
        }
    }

    /**
     * Returns false when the directory cannot be created, the asset cannot be copied, the unzip
     * fails or version.txt cannot be written, and true both after a fresh extract and when no
     * extract was needed.
     */
    private fun copyVersionZipFromAssetsToFile(dstDir: String, zipFileName: String): Boolean {
        val dstFile = File(dstDir)
        if (!FileUtils2.ensureDirectory(dstFile)) {
            return false
        }
        val startTime = System.currentTimeMillis()
        // A child that starts with a separator still resolves under the parent, so for dstDir
        // /a/b/sound the zip lands at /a/b/audio.zip beside the resource directory, which keeps it
        // in place when dstDir is deleted before the unzip below.
        val zipFile = File(dstFile.parentFile, File.separator + zipFileName)
        try {
            AppManager.getApp().assets.open(zipFileName).use {
                FileUtils2.copyToFile(it, zipFile)
            }
        } catch (e: Exception) {
            return false
        }

        val builder = StringBuilder()
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(zipFile)
            // The MD5 is computed in 8 KiB chunks, so the whole zip is never held in memory; its
            // hex string becomes the version stamp.
            val buffer = ByteArray(8192)
            val digest = MessageDigest.getInstance("MD5")
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                digest.update(buffer, 0, read)
            }
            builder.append(FileUtils2.bytesToHex(digest.digest()))
        } catch (e: NoSuchAlgorithmException) {
            // md5 stays empty
        } catch (e: IOException) {
            // md5 stays empty
        } finally {
            IoUtils.closeQuietly(inputStream)
        }
        val md5 = builder.toString()

        val deleteStartTime = System.currentTimeMillis()
        val versionFile = File(dstDir, "version.txt")
        // If hashing failed, md5 is empty and the method returns true without touching existing
        // files, so the sounds are prepared from whatever was extracted earlier.
        if (md5.isNotEmpty()) {
            // copy unless the stored version matches the md5 of the bundled zip
            var needCopy = true
            if (versionFile.exists() && versionFile.canRead()) {
                var fileReader: FileReader? = null
                var bufferedReader: BufferedReader? = null
                try {
                    fileReader = FileReader(versionFile)
                    bufferedReader = BufferedReader(fileReader)
                    // Only the first line is compared; a missing or different line forces a fresh
                    // extract.
                    val oldMd5 = bufferedReader.readLine()
                    needCopy = !TextUtils.isEmpty(md5) && md5 != oldMd5
                } catch (e: IOException) {
                    needCopy = true
                } finally {
                    IoUtils.closeQuietly(fileReader)
                    IoUtils.closeQuietly(bufferedReader)
                }
            }
            if (needCopy) {
                Log.i("tag_storage_assets", "copyVersionZipFromAssetsToFile, start to unzip resource")
                // The old tree is removed first so that files dropped from a newer zip do not
                // linger.
                FileUtils2.deleteChildren(dstDir)
                FileUtils2.deleteDirectory(dstDir)
                Log.i(
                    "tag_storage_assets",
                    "copyVersionZipFromAssetsToFile, delete older files cost time:" +
                        (System.currentTimeMillis() - deleteStartTime) + "ms"
                )
                if (!ZipUtil.unzip(zipFile, dstFile)) {
                    Log.i("tag_storage_assets", "copyVersionZipFromAssetsToFile, unzip failed")
                    return false
                }
                // The stamp is written only after a successful unzip, so a failed or interrupted
                // extract leaves no matching version and the next run extracts again.
                FileUtils2.deleteFile(versionFile)
                var writer: FileWriter? = null
                try {
                    writer = FileWriter(versionFile, false)
                    writer.append(md5)
                    writer.flush()
                } catch (e: Exception) {
                    return false
                } finally {
                    IoUtils.closeQuietly(writer)
                }
                Log.i(
                    "tag_storage_assets",
                    "copyVersionZipFromAssetsToFile, total cost time: " +
                        (System.currentTimeMillis() - startTime) + "ms"
                )
            } else {
                Log.i("tag_storage_assets", "copyVersionZipFromAssetsToFile, no need to copy resource")
            }
        } else {
            Log.i("tag_storage_assets", "copyVersionZipFromAssetsToFile, no need to copy resource")
        }
        return true
    }
}
