/*
 * Default ShareLinkProvider held by ShareManagerImpl.linkProvider until replaced; it returns empty
 * domain and path.
 */
package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.DynamicLinkType

internal class EmptyShareLinkProvider : ShareLinkProvider {
    override fun getDomain(): String {
        return ""
    }

    override fun getLinkPath(dynamicLinkType: DynamicLinkType): String = ""
}
