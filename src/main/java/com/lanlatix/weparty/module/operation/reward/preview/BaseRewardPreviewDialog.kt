/*
 * Base for reward preview dialogs: onCreate copies the resource URL, dynamic URL and animation
 * type from the fragment arguments into open fields, and startPreview shows the dialog under the
 * tag given to the constructor. Each field stays null before onCreate or when its argument is
 * missing, so subclasses must handle null.
 */
package com.lanlatix.weparty.module.operation.reward.preview

import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.data.EffectAnimType

/**
 * Needed for the getSerializable call used below API 33.
 */
@Suppress("DEPRECATION")
abstract class BaseRewardPreviewDialog(@LayoutRes layoutRes: Int, tag: String) :
    BaseDialogFragment(layoutRes), PreviewStarter {

    // 资源 URL
    open var resourceUrl: String? = null

    // 动态 URL
    open var dynamicUrl: String? = null

    // 动效类型
    open var animType: EffectAnimType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resourceUrl = arguments?.getString("extra_reward_resource_url")
        dynamicUrl = arguments?.getString("extra_reward_dynamic_url")
        // From API 33 the type is read through RewardAnimTypeBundle; older versions use
        // getSerializable, and any value that is not an EffectAnimType becomes null through as?.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            animType = arguments?.let(RewardAnimTypeBundle::getRewardAnimType)
        } else {
            val type = arguments?.getSerializable("extra_reward_anim_type")
            animType = type as? EffectAnimType
        }
    }

    /**
     * Fixed for each subclass by its constructor, so every show of that dialog uses the same tag.
     */
    private val previewTag: String = tag

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, previewTag)
    }
}
