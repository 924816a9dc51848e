/*
 * Shows a full-screen dialog with an auto-scrolling image banner of reward previews, plus a name
 * and a description that follow the selected page. Callers pass three parallel lists through
 * setRewardData. The views read those lists only in initViews, which sets up the banner and fills
 * the texts for the first page. onStart then reshapes the window to full size with top gravity and
 * a transparent, heavily dimmed background.
 */
package com.lanlatix.weparty.level.rewardpreview

import adapter.ImageBannerAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import callbacks.PageSelectionListener
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.databinding.DialogLevelRewardBannerPreviewLayoutBinding
import com.lanlatix.weparty.module.operation.reward.preview.BaseRewardPreviewDialog
import app.common.base.lazyNone
import kotlin.collections.getOrNull
import resource.ResourceUtils

class LevelRewardBannerPreviewDialog : BaseRewardPreviewDialog(R.layout.dialog_level_reward_banner_preview_layout, "LevelRewardPrivilegePreviewDialog") {
    /**
     * All three lists share one index, the banner position; a shorter list gives empty text for
     * positions it lacks.
     */
    private var rewardNameList: List<String>? = null
    private var rewardDescList: List<String>? = null
    private var previewImageUrlList: List<String>? = null

    private val binding by viewBinding(DialogLevelRewardBannerPreviewLayoutBinding::bind)
    private val bannerAdapter: ImageBannerAdapter by lazyNone {
        ImageBannerAdapter(emptyList())
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        with(binding.banner) {
            // Pages advance every 3000 ms, and the banner is tied to this dialog's lifecycle.
            loopTime = 3000L
            addBannerLifecycleObserver(this@LevelRewardBannerPreviewDialog)
            bannerRadius = 12
            setIndicator(CircleIndicator(context, null), true)

            indicator.indicatorConfig.normalWidth = ScreenUtil.dpToPx(5F)
            indicator.indicatorConfig.normalColor = ResourceUtils.getColor((com.lanlatix.weparty.R.color.color_80FFFFFF))
            indicator.indicatorConfig.selectedWidth = ScreenUtil.dpToPx(5F)
            indicator.indicatorConfig.selectedColor = ResourceUtils.getColor((com.lanlatix.weparty.R.color.white))

            adapter = bannerAdapter

            pageChangeListener = object : PageSelectionListener {
                override fun onTabsReady() {

                }

                override fun onPageSelected(position: Int) {
                    // With two names and position 2, getOrNull returns null and the text becomes
                    // empty instead of throwing.
                    binding.tvDesc.text = rewardNameList?.getOrNull(position).orEmpty()
                    binding.tvSubDesc.text = rewardDescList?.getOrNull(position).orEmpty()
                }
            }
        }
        binding.banner.setData(previewImageUrlList)
        // Texts start at index 0 to match the first page, and a null list leaves them empty.
        binding.tvDesc.text = rewardNameList?.getOrNull(0).orEmpty()
        binding.tvSubDesc.text = rewardDescList?.getOrNull(0).orEmpty()
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        // Runs from onStart, so it applies each time the dialog starts; a missing dialog or window
        // leaves the layout unchanged.
        val currentDialog = dialog ?: return
        val window = currentDialog.window ?: return
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        params.gravity = Gravity.TOP
        params.dimAmount = 0.85f
        // The changed attributes are assigned back to the window so they take effect.
        window.attributes = params
    }

    /**
     * Only stores the lists; call it before the views are built, because nothing here refreshes a
     * banner that is already set up.
     */
    fun setRewardData(rewardNameList: List<String>, rewardDescList: List<String>, previewImageUrlList: List<String>) {
        this.rewardNameList = rewardNameList
        this.rewardDescList = rewardDescList
        this.previewImageUrlList = previewImageUrlList
    }
}
