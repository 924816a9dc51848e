/*
 * Implements WeFile for one path: existence, directory checks and listing go straight to
 * java.io.File, while delete, unzip, save and usability checks go to the FileOperations that
 * getService returns at each call. Parceling stores the path and the supplier, and CREATOR
 * rebuilds an instance from both.
 */
package com.lanlatix.frame.storage.file

import android.os.Parcel
import android.os.Parcelable
import app.common.base.Loader
import app.common.base.Result2 as Res
import com.lanlatix.frame.util.DirUtils.fileExists
import java.io.File
import java.io.Serializable

class WeFileImpl(
    private var filePath: String,
    private val getService: () -> FileOperations
) : WeFile {
    override fun exists(): Boolean = fileExists(filePath)

    override fun isDirectory(): Boolean = File(filePath).isDirectory

    override fun listFiles(): List<File>? {
        return File(filePath).listFiles()?.asList()
    }

    override fun delete(): Boolean = getService().deleteFile(filePath)
    override fun unzipTo(cacheSubDir: DirNameProvider): String? = getService().unzipFile(filePath, cacheSubDir)
    override fun save(callback: Loader): Res<Any> = getService().saveFile(filePath, callback)
    /**
     * Returns filePath only when the service reports it usable, otherwise null.
     */
    override fun use(): String? = if (getService().isUsable(filePath)) filePath else null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        // createFromParcel reads these back in this order: the path first, then the supplier as a
        // Serializable.
        parcel.writeSerializable(getService as Serializable)
    }

    companion object CREATOR : Parcelable.Creator<WeFileImpl> {
        override fun createFromParcel(parcel: Parcel): WeFileImpl {
            val path = parcel.readString()!!
            val getService = parcel.readSerializable() as () -> FileOperations
            return WeFileImpl(path, getService)
        }

        override fun newArray(size: Int): Array<WeFileImpl?> {
            return arrayOfNulls(size)
        }
    }
}
