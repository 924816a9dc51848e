/*
 * Fills GiftPageFragment's fromScene and giftPageTypeExtra from its arguments bundle.
 */
package com.lanlatix.weparty.gift

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.gift.data.GiftPageType

class GiftPageFragment_IBinder : RouterInjector {

    override fun inject(target: Any) {
        // fromScene is read first as an int; if that is absent, a numeric string under the same
        // key is parsed. Otherwise, or with no arguments, the current value stays.
        val realTarget = target as GiftPageFragment
        // The scene may be passed either as a string or as an int.
        realTarget.fromScene = realTarget.arguments?.getInt("extra_from_scene", realTarget.arguments?.getString("extra_from_scene")?.toIntOrNull() ?: realTarget.fromScene) ?: realTarget.fromScene
        realTarget.giftPageTypeExtra = if (realTarget.arguments == null) {
            realTarget.giftPageTypeExtra
        } else {
            // If arguments exist but hold no GiftPageType under this key, the field becomes null.
            realTarget.arguments?.getSerializable("extra_gift_page_type") as? GiftPageType
        }
    }
}
