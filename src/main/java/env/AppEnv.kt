package env

import app.device2.AppEnvironment
import com.lanlatix.frame.StorageService

/**
 * The app's environment (device id, storage, event tracking) as the start set it on the storage
 * service; requests read it to tell the server which platform they come from.
 */
object AppEnv {
    val instance: AppEnvironment?
        get() = StorageService.environment
}
