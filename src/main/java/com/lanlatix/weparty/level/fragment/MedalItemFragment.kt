/*
 * Shows one honor medal as a static image, with a dynamic effect that plays only while the
 * fragment is resumed. initViews reads the parcelled medal and optional level label, sets a click
 * that opens a reward preview dialog, and requests a download of the effect. onResume starts the
 * effect and whitens the level text. onPause stops the effect, restores the static image and dims
 * the text. The effect listener switches between image and effect through the two runnables, which
 * check the binding before touching any view.
 */
package com.lanlatix.weparty.level.fragment

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.effect.view.EffectPlayListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.HonorMedalListItem
import com.lanlatix.weparty.level.databinding.ItemLevelHonorMedalListItemBinding
import com.lanlatix.weparty.level.rewardpreview.RewardPreviewFactory
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import app.effect.dynamic.AnimExtraConfig
import app.common.base.lazyNone
import resutil.getColor
import resource.string as getResString
import viewext.getActivity as findFragmentActivity
import app.ui.visibility.gone
import app.ui.visibility.visible

class MedalItemFragment : BaseFragment(R.layout.item_level_honor_medal_list_item) {

    companion object {
        private const val KEY_MEDAL = "medal"
        private const val KEY_CURRENT_LEVEL_STRING = "currentLevel"
    }

    val binding by viewBinding(ItemLevelHonorMedalListItemBinding::bind)

    /**
     * Null when no medal argument was passed; initViews, playAnim and stopAnim then return early,
     * leaving the layout unfilled.
     */
    private val honorMedalListItem: HonorMedalListItem? by lazy {
        arguments?.getParcelable(KEY_MEDAL)
    }

    private val currentLevelString: String? by lazy {
        arguments?.getString(KEY_CURRENT_LEVEL_STRING)
    }

    private val downloadViewModel by lazyNone { DownloadViewModel() }

    override fun initViews() {
        super.initViews()
        val data = honorMedalListItem ?: return
        // The dialog is shown through the clicked view's activity; if no activity is found or the
        // factory returns no dialog, the click does nothing.
        binding.root.setOnClickListener { view ->
            val fragmentActivity = view.findFragmentActivity() ?: return@setOnClickListener
            val builder = RewardPreviewFactory()
            builder.dialogType = ProductTypeConstant.MEDAL.type
            builder.resourceUrl = data.medalImg
            builder.dynamicUrl = data.medalData.dynamicUrl
            val launcher = builder.createDialog() ?: return@setOnClickListener
            launcher.startPreview(fragmentActivity.supportFragmentManager)
        }
        // A non-empty label passed by the caller wins; otherwise, for level 5, the level_level_num
        // string is formatted with "5".
        if (currentLevelString.isNullOrEmpty()) {
            binding.tvLevel.text = getResString(R.string.level_level_num, data.level.toString())
        } else {
            binding.tvLevel.text = currentLevelString
        }
        binding.medalImg.visible()
        binding.medalImg.setImageUrl(data.medalImg)
        // Requests the same dynamic URL that playAnim later plays, at high priority.
        downloadViewModel.downloadResource(
            url = data.medalData.dynamicUrl,
            priority = TaskPriority.HIGH
        )
        binding.ivMedal.setListener(object : EffectPlayListener {
            override fun onPlayEnd() {}

            // The static image is hidden only once playback has started, so the medal stays
            // visible while the effect loads, and it is shown again on error.
            override fun onPlayStart() {
                runOnUiThread(HideMedalImageRunnable(this@MedalItemFragment))
            }

            override fun onError(errorCode: String) {
                super.onError(errorCode)
                runOnUiThread(ShowMedalImageRunnable(this@MedalItemFragment))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        playAnim()
        binding.tvLevel.setTextColor(getColor(com.lanlatix.weparty.R.color.white))
    }

    override fun onPause() {
        super.onPause()
        stopAnim()
        binding.tvLevel.setTextColor(getColor(com.lanlatix.weparty.R.color.color_99FFFFFF))
    }

    private fun playAnim() {
        val data = honorMedalListItem ?: return
        binding.ivMedal.visible()
        binding.ivMedal.setConfig(
            AnimExtraConfig(
                loop = -1,
            )
        )
        binding.ivMedal.setUrl(data.medalData.dynamicUrl)
    }

    private fun stopAnim() {
        val data = honorMedalListItem ?: return
        // Shows the static image again, because onPlayStart may have hidden it, before the effect
        // view is hidden and stopped.
        binding.medalImg.visible()
        binding.medalImg.setImageUrl(data.medalImg)
        binding.ivMedal.gone()
        binding.ivMedal.stopPlay()
    }
}
