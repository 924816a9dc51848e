/*
 * Keeps the stored dynamic-link prefix in step with the global config of type
 * GLOBAL_SHARE_DYNAMIC_LINK_PREFIX.
 */
package com.lanlatix.weparty.share.manager

import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.share.data.DYNAMIC_LINK_DOMAIN
import com.lanlatix.weparty.share.datasource.local.ShareLocalService

class ShareConfigObserver : GlobalConfigListener {

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_SHARE_DYNAMIC_LINK_PREFIX) {
            // Only the first entry is read: [] or ["", "x"] both store DYNAMIC_LINK_DOMAIN.
            ShareLocalService.dynamicLinkPrefix = config.firstOrNull().takeIf { !it.isNullOrEmpty() } ?: DYNAMIC_LINK_DOMAIN
        }
    }
}
