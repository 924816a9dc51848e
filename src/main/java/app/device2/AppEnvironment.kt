package app.device2

import app.sound.callback.ParamCallback
import com.lanlatix.frame.storage.file.StorageMarker

/**
 * App环境
 */
interface AppEnvironment {

    /**
     * 获取设备id
     */
    fun getDeviceId(): String

    /**
     * 获取文件路径
     */
    fun getFilePath(): String?

    /**
     * 获取存储模块
     */
    fun getStorage(): StorageMarker

    /**
     * 获取埋点数据
     */
    fun getEventTracker(): ParamCallback
}
