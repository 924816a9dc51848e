/*
 * Holds reward preview parameters, asks a subclass for the dialog that matches dialogType, and
 * passes the URLs and animation type to it as fragment arguments.
 */
package com.lanlatix.weparty.module.operation.reward.preview

import android.os.Bundle
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.data.EffectAnimType

open class RewardPreviewLauncher {
    var resourceUrl: String? = null
    var animType: EffectAnimType? = null
    var dynamicUrl: String? = null
    var dialogType: Int? = null

    fun createDialog(): BaseRewardPreviewDialog? {
        // With no dialogType set, nothing is created and null is returned.
        dialogType?.let {
            val dialogFragment = createDialogOfType(it)
            (dialogFragment as BaseDialogFragment).arguments = Bundle().apply {
                putString("extra_reward_resource_url", resourceUrl)
                putString("extra_reward_dynamic_url", dynamicUrl)
                putSerializable("extra_reward_anim_type", animType)
            }
            // The returned object must be both a BaseDialogFragment and a BaseRewardPreviewDialog,
            // or one of the casts here throws.
            return dialogFragment as BaseRewardPreviewDialog
        }
        return null
    }

    // The base class provides no dialog; subclasses override this.
    open fun createDialogOfType(type: Int): PreviewStarter {
        throw NullPointerException()
    }
}
