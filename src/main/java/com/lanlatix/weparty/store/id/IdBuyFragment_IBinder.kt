/*
 * Copies launch arguments into an IdBuyFragment's fields; when the fragment has no arguments
 * bundle, both fields keep their current values.
 */
package com.lanlatix.weparty.store.id

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.store.data.GoodIdInfo

class IdBuyFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val fragment = target as IdBuyFragment
        fragment.goodIdInfo = if (fragment.arguments == null) fragment.goodIdInfo else fragment.arguments?.getParcelable<GoodIdInfo?>("extra_good_id_info") as? GoodIdInfo
        // A boolean under the key wins; otherwise a string under it is parsed, and with neither
        // the field's current value, or false if that is null, is kept.
        fragment.hasCustomizedId = if (fragment.arguments == null) fragment.hasCustomizedId else fragment.arguments?.getBoolean("extra_has_customized_id_info", if (fragment.arguments?.getString("extra_has_customized_id_info") == null) fragment.hasCustomizedId ?: false else java.lang.Boolean.parseBoolean(fragment.arguments?.getString("extra_has_customized_id_info"))) ?: fragment.hasCustomizedId
    }
}
