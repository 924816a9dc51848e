/*
 * On confirm, passes the arrow image's tag to the callback, or null when the tag is not a Boolean.
 */
package com.lanlatix.weparty.couple.manager

import binding.ImageHeaderBinding

internal class RechargeTipConfirmAction(
    private val confirmDialogBinding: ImageHeaderBinding,
    private val callback: (Boolean?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        callback(confirmDialogBinding.selectedArrowIv.tag as? Boolean)
    }
}
