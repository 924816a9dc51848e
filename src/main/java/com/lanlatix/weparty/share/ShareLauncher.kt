package com.lanlatix.weparty.share

import androidx.fragment.app.FragmentActivity
import app.common.base.Result2
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.shareManager
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.google.gson.reflect.TypeToken
import applog.ConsoleLogger
import applog.AppLog as LogHolder

class ShareLauncher() {
    // Only set once a config has been parsed; stays null otherwise so the config is read again next time
    private var oneLinkEnabledCache: Boolean? = null

    fun share(
        activity: FragmentActivity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        cFlag: Int,
        callback: (Any?) -> Unit
    ) {
        shareManager.shareLinkAsync(
            activity,
            source,
            deeplink,
            metaTitle,
            metaDesc,
            metaImageUrl,
            cFlag,
            DynamicLinkType.NORMAL,
            isOneLinkEnabled(),
            callback
        )
    }

    /**
     * Builds the share link of a page's share request and hands it to callback, or null when no
     * link could be made.
     */
    @JvmName("shareForLink")
    fun share(
        ctx: FragmentActivity,
        shareImage: String,
        source: String,
        destination: String?,
        title: String,
        description: String,
        minVersion: Int,
        callback: (String?) -> Unit
    ) {
        share(ctx, source, destination.orEmpty(), title, description, shareImage, minVersion) { result ->
            callback(shareLinkOf(result))
        }
    }

    fun isOneLinkEnabled(): Boolean {
        // A cached value wins, so a config change after the first successful read is not picked
        // up.
        oneLinkEnabledCache?.let {
            return it
        }

        val oneLinkConfigJsonArr = globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_ONE_LINK)
        val oneLinkConfigJson = oneLinkConfigJsonArr?.firstOrNull()
        // A missing config, a failed parse and an absent config object all end up as null here.
        val oneLinkShowConfig: OneLinkShowConfig? = if (oneLinkConfigJson == null) {
            null
        } else try {
            gson.fromJson(oneLinkConfigJson, OneLinkConfigType().type)
        } catch (e: Exception) {
            // Log the parse failure under the gson tag
            (if (LogHolder.consoleConfig != null) ConsoleLogger() else LogHolder.defaultLogger)
                .e("tag_gson", "froJsonErrorNull, e:$e", null)
            null
        }
        // Stores null when there is no parsed config, so the next call reads the global config
        // again.
        oneLinkEnabledCache = oneLinkShowConfig?.show
        // Defaults to false, so One Link stays off until a config says show is true.
        return oneLinkShowConfig?.show ?: false
    }

    companion object {
        /**
         * The link in a shareLinkAsync answer (a Result2), or null for a failure or no answer.
         */
        @JvmStatic
        fun shareLinkOf(result: Any?): String? =
            ((result as? Result2.Success<*>)?.data as? String)?.takeIf { it.isNotEmpty() }
    }

    /**
     * Carries the generic type that Gson needs to build a OneLinkShowConfig.
     */
    class OneLinkConfigType : TypeToken<OneLinkShowConfig>()
}
