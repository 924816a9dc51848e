/*
 * Shows a full-screen reward reveal: it looks up the level config for the assigned data, asks the
 * effect view model for a local effect file, plays that file as a muted animation, and then
 * switches to the static image with a grid of winning rewards. The brileLio field is read by
 * initViews, loadData and showRewards, so it must be set before the view is built. If there is no
 * config or no playable file, the rewards appear at once without an animation.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.brilelio.databinding.DialogGuardTreasureGetRewardsBinding as DialogBrileLioGetRewardsBinding
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioEffectViewModel
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import recycler.decoration.GridSpacingDecoration
import game.BrileLioLevelConfig
import game.PelriTiaNormalItemData
import java.io.File
import kotlin.math.min
import app.pelritia.TreasureGetRewardAdapter
import app.ui.visibility.gone
import app.ui.visibility.hide
import app.ui.visibility.show

class BrileLioGetRewardsDialog : BaseDialogFragment(R.layout.dialog_guard_treasure_get_rewards) {
    private val binding: DialogBrileLioGetRewardsBinding by viewBinding(DialogBrileLioGetRewardsBinding::bind)
    private val effectViewModel: BrileLioEffectViewModel by viewModels()
    /**
     * When null, no level config is looked up, the grid uses one column and the reward list stays
     * empty.
     */
    var brileLio: BrileLioData? = null

    /**
     * Touch-outside cancel stays off, yet a tap on the root view still dismisses the dialog
     * through the handler in initViews.
     */
    private var canceledOnTouchOutside = false

    override fun getCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    private val rewardAdapter by lazyNone { MultiTypeAdapter(null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.BottomDialog)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.attributes.also { lp ->
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.dimAmount = 0.7f

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = lp
        }
    }

    override fun initViews() {
        super.initViews()
        binding.root.setOnClickListener {
            dismiss()
        }
        // Consume clicks on the content so they don't reach the root's dismiss handler
        binding.ivTreasure.setOnClickListener { }
        binding.tvTitle.setOnClickListener { }
        // Each reward cell gets the screen width minus 32dp, passed to the item adapter registered
        // for PelriTiaNormalItemData.
        val itemWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(32f)
        rewardAdapter.register(PelriTiaNormalItemData::class.java, TreasureGetRewardAdapter(itemWidth))
        binding.rvRewards.setAdapter(rewardAdapter)
        // Only winning rewards are counted, because showRewards puts only those in the list; null
        // data or a null reward list gives 1.
        val count = brileLio?.rewards?.count { it.isWinning() } ?: 1
        // Clamped to between 1 and MAX_SPAN_COUNT: 0 winners gives 1 column, 3 gives 3, 6 gives 4.
        val spanCount = min(Math.max(count, 1), MAX_SPAN_COUNT)
        binding.rvRewards.setLayoutManager(GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false))
        val side = ScreenUtil.dpToPx(8f)
        // The decoration takes the same span count as the layout manager so the 8dp gaps line up
        // with the columns.
        binding.rvRewards.addItemDecoration(GridSpacingDecoration(spanCount, side, side, false))
        binding.rvRewards.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.treasure_get_reward_item_anim))
    }

    override fun loadData() {
        super.loadData()
        val levelConfig = brileLio?.let { brileLioManager.getTreasureById(it.level) }
        if (levelConfig != null) {
            // Null emissions are skipped; each non-null one stores its local path on the config
            // and starts playback again.
            effectViewModel.checkGetRewardEffect(levelConfig.dynamicUrl).observe(viewLifecycleOwner) { info ->
                if (info == null) return@observe
                levelConfig.file = info.localPath
                playGetRewardEffect(levelConfig)
            }
        } else {
            playGetRewardEffect(null)
        }
    }

    private fun playGetRewardEffect(config: BrileLioLevelConfig?) {
        val file = config?.file?.use()
        // A null or empty path skips the animation and shows the rewards straight away with the
        // config's openUrl, or null when there is no config.
        if (file.isNullOrEmpty()) {
            showRewards(config?.openUrl)
            return
        }
        // During playback the static image and title are hidden and only the animation container
        // is visible.
        binding.ivTreasure.gone()
        binding.svgaTreasure.hide()
        binding.flVapTreasure.show()
        binding.tvTitle.hide()
        binding.vapTreasure.setMute(true)
        binding.vapTreasure.setScaleType(ScaleType.FIT_CENTER)
        binding.vapTreasure.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
            }

            override fun onVideoComplete() {
            }

            // Rewards are shown only when the player is destroyed; onFailed and onVideoComplete do
            // nothing themselves. The call is moved to the UI thread because showRewards changes
            // views.
            override fun onVideoDestroy() {
                runOnUiThread {
                    showRewards(config?.openUrl)
                }
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoStart() {
            }
        })
        binding.vapTreasure.startPlay(File(file))
    }

    /**
     * Restores the static views, loads the image from url, and replaces every adapter item with
     * the winning rewards only; a full data-set refresh follows, so the layout animation set in
     * initViews can run on the new items.
     */
    private fun showRewards(url: String?) {
        binding.ivTreasure.show()
        binding.svgaTreasure.show()
        binding.flVapTreasure.hide()
        binding.tvTitle.show()
        binding.ivTreasure.setImageUrl(url)
        val rewardItems = brileLio?.rewards?.filter {
            it.isWinning()
        }?.map {
            PelriTiaNormalItemData(it)
        } ?: emptyList()
        rewardAdapter.items = rewardItems
        rewardAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Upper limit on grid columns, however many rewards are winning.
         */
        private const val MAX_SPAN_COUNT = 4
        const val EXTRA_GUARD_TREASURE = "extra_guard_treasure"
    }
}
