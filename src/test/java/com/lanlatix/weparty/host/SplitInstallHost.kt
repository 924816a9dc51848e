package com.lanlatix.weparty.host

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import java.io.File
import java.util.Properties
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the host's side of Play split install: the feature splits that the build made
 * (target/res/features/<module>.apk) are installed the way the store leaves them on a device,
 * before the app starts: named in the package's split names, their apks in the application
 * info, and their resources in the app's asset manager.
 */
object SplitInstallHost {

    /** The built feature splits: module name -> apk. */
    fun builtSplits(): Map<String, File> {
        val config = Properties()
        SplitInstallHost::class.java.classLoader!!.getResourceAsStream("com/android/tools/test_config.properties")!!.use { config.load(it) }
        val features = File(config.getProperty("android_resource_apk")).parentFile.resolve("features")
        return (features.listFiles { f -> f.name.endsWith(".apk") } ?: emptyArray())
            .sortedBy { it.name }
            .associateBy { it.name.removeSuffix(".apk") }
    }

    fun install(context: Context, splits: Map<String, File> = builtSplits()) {
        val packageInfo = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        val names = splits.keys.toTypedArray()
        val paths = splits.values.map { it.absolutePath }.toTypedArray()
        packageInfo.splitNames = names
        packageInfo.applicationInfo!!.splitNames = names
        packageInfo.applicationInfo!!.splitSourceDirs = paths
        packageInfo.applicationInfo!!.splitPublicSourceDirs = paths
        context.applicationInfo.splitNames = names
        context.applicationInfo.splitSourceDirs = paths
        context.applicationInfo.splitPublicSourceDirs = paths
        val addAssetPath = AssetManager::class.java.getMethod("addAssetPath", String::class.java)
        paths.forEach { addAssetPath.invoke(context.assets, it) }
        // Activities get their resources from the loaded package's split dirs, as on a device.
        val loadedApk = (context as ContextWrapper).baseContext.let { base ->
            base.javaClass.getDeclaredField("mPackageInfo").apply { isAccessible = true }.get(base)
        }
        loadedApk.javaClass.getDeclaredField("mSplitResDirs").apply { isAccessible = true }.set(loadedApk, paths)
    }
}
