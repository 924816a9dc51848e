package com.lanlatix.weparty

import androidx.room.Room
import app.async.LatchedTask
import app.attribution.AttributionData
import app.config5.AppInfo
import app.provider.AppServiceProvider
import com.lanlatix.frame.aab.AAB
import com.lanlatix.weparty.storage.db.AppDatabase
import com.lanlatix.frame.deviceid.DeviceIdService
import com.lanlatix.frame.deviceid.DeviceIdService2
import com.lanlatix.frame.googleservice.GoogleService
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.log.manager.LogService
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.network.SocketClient
import com.lanlatix.frame.oss.IOssService
import com.lanlatix.frame.oss.tencent.QCloudOssService
import com.lanlatix.frame.push.manager.getPushService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.SoundPlayer
import com.lanlatix.frame.security.SecurityGuard
import com.lanlatix.frame.security.getSecurityService
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.frame.startup.dispatcher.StartTaskDispatcher
import com.lanlatix.frame.statistics.report.statConfigProvider
import com.lanlatix.frame.download.DownloadService
import app.stats.traffic.TrafficReporter
import com.lanlatix.frame.startup.task.MainThreadStartUpTask
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.volcengine.apm.VolcEngineApm
import com.lanlatix.frame.volcengine.apm.volcEngineApmService
import com.lanlatix.frame.webview.jsbridge.manager.JSBridgeManager
import com.lanlatix.frame.media.MediaService
import com.lanlatix.weparty.media.MediaManager
import com.lanlatix.weparty.media.MediaProvider
import com.lanlatix.weparty.media.RtcClientFactory
import com.lanlatix.weparty.network.NetworkConfig
import com.lanlatix.weparty.network.NetworkManager
import com.lanlatix.weparty.oss.QCloudOssConfig
import com.lanlatix.weparty.push.PushMessageManager
import com.lanlatix.weparty.sound.SoundPathProvider
import com.lanlatix.weparty.apm.VolcEngineApmImpl
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.crash.initCrash
import com.lanlatix.weparty.deviceidservice.DeviceIdServiceConfig
import com.lanlatix.weparty.effect.VideoLicenseConfig
import com.lanlatix.weparty.effect.FilePathProvider
import effect.cache.EffectManager
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.stat.StatConfig
import com.lanlatix.weparty.webview.JsHostWhitelist
import com.lanlatix.weparty.webview.WebViewConfigProvider
import com.lanlatix.frame.webview.loader.WebResourceLoader
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.SvgaConfig
import com.opensource.svgaplayer.disk.CacheItem
import app.svga3.SvgaDiskCacheConfig
import deeplink.DeepLinkStub
import imageconfig.ImageResizeConfig
import serviceconfig.GoogleServiceConfig
import locale.LocaleHolder
import locale.LocaleManager
import locale.LocaleManagerImpl
import localeconfig.LocaleConfig
import java.io.File

/**
 * The application object and the app-wide service locator. Its start work runs as start-up tasks
 * through StartTaskDispatcher.
 */
open class App : BaseWepartyApplication() {

    companion object {
        /**
         * Set first thing in onCreate; reading it before then throws.
         */
        lateinit var instance: App
            private set
    }

    /**
     * Process start, the base that APM reports offsets from.
     */
    val startTime: Long = System.currentTimeMillis()

    /**
     * The network service: HTTP and websocket APIs and notify listeners.
     */
    val networkService: SocketClient
        get() = NetworkService.instance

    /**
     * OSS (file url / upload) service.
     */
    val ossService: IOssService
        get() = com.lanlatix.frame.oss.ossService

    /**
     * App language; LocaleHolder.manager is set during start-up.
     */
    val languageManager: LocaleManager
        get() = LocaleHolder.manager

    val logService: LogService by lazy { LogService(AppServiceProvider()) }

    val deviceIdService: DeviceIdService2 by lazy { DeviceIdService(DeviceIdServiceConfig()) }

    private val google: GoogleService by lazy { GoogleService(GoogleServiceConfig()) }

    fun getGoogleService(): GoogleService = google

    /**
     * Emulator and virtual-app checks sent with login and share reports.
     */
    val securityService: SecurityGuard
        get() = getSecurityService()

    /**
     * The media (voice channel) in use across the room and call features.
     */
    val mediaManager: MediaProvider by lazy { MediaManager() }

    /**
     * The sound player (effects and background music): each sound goes to the sound pool, the
     * system media player or the media SDK, by its type and the app's switch; names are looked up
     * in the audio folder.
     */
    val soundPlayer: SoundPlayer by lazy { SoundPlayer(SoundPathProvider()) }

    fun appHolder(): AppHolder = AppHolder

    /**
     * App-wide switches the framework asks the app about.
     */
    object AppHolder {
        /**
         * Whether sounds play through the media SDK (mixed into the voice channel) rather than the
         * system media player or the sound pool: while the media service is in a channel.
         */
        fun isMediaSdkEnabled(): Boolean = instance.mediaService.isJoined()
    }

    /**
     * The media (RTC) service, built on first use with the app's RTC client factory: the voice
     * channel the room service and calls join, and the sound effects and music played into it.
     */
    val mediaService: MediaService by lazy { MediaService(RtcClientFactory()) }

    /**
     * The app's own database (the user's music list), built on first use.
     */
    val appDatabase: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, "weparty_app_db").build()
    }

    /**
     * The install's attribution (media source, campaign), empty until the attribution SDK reports it.
     */
    var attributionData = AttributionData()

    fun attributionInfo(): AttributionData = attributionData

    override fun onCreate() {
        super.onCreate()
        instance = this
        val dispatcher = StartTaskDispatcher()
        dispatcher.addTask(AppGlobalsStartUpTask(this))
        dispatcher.addTask(LocaleStartUpTask())
        dispatcher.addTask(NetworkStartUpTask(this))
        dispatcher.addTask(ImageStartUpTask())
        dispatcher.addTask(SvgaStartUpTask(this))
        dispatcher.addTask(EffectLicenseStartUpTask())
        dispatcher.addTask(AttributionStartUpTask())
        dispatcher.addTask(CrashStartUpTask(this))
        dispatcher.addTask(VolcEngineApmStartUpTask(this))
        dispatcher.dispatchAppStartTask()
    }
}

/**
 * Sets the process-wide holders that the frame reads, before any XModule or route is touched.
 */
private class AppGlobalsStartUpTask(private val app: App) : MainThreadStartUpTask() {
    override fun execute() {
        AppManager.appInstance = app
        AppUtil.init(app)
        // The float views follow the activities through the window proxy.
        AppManager.addCallback(WindowManagerProxy)
        @Suppress("DEPRECATION")
        AppVersionHolder.versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        AAB.application = app
        AAB.appContext = app
        Router.config = AppInfo()
        deeplinkRouterManager.setConfig(DeepLinkStub())
        statConfigProvider = { StatConfig() }
        JSBridgeManager.instanceProvider = { JSBridgeManager(JsHostWhitelist()) }
        com.lanlatix.frame.oss.apiFactory = { QCloudOssService(QCloudOssConfig()) }
        DownloadService.instanceFactory = { DownloadService(TrafficReporter()) }
        getPushService().setServiceConfig(PushMessageManager())
    }
}

/**
 * Sets up the app language; it reads the stored choice through AppPref, so it runs after the
 * globals are set.
 */
private class LocaleStartUpTask : MainThreadStartUpTask() {
    override fun getDependencies(): List<Class<out LatchedTask>> = listOf(AppGlobalsStartUpTask::class.java)

    override fun execute() {
        LocaleHolder.manager = LocaleManagerImpl(LocaleConfig(Language.values().toList()))
        LocaleHolder.manager.init()
    }
}

/**
 * Creates the network service from the app's network config, then starts the connection manager.
 */
private class NetworkStartUpTask(private val app: App) : MainThreadStartUpTask() {
    override fun getDependencies(): List<Class<out LatchedTask>> = listOf(AppGlobalsStartUpTask::class.java)

    override fun execute() {
        NetworkService.instance = NetworkService(NetworkConfig())
        // Web pages load through the app's web config: the offline game bundles, its loader type and
        // client, and the CDN hosts as the host groups change.
        val webViewConfig = WebViewConfigProvider()
        WebResourceLoader.loaderConfig = webViewConfig
        NetworkService.instance.setEventHandler(webViewConfig)
        NetworkManager().initialize(app)
    }
}

/**
 * Sets up the image pipeline (Fresco) that every image view draws through.
 */
private class ImageStartUpTask : MainThreadStartUpTask() {
    override fun getDependencies(): List<Class<out LatchedTask>> = listOf(AppGlobalsStartUpTask::class.java)

    override fun execute() {
        imageService.initialize(ImageResizeConfig())
    }
}

/**
 * Sets up the SVGA player's context and its config (defaults) before any SVGA view is made.
 */
private class SvgaStartUpTask(private val app: App) : MainThreadStartUpTask() {
    override fun execute() {
        SVGAManager.sContext = app
        // URL effects are kept in the player's disk cache (it has no default folder)
        SVGAManager.config = SvgaConfig(diskCacheParamsSupplier = SvgaDiskCachePath(app))
        // Effect views build the effect manager on first use, through this factory.
        EffectManager.hostFactory = { EffectManager(EffectCachePaths(app)) }
    }
}

/**
 * The SVGA player's disk cache: its folder under the app's cache directory and its limits.
 */
private class SvgaDiskCachePath(app: App) : CacheItem {
    override val path: File = File(app.cacheDir, "svga-disk")
    override val effect = SvgaDiskCacheConfig()
}

/**
 * The effect players' folders: their cache under the app's cache directory.
 */
private class EffectCachePaths(private val app: App) : FilePathProvider {
    override fun getPath(): String = File(app.cacheDir, "effect").path

    override fun cacheDir(): String = app.cacheDir.path
}

/**
 * Applies for the Tencent effect/video players' licence (TCEffectManager retries until one is
 * granted). No licence url or key is configured for this build, and their logging stays off.
 */
private class EffectLicenseStartUpTask : MainThreadStartUpTask() {
    override fun getDependencies(): List<Class<out LatchedTask>> = listOf(AppGlobalsStartUpTask::class.java)

    override fun execute() {
        TCEffectManager.init(VideoLicenseConfig(enabled = false, licenseUrls = emptyList(), licenseToken = ""))
    }
}

/**
 * Puts the app's crash reporter in front of the default crash handler (each Java crash is kept,
 * reported and its logs uploaded) and sends a report kept from a crash of the last run. It reads
 * the application and its services, so it runs after the globals are set.
 */
private class CrashStartUpTask(private val app: App) : MainThreadStartUpTask() {
    override fun getDependencies(): List<Class<out LatchedTask>> = listOf(AppGlobalsStartUpTask::class.java)

    override fun execute() {
        initCrash(app)
    }
}

/**
 * Starts install attribution through its module (the attribution split answers once installed).
 */
private class AttributionStartUpTask : MainThreadStartUpTask() {
    override fun getDependencies(): List<Class<out LatchedTask>> = listOf(AppGlobalsStartUpTask::class.java)

    override fun execute() {
        AttributionModule.initialize()
        AttributionModule.start()
    }
}

/**
 * Starts VolcEngine APM (crash monitor and ApmInsight) with the settings the last remote config
 * stored for this user, and keeps listening for that config so the next start follows it.
 */
private class VolcEngineApmStartUpTask(private val app: App) : MainThreadStartUpTask() {
    override fun getDependencies(): List<Class<out LatchedTask>> = listOf(AppGlobalsStartUpTask::class.java)

    override fun execute() {
        val config = VolcEngineApmImpl()
        VolcEngineApm.config = config
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_VOLCENGINE_APM, config)
        volcEngineApmService.value.init2(app)
    }
}
