/*
 * Declares three ways to give an effect player its source: a URL with a download resource type, a
 * local file path, or an asset path.
 */
package com.lanlatix.frame.effect.view

import com.lanlatix.frame.download.task.DefaultDownloadResType
import com.lanlatix.frame.download.task.DownloadResType
import app.effect.dynamic.DynamicAnimSource

interface EffectSourceLoader {
    /**
     * When omitted, animSource is null and resType is a new DefaultDownloadResType.
     */
    fun setUrl(url: String?, animSource: DynamicAnimSource? = null, resType: DownloadResType = DefaultDownloadResType())

    fun setFile(path: String?, animSource: DynamicAnimSource?, url: String?)

    fun setAsset(path: String?, animSource: DynamicAnimSource?)
}
