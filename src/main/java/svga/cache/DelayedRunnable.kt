package svga.cache

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import pending.PendingTarget

// kind 0 logs the cache stats and repeats every 10 seconds; any other kind flushes a PendingTarget
class DelayedRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        // Kind 0 reposts itself on the main looper, so once started it logs every 10 seconds with
        // no stop.
        when(kind){
            0 ->{
                val r = target as CacheDebugLogger
                r.logCacheStats()
                val  mainHandler = Handler(
                    Looper.getMainLooper())
                mainHandler.postDelayed(DelayedRunnable(r, 0),TimeUnit.SECONDS.toMillis(10))
            }
            else ->{
                val r = target as PendingTarget
                r.flush()
            }

        }
    }

}
