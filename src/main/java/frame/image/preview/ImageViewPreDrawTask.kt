/*
 * Runnable that, once the view has been measured with a nonzero width and height, logs its size
 * and the URL and then asks the loader to load the image.
 */
package frame.image.preview

import applog.ConsoleLogger
import applog.Logger
import applog.AppLog
import com.lanlatix.frame.image.view.NetworkImageLoader
import com.lanlatix.frame.image.view.NetworkImageView

class ImageViewPreDrawTask(
    hostView: NetworkImageView,
    private val view: NetworkImageView,
    private val url: String,
    private val callback: NetworkImageLoader,
) : Runnable {
    override fun run() {
        // A zero dimension means layout has not measured the view yet, so a 0 x 120 view skips
        // both the log and the load.
        if (view.measuredWidth != 0 && view.measuredHeight != 0) {
            val logger: Logger? = AppLog.logger
            // Logs through the default logger only while no logger is configured.
            if (logger == null) {
                (if (logger != null) ConsoleLogger() else AppLog.defaultLogger)
                    .d("tag_image_view", "OnPreDrawListener(width:${view.measuredWidth}, height:${view.measuredHeight}), url:$url")
            }
            callback.loadImage()
        }
    }
}
