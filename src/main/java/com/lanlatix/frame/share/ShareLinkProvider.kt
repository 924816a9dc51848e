/*
 * ShareManagerImpl puts getDomain into the link target URI and uses getLinkPath as the
 * dynamic-link prefix.
 */
package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.DynamicLinkType

interface ShareLinkProvider {
    /**
     * 获取基础域名
     */
    fun getDomain(): String

    /**
     * 获取跳转路径。完整路径为：domain + linkPath
     */
    fun getLinkPath(dynamicLinkType: DynamicLinkType): String
}
