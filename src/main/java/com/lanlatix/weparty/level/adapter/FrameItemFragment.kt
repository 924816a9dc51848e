/*
 * Shows one avatar-frame reward as a page. newInstance packs the frame and an optional label into
 * the arguments, and the lazy fields read them back on first use. initViews fills the title, loads
 * the frame animation and makes a tap open a preview dialog. onPause and onResume switch the title
 * color as the page is paused or resumed.
 */
package com.lanlatix.weparty.level.adapter

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.effect.view.load
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.ItemRewardListData
import com.lanlatix.weparty.level.databinding.ItemLevelFrameListItemBinding
import com.lanlatix.weparty.level.rewardpreview.RewardPreviewFactory
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import app.effect.dynamic.AnimExtraConfig
import resource.ResourceUtils as StringResources
import viewext.getActivity

class FrameItemFragment : BaseFragment(R.layout.item_level_frame_list_item) {

    companion object {
        private const val KEY_FRAME= "frame"
        private const val KEY_CURRENT_LEVEL_STRING= "currentLevel"

        /** A page for [frame]; [currentLevel] replaces its level label when given. */
        fun newInstance(frame: ItemRewardListData, currentLevel: String?): FrameItemFragment =
            FrameItemFragment().apply {
                // Both values travel in the Bundle so they outlive fragment recreation; a null
                // currentLevel is stored as null and later treated as absent.
                arguments = android.os.Bundle().apply {
                    putParcelable(KEY_FRAME, frame)
                    putString(KEY_CURRENT_LEVEL_STRING, currentLevel)
                }
            }
    }

    private val binding by viewBinding(ItemLevelFrameListItemBinding::bind)
    /**
     * Null when the arguments or the key are missing, for example if the fragment was built
     * without newInstance.
     */
    private val item by lazy { arguments?.getParcelable<ItemRewardListData>(KEY_FRAME) }
    private val currentLevelString by lazy { arguments?.getString(KEY_CURRENT_LEVEL_STRING) }

    override fun initViews() {
        super.initViews()
        // Without a frame the page stays blank: no click handler, title or image is set.
        val item = item ?: return
        binding.root.setOnClickListener {
            // With no host activity for the view, or when createDialog returns null, the tap does
            // nothing.
            val activity = it.getActivity() ?: return@setOnClickListener
            RewardPreviewFactory().apply {
                dialogType = ProductTypeConstant.AvatarFrame.type
                resourceUrl = item.img
                dynamicUrl = item.dynamicUrl
            }.createDialog()?.startPreview(activity.supportFragmentManager)
        }
        // An empty label counts as absent, so it falls back to the level text; level 5, for
        // example, formats R.string.level_level_num with "5".
        if (!currentLevelString.isNullOrEmpty()) {
            binding.tvTitle.text = currentLevelString
        } else {
            binding.tvTitle.text =
                StringResources.getString(R.string.level_level_num, item.level.toString())
        }

        binding.ivFrame.config = AnimExtraConfig(-1)
        // A null dynamicUrl still calls load, with an empty string.
        binding.ivFrame.load(item.dynamicUrl ?: "")
    }

    override fun onPause() {
        super.onPause()
        // The title is dimmed while paused and set back to white in onResume, so its color follows
        // the page's lifecycle state.
        binding.tvTitle.setTextColor(StringResources.getColor(com.lanlatix.weparty.R.color.color_99FFFFFF))
    }

    override fun onResume() {
        super.onResume()
        binding.tvTitle.setTextColor(StringResources.getColor(com.lanlatix.weparty.R.color.white))
        binding.tvTitle.requestFocus()
    }
}
