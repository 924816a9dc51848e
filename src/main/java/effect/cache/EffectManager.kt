/*
 * Creates the effect cache directory from the FilePathProvider path and points
 * TXPlayerGlobalSetting's cache folder at it. It publishes itself through the companion's instance
 * and keeps a set of active effect views that removeView shrinks.
 */
package effect.cache

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.EffectView2 as IEffectView
import com.lanlatix.weparty.effect.FilePathProvider
import com.tencent.rtmp.TXPlayerGlobalSetting
import java.io.File

class EffectManager(val config: FilePathProvider) :
    EffectHost,
    EffectViewRegistry {
    // 存储当前活跃的特效实例
    private val activeViews = HashSet<IEffectView>()

    init {
        // Assigned during construction, so each new EffectManager replaces the previous instance.
        instance = this

        // 确保缓存目录存在
        val cacheDir = File(config.getPath())
        // mkdirs runs only when the directory is absent, and its result is not checked.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        TXPlayerGlobalSetting.setCacheFolderPath(cacheDir.absolutePath)
        TXPlayerGlobalSetting.setMaxCacheSize(20)
    }

    override fun removeView(view: EffectView) {
        // Removing a view that is not in the set leaves it unchanged.
        activeViews.remove(view)
    }

    companion object {
        // 延迟获取 EffectHost
        var hostFactory: (() -> EffectHost)? = null

        var instance: EffectManager? = null
            /**
             * The private setter leaves init as the only place that assigns it.
             */
            private set
    }
}
