/*
 * Sets bannerUrl from the "extra_banner_url" string extra and keeps the current value when the
 * extra or intent is missing.
 */
package com.lanlatix.weparty.party.eidt

import com.lanlatix.frame.router.RouterInjector

class PartyBannerPreviewActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        (target as PartyBannerPreviewActivity).let {
            it.bannerUrl = it.intent?.getStringExtra("extra_banner_url") ?: it.bannerUrl
        }
    }
}
