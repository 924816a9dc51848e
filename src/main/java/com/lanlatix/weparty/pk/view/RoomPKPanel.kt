/*
 * Shows a room PK panel for a red and a blue team: scores, a progress bar with a lead indicator, a
 * countdown, and start or ready buttons. loadData fetches RoomPkInfo through PKViewModel when none
 * is set, and updatePkPanel switches on its status to drive the countdown and the score display.
 * The view model's LiveData handlers change the shared pkInfo in place and then redraw, and score
 * notifications start per-team effects whose listener later refreshes the labels. While a PK runs,
 * one delayed runnable fetches the result after the remaining time, and another resets the panel
 * five seconds after a result; both, plus the timer and animators, are cancelled when the view is
 * destroyed.
 */
package com.lanlatix.weparty.pk.view

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.pk.data.PKStatus
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.pk.data.RoomPKResultNotify
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.pk.R
import com.lanlatix.weparty.pk.databinding.LayoutRoomPkPanelBinding
import com.lanlatix.weparty.pk.datasource.local.PKLocalService
import com.lanlatix.weparty.pk.manager.pkManager
import com.lanlatix.weparty.pk.viewmodel.PKViewModel
import com.lanlatix.weparty.pk.viewmodel.PKViewModelFactory
import app.guide.GuideManager
import room.pk.guide.PkStartGuide
import app.pk.callback.PkTeamListener
import app.room.pk.RoomPkAddScoreNotify as PKAddScoreNotify
import resource.ResourceUtils
import app.common.base.Result2
import pk.garnobex.PKScoreEffectProvider
import toast.ToastUtils
import app.ui.visibility.visible as makeVisible
import kotlin.random.Random
import kotlin.random.nextLong

class RoomPKPanel : BaseFragment(R.layout.layout_room_pk_panel) {

    /**
     * Set from outside the fragment; loadData needs it to fetch pkInfo, and without it the panel
     * is never loaded.
     */
    var roomId: Long? = null

    /**
     * The one mutable PK state shared by all handlers, updated in place by the updateWith* calls
     * before each redraw, so the scores read in playAddScoreEffect are still those from the
     * previous update.
     */
    var pkInfo: RoomPkInfo? = null

    private val binding: LayoutRoomPkPanelBinding by viewBinding(LayoutRoomPkPanelBinding::bind)

    private val pkViewModel: PKViewModel by viewModels { PKViewModelFactory() }
    /**
     * Built on the first tick inside the last ten seconds and restarted on later ticks; set back
     * to null only when the view is destroyed.
     */
    private var lastCountDownAnimatorSet: AnimatorSet? = null
    /**
     * Read once at construction and used to centre the indicator over the red/blue boundary of the
     * progress bar.
     */
    private val pkIndicatorWidth = ResourceUtils.getDimension(R.dimen.pk_indicator_width)
    private val pkProgressHorizontalMargin = ResourceUtils.getDimension(R.dimen.pk_progress_margin_horizontal)
    private var countDownTimer: CountDownTimer? = null

    /**
     * Posted when a PK is in progress so the result is fetched once its time runs out; the result
     * notification removes it if it arrives first.
     */
    private val loadPkResultRunnable = Runnable {
        requestPKResult()
    }
    /**
     * Posted five seconds after a result; a start notification removes it, so a new PK is not
     * wiped by the old reset.
     */
    private val resetPkRunnable = Runnable {
        resetPkPanel()
    }

    /**
     * Given to each score effect entity; on callback it re-reads the totals from pkInfo and pulses
     * that team's label, skipping the call when the view is not created because binding is only
     * valid while it is.
     */
    private val addScoreEffectListener = object : PkTeamListener {
        override fun onTeamUpdated(team: PKTeam) {
            if (!isViewCreated()) return
            showScoreIncreaseAnimation(team)
        }
    }

    private fun clearAddScoreEffect() {
        binding.effectViewRed.apply {
            reset()
        }
        binding.effectViewBlue.apply {
            reset()
        }
    }

    /**
     * Decides between the start button for the owner and the ready icon and rules tip for everyone
     * else.
     */
    private val iAmPkOwner: Boolean
        get() = pkInfo?.owner == ProfileModule.getSelfUid()

    /**
     * The increment is taken against the local totals before they are overwritten, e.g. local red
     * 120 and notified red 150 give diffRed 30 and one red effect; a diff of zero or less adds
     * nothing. pkInfo is updated last, so the effect listener reads the new totals.
     */
    private fun playAddScoreEffect(notify: PKAddScoreNotify) {
        val diffRed = notify.redScore - (pkInfo?.redScore ?: 0L)
        val diffBlue = notify.blueScore - (pkInfo?.blueScore ?: 0L)
        if (diffRed > 0L) {
            binding.effectViewRed.addEntity(PKScoreEffectProvider(PKTeam.Red, diffRed, addScoreEffectListener))
        }
        if (diffBlue > 0L) {
            binding.effectViewBlue.addEntity(PKScoreEffectProvider(PKTeam.Blue, diffBlue, addScoreEffectListener))
        }
        pkInfo?.updateWithPKAddScoreNotify(notify)
    }

    private fun playIndicatorSvga(indicatorFilePath: String) {
        val svgaView = binding.progressIndicator
        svgaView.makeVisible()
        svgaView.setLoops(-1)
        svgaView.setAsset(indicatorFilePath)
    }

    private fun reloadPKInfo() {
        roomId?.let {
            pkViewModel.fetchPkInfo(it).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    pkInfo = it.data
                    updatePkPanel(pkInfo)
                }
            }
        }
    }

    /**
     * On a successful fetch it schedules the five-second reset and shows the winner dialog built
     * from the fetched data.
     */
    private fun requestPKResult() {
        roomId?.let {
            pkViewModel.fetchPkInfo(it).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    //5秒后重置PK状态
                    it.data.apply {
                        postToUiThreadDelayed(resetPkRunnable, 5000L)
                        showWinnerDialog(getRoomPKResultNotify())
                    }
                }
            }
        }
    }

    /**
     * Returns local state to NO_START with zero scores, restores the start button for the owner,
     * clears running effects and cancels the PK in pkManager.
     */
    private fun resetPkPanel() {
        pkInfo?.apply {
            blueScore = 0
            redScore = 0
            status = PKStatus.NO_START.status
        }
        updatePKScore(0, 0)
        if (iAmPkOwner) {
            showStartBtn()
        }
        clearAddScoreEffect()
        pkManager.cancelPk()
    }

    private fun showReadyIcon() {
        binding.btnStart.visibility = View.GONE
        binding.btnReady.visibility = View.VISIBLE
        binding.clRemainTime.visibility = View.GONE
    }

    /**
     * Only non-owners see it, and only while the local setting allows it; if the router returns no
     * dialog, nothing is shown.
     */
    private fun showRuleTipDialog() {
        //PK队长不显示
        if (iAmPkOwner) return
        if (!PKLocalService.showPkRulesSetting) return
        (Router.getService("/pk/room_pk_rules_tip") as BaseDialogFragment?)?.show(childFragmentManager)
    }

    /**
     * Scales the leading team's label up to 1.1 over 100 ms, then back to 1.0 in the end action;
     * other team values do nothing.
     */
    private fun showScoreIncreaseAnimation(team: PKTeam) {
        updatePKScore(pkInfo?.redScore, pkInfo?.blueScore)
        when (team) {
            PKTeam.Red -> {
                binding.tvRedScore.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).withEndAction {
                    binding.tvRedScore.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start()
                }.start()
            }

            PKTeam.Blue -> {
                binding.tvBlueScore.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).withEndAction {
                    binding.tvBlueScore.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start()
                }.start()
            }

            else -> {

            }
        }
    }

    private fun showStartBtn() {
        binding.btnReady.visibility = View.GONE
        binding.btnStart.visibility = View.VISIBLE
        binding.clRemainTime.visibility = View.GONE
        binding.btnStart.setImageResource(R.drawable.pk_start_btn_ic)
        GuideManager.toggleGuide("pk_guide_type_pk_start_btn")
    }

    private fun showWinnerDialog(roomPKResultNotify: RoomPKResultNotify) {
        // Both guards stop the dialog: mvp of 0, or a dialog with this tag already attached, so
        // the delayed fetch and the result notification cannot stack two dialogs.
        if (roomPKResultNotify.mvp == 0L) return
        if (childFragmentManager.findFragmentByTag("RoomPKWinnerDialog") != null) return
        (Router.getService("/pk/room_pk_winner_dialog") as BaseDialogFragment?)?.apply {
            val bundle = Bundle().apply {
                putParcelable("extra_room_pk_winner_notify", roomPKResultNotify)
            }
            arguments = bundle
            show(childFragmentManager, "RoomPKWinnerDialog")
        }
    }

    /**
     * duration is in seconds with one tick per second; any earlier timer is cancelled so two
     * timers never write the same label.
     */
    private fun startPKCountDown(duration: Int) {
        binding.btnStart.visibility = View.GONE
        binding.btnReady.visibility = View.GONE
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(duration * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks land slightly under whole seconds, so rounding keeps the display steady:
                // 59 998 ms gives 59.998, which rounds to 60, where integer division would show
                // 59.
                val remainingSeconds = Math.rint(millisUntilFinished / 1000.0).toInt()
                updateCountDownText(remainingSeconds)
            }

            override fun onFinish() {
                updateCountDownText(0)
            }
        }.also { it.start() }
    }

    private fun stopPKCountDown() {
        countDownTimer?.cancel()
        updateCountDownText(0)
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountDownText(remainingSeconds: Int) {
        // Zero or less ends the countdown: the owner gets the start button back, others see a
        // white 00:00.
        if (remainingSeconds <= 0) {
            if (iAmPkOwner) {
                showStartBtn()
            } else {
                binding.clRemainTime.visibility = View.VISIBLE
                binding.tvRemainTime.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
                binding.tvRemainTime.text = "00:00"
            }
            return
        }
        binding.clRemainTime.visibility = View.VISIBLE
        // Ten seconds or fewer shows e.g. "7s"; above that it is mm:ss, so 125 gives minute 2,
        // second 5 and "02:05".
        val displayText = when {
            remainingSeconds <= 10 -> {
                "${remainingSeconds}s"
            }

            else -> {
                val minute = remainingSeconds / 60
                val second = remainingSeconds - minute * 60
                val minuteText = if (minute < 10) "0$minute" else "$minute"
                val secondText = if (second < 10) "0$second" else "$second"
                "$minuteText:$secondText"
            }
        }
        // Stopped before restarting so pulses from successive ticks never overlap; one pulse lasts
        // 600 ms, inside the one-second tick.
        lastCountDownAnimatorSet?.cancel()

        // In the last ten seconds the text turns the highlight colour and pulses: 300 ms up to
        // 1.1, then 300 ms back, as one reused sequence.
        if (remainingSeconds in 1..10) {
            binding.tvRemainTime.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFF576))
            val lastAnimatorSet = lastCountDownAnimatorSet
            if (lastAnimatorSet == null) {
                val animatorSet1 = AnimatorSet().apply {
                    val animatorX = ObjectAnimator.ofFloat(binding.tvRemainTime, "scaleX", 1.0f, 1.1f).setDuration(300)
                    val animatorY = ObjectAnimator.ofFloat(binding.tvRemainTime, "scaleY", 1.0f, 1.1f).setDuration(300)
                    playTogether(animatorX, animatorY)
                }
                val animatorSet2 = AnimatorSet().apply {
                    val animatorX = ObjectAnimator.ofFloat(binding.tvRemainTime, "scaleX", 1.1f, 1.0f).setDuration(300)
                    val animatorY = ObjectAnimator.ofFloat(binding.tvRemainTime, "scaleY", 1.1f, 1.0f).setDuration(300)
                    playTogether(animatorX, animatorY)
                }
                lastCountDownAnimatorSet = AnimatorSet().apply {
                    playSequentially(animatorSet1, animatorSet2)
                }
                lastCountDownAnimatorSet?.start()
            } else {
                lastAnimatorSet.start()
            }
        } else {
            binding.tvRemainTime.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
        }
        binding.tvRemainTime.text = displayText
    }

    /**
     * Null scores are drawn as 0; the progress view gets the new values and is invalidated before
     * the indicator is moved.
     */
    private fun updatePKScore(red: Long?, blue: Long?) {
        val redValue = red ?: 0L
        val blueValue = blue ?: 0L
        binding.pkProgress.apply {
            this.redValue = redValue
            this.blueValue = blueValue
            invalidate()
        }
        binding.tvRedScore.apply {
            text = "$redValue"
        }
        binding.tvBlueScore.apply {
            text = "$blueValue"
        }
        // Runs after the progress view has handled the new values, so getStartProgressLength
        // reflects them, and skips the update if the view is gone by then.
        binding.pkProgress.post {
            if (!isViewCreated()) return@post
            // Indicator centre sits on the boundary: boundary length minus half the indicator
            // width plus the bar's horizontal margin, negated for right-to-left layouts since
            // translationX is not mirrored.
            val progress = binding.pkProgress.getStartProgressLength() - (pkIndicatorWidth / 2) + pkProgressHorizontalMargin
            val translationX = if (ScreenUtil.isRtlLanguage()) -progress else progress
            binding.progressIndicator.translationX = translationX
            val indicatorFilePath = when {
                redValue > blueValue -> "pk_indicator_left_light.svga" //红色领先
                redValue == blueValue -> "pk_indicator_middle_light.svga" //一样
                else -> "pk_indicator_right_light.svga" //蓝色领先
            }
            playIndicatorSvga(indicatorFilePath)
        }
    }

    private fun updatePkPanel(pkInfo: RoomPkInfo?) {
        if (pkInfo == null) {
            loadData()
            return
        }
        // Status codes that map to no known PKStatus fall through to the last branch and show zero
        // scores.
        val status = PKStatus.fromStatus(pkInfo.status)
        when (status) {
            PKStatus.NO_START -> {
                stopPKCountDown()
                if (iAmPkOwner) {
                    showStartBtn()
                } else {
                    showReadyIcon()
                }
                updatePKScore(0, 0)
            }

            PKStatus.IN_PROGRESS -> {
                startPKCountDown(pkInfo.leftTime)
                updatePKScore(pkInfo.redScore, pkInfo.blueScore)
                // The result fetch runs after the remaining time plus a random 0 to 2000 ms, e.g.
                // leftTime 30 gives a delay between 30 000 and 32 000 ms.
                val delayTime = (pkInfo.leftTime * 1000L) + Random.nextLong(0..2000L)
                postToUiThreadDelayed(loadPkResultRunnable, delayTime)
            }

            PKStatus.END -> {
                stopPKCountDown()
                updatePKScore(pkInfo.redScore, pkInfo.blueScore)
            }

            else -> {
                stopPKCountDown()
                updatePKScore(0, 0)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // Only the owner with roomId, pkInfo and a known status, with no PK in progress, can
        // start; the reply is only toasted, and the panel changes when the start notification
        // arrives.
        binding.btnStart.setOnClickListener {
            val roomId = roomId ?: return@setOnClickListener
            val pkInfo = pkInfo ?: return@setOnClickListener
            val status = PKStatus.fromStatus(pkInfo.status) ?: return@setOnClickListener
            if (!iAmPkOwner) {
                return@setOnClickListener
            }
            if (status == PKStatus.IN_PROGRESS) {
                return@setOnClickListener
            }
            pkViewModel.startRoomPk(roomId).observe(viewLifecycleOwner) {
                ToastUtils.show(it)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        val pkInfo = pkInfo
        if (pkInfo == null) {
            val roomId = roomId ?: return
            pkViewModel.fetchPkInfo(roomId).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    this.pkInfo = it.data
                    updatePkPanel(this.pkInfo)
                }
            }
        } else {
            updatePkPanel(pkInfo)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Setup notifications only update pkInfo and do not redraw.
        pkViewModel.pkEventLiveData.observe(viewLifecycleOwner) {
            pkInfo?.updateWithPKSetupNotify(it)
        }

        // Effects play only if neither team's score went down: local 10/5 with incoming 12/5 plays
        // red +2, while 8/6 is ignored and pkInfo stays unchanged.
        pkViewModel.pkCancelNotifyLiveData.observe(viewLifecycleOwner) {
            val redScore = pkInfo?.redScore ?: 0L
            val blueScore = pkInfo?.blueScore ?: 0L
            // 如果本地分数小于返回分数，播放加分特效
            if (redScore <= it.redScore && blueScore <= it.blueScore) {
                playAddScoreEffect(it)
            }
        }


        // The pending reset is removed before the start is applied; the redraw then starts the
        // countdown and schedules the result fetch.
        pkViewModel.pkNotifyLiveData.observe(viewLifecycleOwner) {
            removeFromUiThread(resetPkRunnable)
            pkInfo?.updateWithPKStartNotify(it)
            updatePkPanel(pkInfo)
            // 弹PK规则界面
            showRuleTipDialog()
        }

        // A pushed result cancels the scheduled fetch, clears effects, shows the winner dialog and
        // schedules the five-second reset.
        pkViewModel.pkResultLiveData.observe(viewLifecycleOwner) {
            pkInfo?.updateWithPKResultNotify(it)
            updatePkPanel(pkInfo)
            clearAddScoreEffect()
            com.lanlatix.frame.util.removeFromUiThread(loadPkResultRunnable)
            postToUiThreadDelayed(resetPkRunnable, 5000L)
            showWinnerDialog(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guide is attached to the activity here and detached in onDestroy, so it follows the
        // fragment's lifecycle, not the view's.
        Router.inject(this)
        PkStartGuide.attach(requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        GuideManager.dismissGuideIfLabel("pk_guide_type_pk_start_btn", "label_pk_guide_pk_start_btn")
        PkStartGuide.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything posted or animating here touches binding, so it is cancelled when the view is
        // destroyed; the animator set is set to null so a recreated view builds one aimed at its
        // new tvRemainTime.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                removeFromUiThread(loadPkResultRunnable)
                removeFromUiThread(resetPkRunnable)
                countDownTimer?.cancel()
                lastCountDownAnimatorSet?.cancel()
                lastCountDownAnimatorSet = null
                binding.tvRemainTime.animate().cancel()
                binding.tvRedScore.animate().cancel()
                binding.tvBlueScore.animate().cancel()
            }
        })
    }
}
