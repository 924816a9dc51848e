/*
 * Runs the rocket game panel as a full-screen bottom dialog. It shows level tabs, the launch pad
 * rocket (a static image or a looping effect), a wave-style energy bar and a countdown to the end
 * of the UTC day. loadData starts the countdown and fetches progress for the current room. Each
 * rocketResultLiveData emission then updates the tab selection, the reward pager, the launch pad
 * rocket and the energy bar. Tab taps return through onLevelRocketSelected into the view model.
 * The round guide is bound in onStart and detached in onStop, and the timer and effect views are
 * released when the view is destroyed.
 */
package com.lanlatix.weparty.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.adapter.RocketTabAdapter
import com.lanlatix.weparty.game.rocket.comp.RocketRandListComp
import com.lanlatix.weparty.game.rocket.comp.RocketRewardTabComp
import com.lanlatix.weparty.game.rocket.comp.RocketRoundComp
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.room.RoomModule
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import databinding.DialogRocketPanelBinding
import recycler.decoration.EdgeSpacingDecoration
import app.guide.GuideManager
import app.rocket.listener.RocketLevelSelectListener
import applog.Logger
import resource.ResourceUtils
import resource.resColor
import game.rocketguide.RocketRoundGuide
import rocket.LevelRocketTabData
import app.ui.visibility.gone
import app.ui.visibility.invisible
import app.ui.visibility.visible
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.TimeZone

/**
 * Implementing RocketLevelSelectListener lets RocketTabAdapter(this) send tab taps back to
 * onLevelRocketSelected.
 */
class RocketPanelDialog : BaseDialogFragment(R.layout.dialog_rocket_panel), RocketLevelSelectListener {

    private val binding by viewBinding(DialogRocketPanelBinding::bind)
    private val rocketViewModel by viewModels<RocketViewModel> { GameViewModelFactory() }

    private val rocketTabsAdapter = MultiTypeAdapter(null)
    /**
     * The list is built once, highest level first. The result observer changes each item's
     * isSelected in place and hands the same list back to the adapter.
     */
    private val rocketTabsList by fastLazy {
        arrayListOf(
            LevelRocketTabData(RocketLevel.LEVE4),
            LevelRocketTabData(RocketLevel.LEVE3),
            LevelRocketTabData(RocketLevel.LEVE2),
            LevelRocketTabData(RocketLevel.LEVE1)
        )
    }

    /**
     * The level currently shown on the launch pad, null until the first result or tab tap. Both
     * the result observer and onLevelRocketSelected compare against it so the same rocket is not
     * reloaded.
     */
    private var selectedRocketLevel: RocketLevel? = null
    /**
     * Held so the result observer can reset the reward pager's level and tab. The other comps are
     * attached and not kept.
     */
    private var rewardComp: RocketRewardTabComp? = null
    /**
     * Held so the view-destroy observer can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The full bar height in px. updateEnergyProgress scales it by the progress fraction to place
     * the energy label.
     */
    private val totalEnergyBarHeightPx: Float by fastLazy {
        ResourceUtils.getDimension(R.dimen.game_rocket_panel_total_energy_bar_height)
    }

    /**
     * Never reassigned in this class, so the override always returns false.
     */
    private var canceledOnTouchOutside = false
    override fun getCanceledOnTouchOutside(): Boolean = canceledOnTouchOutside

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.BottomDialog)
        Router.inject(this)
    }

    /**
     * The passed window is ignored, and the dialog's own window is set to fill the screen, sit at
     * the bottom, dim behind at 0.7 and draw on a transparent background.
     */
    override fun resetWindowAttributes(window: Window) {
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            // 背景透明度
            layoutParams.dimAmount = 0.7f

            // 设置全局背景为透明色
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setAttributes(layoutParams)
        }
    }

    override fun initComponents() {
        super.initComponents()
        rewardComp = RocketRewardTabComp(this, binding).apply { attach() }
        RocketRandListComp(this, binding.rankCl).attach()
        RocketRoundComp(this, binding).attach()
    }

    override fun initViews() {
        super.initViews()
        rocketTabsAdapter.register(LevelRocketTabData::class.java, RocketTabAdapter(this))
        binding.levelRocketTabsRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.levelRocketTabsRv.addItemDecoration(
            EdgeSpacingDecoration(
                ScreenUtil.dpToPx(3),
                0,
                6
            )
        )
        binding.levelRocketTabsRv.adapter = rocketTabsAdapter
        // The items are assigned before notifyDataSetChanged, so the first layout already shows
        // all four tabs.
        rocketTabsAdapter.items = rocketTabsList
        rocketTabsAdapter.notifyDataSetChanged()
        binding.helpBtn.setOnClickListener {
            onHelpBtnClicked()
        }
        binding.rewardRecordTv.setOnClickListener {
            // Falls back to round 0 when progress has not loaded yet. If the router returns no
            // dialog, the tap does nothing.
            val round = rocketViewModel.rocketProgressLiveData.value?.currRoundNum ?: 0
            val dialog = Router.getService("/game/rocket/record") as BaseDialogFragment?
            dialog?.arguments = Bundle().apply {
                putInt("extra_rocket_round", round)
            }
            dialog?.show(childFragmentManager)
        }
        binding.bgEffect.setScaleType(ScaleType.FIT_CENTER)
        // An Int.MAX_VALUE loop count keeps both effects repeating for as long as the panel is
        // open.
        binding.bgEffect.setLoop(Int.MAX_VALUE)
        binding.rocketEffectView.setScaleType(ScaleType.CENTER_CROP)
        binding.rocketEffectView.setLoop(Int.MAX_VALUE)
        // Both top areas dismiss the dialog, standing in for outside taps.
        binding.vTop.setOnClickListener {
            dismiss()
        }
        binding.vTopSpace.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // Also called from the timer's onFinish, so each UTC day rollover starts a new timer and
        // fetches progress again. The fetch is skipped when there is no room id.
        startCountDown()
        RoomModule.getRoomId()?.let { rocketViewModel.fetchRocketProgress(it, true) }
    }

    /**
     * The deadline is the last millisecond of the current UTC day. At 22:00:00.000 UTC,
     * nextDateTime minus now is 7,199,999 ms, so the timer runs just under two hours and ticks
     * every 1000 ms.
     */
    private fun startCountDown() {
        val date = Date()
        val timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance()
        calendar.timeZone = timeZone
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val nextDateTime = calendar.time.time

        countDownTimer = object : CountDownTimer(nextDateTime - System.currentTimeMillis(), 1000) {
            override fun onFinish() {
                // Reload once the UTC day has rolled over
                postToUiThreadDelayed({ loadData() }, 2000L)
            }

            override fun onTick(millisUntilFinished: Long) {
                updateLeftTime(millisUntilFinished)
            }
        }.apply {
            start()
        }
    }

    private fun updateLeftTime(millisUntilFinished: Long) {
        // A tick can arrive after the view is gone, so the update stops when the binding is no
        // longer valid.
        if (!isViewBindingValid()) return
        // With 3,723,500 ms left: hour = 1, min = 123,500 / 60,000 = 2, sec = 3,500 / 1000 = 3.
        // The display shows 01 : 02 : 03.
        val hour = millisUntilFinished / (60 * 60 * 1000)
        val min = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000)
        val sec = (millisUntilFinished % (60 * 1000)) / 1000
        binding.countDownHourTv.text = getTimeNumStr(hour)
        binding.countDownMinTv.text = getTimeNumStr(min)
        binding.countDownSecondTv.text = getTimeNumStr(sec)
    }

    /**
     * Pads single digits with a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    private fun getTimeNumStr(value: Long): String {
        return if (value >= 10) {
            "$value"
        } else {
            "0$value"
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // lv.first is the level and lv.second the energy percentage. The launch pad reloads only
        // when the level changes, while the tabs, rewards and energy bar refresh on every
        // emission.
        rocketViewModel.rocketResultLiveData.observe(viewLifecycleOwner) { lv ->
            if (selectedRocketLevel != lv.first) {
                selectedRocketLevel = lv.first
                updateLaunchPadRocket()
            }
            rocketTabsList.forEach {
                it.isSelected = it.level == lv.first
            }
            rocketTabsAdapter.items = rocketTabsList
            rocketTabsAdapter.notifyDataSetChanged()

            // Every result resets the reward pager to its first tab for the new level.
            rewardComp?.apply {
                level = lv.first
                pagerAdapter?.notifyDataSetChanged()
                selectedTabPosition = 0
                binding.rewardVp.currentItem = 0
            }

            updateEnergyProgress(lv.second.toInt())
        }

        // Any rocket info event triggers a fresh progress fetch for the current room, which feeds
        // back into rocketResultLiveData.
        rocketViewModel.rocketInfoLiveData.observeEvent(viewLifecycleOwner) {
            RoomModule.getRoomId()?.let { rocketViewModel.fetchRocketProgress(it, true) }
        }
    }

    /**
     * Progress is a percentage. For 45, factor = 0.45 and the label's bottom margin is 0.45 of the
     * bar height, so it rides the wave top. At 90 or more, both waves switch to the alternate
     * color pair.
     */
    private fun updateEnergyProgress(progress: Int) {
        val factor = (progress / 100F)
        val progressHeight =  totalEnergyBarHeightPx * factor

        binding.sinProgressBehind.setProgress(factor)
        binding.sinProgressFront.setProgress(factor)
        if (progress >= 90) {
            binding.sinProgressFront.setColor(com.lanlatix.weparty.R.color.color_FFFF52CD.resColor)
            binding.sinProgressBehind.setColor(com.lanlatix.weparty.R.color.color_FFB600A9.resColor)
        } else {
            binding.sinProgressFront.setColor(com.lanlatix.weparty.R.color.color_FF00F9FF.resColor)
            binding.sinProgressBehind.setColor(com.lanlatix.weparty.R.color.color_990091C8.resColor)
        }
        binding.curEnergyRatioTv.text = "$progress%"
        binding.curEnergyNumIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.bottomMargin = progressHeight.toInt()
        }
    }

    private fun showLaunchPadAnimation() {
        // On Success the static background gives way to the effect view. If use() returns null,
        // bgEffect stays visible but does not play. On Failed the static image comes back.
        rocketViewModel.getLaunchPadEffectPath().observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                binding.bgIv.invisible()
                binding.bgEffect.visible()
                val filePath = it.data.use()
                if (filePath != null) {
                    binding.bgEffect.startPlay(File(filePath))
                }
            } else if (it is Result2.Failed) {
                binding.bgIv.visible()
                binding.bgEffect.gone()
            }
        }
    }

    /**
     * The branches are checked in order. Level 4 and anything above it use the level 4 art; null
     * or anything below 2 uses the level 1 art.
     */
    private fun showStaticLaunchPadRocket() {
        val level = selectedRocketLevel
        val iconResId = when {
            level == null -> R.drawable.game_rocket_large_level_1_ic
            level.level == 4 -> R.drawable.game_rocket_large_level_4_ic
            level.level == 3 -> R.drawable.game_rocket_large_level_3_ic
            level.level >= 4 -> R.drawable.game_rocket_large_level_4_ic
            level.level == 2 -> R.drawable.game_rocket_large_level_2_ic
            else -> R.drawable.game_rocket_large_level_1_ic
        }
        binding.rocketIv.visible()
        binding.rocketIv.setImageResource(iconResId)
        binding.rocketBottomLightIv.visible()
    }

    /**
     * The static rocket shows first so something is visible while the effect path loads. On
     * success the effect replaces it, and on failure the static rocket stays.
     */
    private fun updateLaunchPadRocket() {
        val rocketLevel = selectedRocketLevel ?: return
        showStaticLaunchPadRocket()
        // Each level change subscribes to a newly returned LiveData with the view lifecycle as
        // owner.
        rocketViewModel.getLaunchPadRocketEffectPath(rocketLevel).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                val filePath = it.data.use()
                if (filePath != null) {
                    playRocketVapVideo(filePath)
                }
            } else if (it is Result2.Failed) {
                showStaticLaunchPadRocket()
            }
        }
    }

    /**
     * Hides the static rocket and its glow so only the effect view shows the rocket.
     */
    private fun playRocketVapVideo(path: String) {
        if (!isViewBindingValid()) return
        binding.rocketIv.gone()
        binding.rocketBottomLightIv.gone()
        binding.rocketEffectView.visible()

        if (binding.rocketEffectView.isRunning()) {
            // Restart with the new file once the running animation has been released
            binding.rocketEffectView.setAnimListener(object : IAnimListener {
                override fun onVideoStart() {

                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

                }

                override fun onVideoComplete() {

                }

                override fun onVideoDestroy() {
                    if (!isViewBindingValid()) return
                    binding.rocketEffectView.startPlay(File(path))
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {
                    Logger.e("tag_rocket_effect", "play error, errorType:$errorType, errorMsg:$errorMsg", null)
                }
            })
            // This listener stays set after the restart. The view-destroy observer clears it
            // before its own stopPlay, so that final stop does not start the file again.
            binding.rocketEffectView.stopPlay()
        } else {
            binding.rocketEffectView.startPlay(File(path))
        }
    }

    override fun onStart() {
        super.onStart()

        // Attach the round guide to this dialog and show it if it is pending
        RocketRoundGuide.let {
            // The guide is already bound to this same dialog, so nothing is re-bound. The
            // Objects.toString result is discarded.
            if (it.dialogRef.get() == dialog) {
                Objects.toString(dialog)
                return
            }
            // The pending flag is read before re-binding, and the guide is toggled afterwards only
            // if it was already waiting.
            val wasPending = GuideManager.pendingTypes.contains("guide_type_rocket_round")
            it.detach()
            it.dialogRef = WeakReference(dialog)
            // A fresh layout state is built for this dialog and registered under the guide key
            // that toggleGuide uses.
            it.layoutState = it.createGuideState()
            GuideManager.guides["guide_type_rocket_round"] = it
            if (wasPending) {
                GuideManager.toggleGuide("guide_type_rocket_round")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Unbinds the guide whenever the dialog stops, so onStart binds it again on return.
        RocketRoundGuide.detach()
    }

    private fun onHelpBtnClicked() {
        val requester = Router.getService("/game/rocket/rule")
        (requester as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                // Sends 0 total rounds when progress has not loaded yet.
                putInt("extra_total_round", rocketViewModel.rocketProgressLiveData.value?.totalRoundNum ?: 0)
            }
            show(this@RocketPanelDialog.childFragmentManager)
        }
    }

    override fun onLevelRocketSelected(level: RocketLevel) {
        // A tap on the level already shown is ignored.
        if (selectedRocketLevel != null && selectedRocketLevel?.level == level.level) {
            return
        }
        // The field is set before updateLevel. When the resulting emission arrives, the observer
        // finds the level unchanged and skips reloading the launch pad, which is updated once
        // below.
        selectedRocketLevel = level
        rocketViewModel.updateLevel(
            rocketViewModel.rocketProgressLiveData.value?.currRoundNum ?: 0,
            level,
            true,
            false
        )
        updateLaunchPadRocket()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 释放定时更新
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(lifecycleOwner: LifecycleOwner) {
                countDownTimer?.cancel()

                binding.bgEffect.setAnimListener(null)
                binding.bgEffect.stopPlay()
                binding.rocketEffectView.setAnimListener(null)
                binding.rocketEffectView.stopPlay()
            }
        })
        // Starts the launch pad background once per view creation, independent of the selected
        // level.
        showLaunchPadAnimation()
    }
}
