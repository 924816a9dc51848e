/*
 * Runs the call-matching screen: matching starts when data loads, a countdown and an animation
 * show while it waits, and the chat screen opens once the view model reports a match. The result
 * returned by startMatching decides whether the waiting view or the failure view is shown. On
 * failure, the error type leads to tag editing, a coin-spend confirmation that sets coinsConfirmed
 * and retries, or a recharge dialog. The final match outcome arrives separately through
 * matchResultData. A single countdown timer is shared by every attempt; it is cancelled before
 * each restart, on failure and on destroy.
 */
package com.lanlatix.weparty.call.match

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.match.CallMatchResult
import app.common.base.Result2
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.call.constant.CallMatchMustSetTags
import com.lanlatix.weparty.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.weparty.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.weparty.call.match.manager.callMatchManager
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.weparty.call.viewmodel.CallViewModelFactory
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.call.data.JoinCallFrom
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import databinding.ActivityCallMatchBinding
import java.io.File
import statusbar.StatusBarHelper

class CallMatchActivity : BaseActivity() {

    var coinsConfirmed = false // 确认消耗金币

    /**
     * Ticks every 1000 ms and writes the whole seconds left into the match result text.
     */
    private class MatchCountDownTimer(
        private val activity: CallMatchActivity,
        millisInFuture: Long
    ) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 14800 ms left shows as 14.
            activity.binding.matchResult.text = resource.ResourceUtils.getString(R.string.common_time_s, millisUntilFinished / 1000)
        }

        override fun onFinish() {
        }
    }

    /**
     * Built without synchronization on first access; initViews passes its root to setContentView.
     */
    private val binding: ActivityCallMatchBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCallMatchBinding.inflate(layoutInflater)
    }

    private val callMatchViewModelLazy = viewModels<CallMatchViewModel> {
        CallViewModelFactory()
    }

    private val callMatchViewModel: CallMatchViewModel by callMatchViewModelLazy

    /**
     * May be null, so every use below goes through safe calls.
     */
    private val userTagsViewModel by lazy {
        ProfileModule.observeUserAttr(this)
    }

    private val downloadViewModelLazy = viewModels<DownloadViewModel>()

    /**
     * Created once and reused; a matchDuration of 30 gives 30000 ms, and cancel then start
     * restarts it from the full span.
     */
    private val countDownTimer by lazy {
        MatchCountDownTimer(this, callMatchManager.matchDuration * 1000)
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun observeViewModel() {
        callMatchViewModel.matchResultData.observe(this) { result ->
            if(result is Result2.Success) {
                // A success payload must be a CallMatchResult, otherwise this cast throws.
                val matchInfo = result.data as CallMatchResult
                // The channel and the matched uid travel to the chat screen inside EnterCallInfo,
                // marked as coming from matching.
                val callInfo = EnterCallInfo(matchInfo.channel, matchInfo.matchedUid, JoinCallFrom.MATCH)
                Router.createRequest(this, "/call/chat")
                    .apply {
                        intent.putExtra("extra_enter_call_info", callInfo)
                        intent.putExtra("extra_success_finish_activity", true)
                    }
                    .route()
            }else if(result is Result2.Failed) {
                // onTick writes the same text view as showMatchFailed, so the timer is stopped
                // first to keep it from overwriting the failure message.
                countDownTimer.cancel()
                showMatchFailed()
            }
        }

        userTagsViewModel?.getLiveData()?.observe(this) {
            // The value must be a Pair or this destructuring throws.
            val (uid, tags) = it as Pair<*, *>
            // Only the user's own non-empty tags restart matching, which resumes the flow after
            // the tag editor opened for CallMatchMustSetTags.
            if (uid == ProfileModule.getSelfUid() && (tags as List<*>).isNotEmpty()) {
                startMatching()
            }
        }
    }

    override fun initViews() {
        StatusBarHelper.applyTransparent(this)
        setNavigationBarColorRes(R.color.black)
        setContentView(binding.root)
        (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarHelper.getStatusBarHeight(this)

        binding.bg.setImageUrl(App.instance.ossService.getUrl("/big_img/call/call_match_bg.jpg"))

        // The top-bar back button cancels the pending match before closing the screen.
        binding.topBar.setBackCallback{
            callMatchViewModel.cancelMatching()
            finish()
        }

        binding.rematchBtn.setOnClickListener {
            startMatching()
        }
    }

    private fun showSpendCoinToMatchDialog() {
        val message = resource.ResourceUtils.getString(
            com.lanlatix.weparty.call.R.string.call_match_spend_coins_tip,
            callMatchManager.matchCost
        )
        CommonDialog.newInstance(
            null, null, message, Gravity.CENTER, null,
            {
                // Setting the flag before retrying makes the next startMatching call pass true to
                // the view model.
                coinsConfirmed = true
                startMatching()
            },
            true, null, null, true, false, null, false, null, true,
            CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
        ).show(supportFragmentManager, "SpendCoinToMatchDialog")
    }

    override fun loadData() {
        startMatching()
    }

    fun startMatching() {
        // Each call observes a new LiveData returned by the view model, so every retry registers
        // its own observer.
        callMatchViewModel.startMatching(coinsConfirmed).observe(this) { matchResult ->
            if(matchResult is Result2.Success) {
                countDownTimer.cancel()
                countDownTimer.start()
                downloadViewModelLazy.value.downloadResource(
                    if (callMatchViewModel.targetGender == Gender.MALE) {
                        App.instance.ossService.getUrl("/big_img/call/matching_by_female.svga")
                    } else {
                        App.instance.ossService.getUrl("/big_img/call/matching_by_male.svga")
                    }
                ).observe(this) {
                    // A null or empty path leaves the animation view as it was.
                    it?.use()?.takeIf { path: String ->
                        path.isNotEmpty()
                    }?.let { path ->
                        binding.svgaIv.visibility = View.VISIBLE
                        binding.svgaIv.setFile(File(path))
                    }
                }
                // Shows the full duration in seconds, such as 30, until the timer's ticks replace
                // it.
                binding.matchResult.text = resource.ResourceUtils.getString(R.string.common_time_s, callMatchManager.matchDuration)
                binding.matchStatus.text = resource.ResourceUtils.getString(com.lanlatix.weparty.call.R.string.call_matching)
                binding.matchFailedIc.visibility = View.GONE
                binding.rematchBtn.visibility = View.GONE
            }else if(matchResult is Result2.Failed) {
                countDownTimer.cancel()
                showMatchFailed()
                // Error types not listed here only get the failure view.
                when(matchResult.error) {
                    is CallMatchMustSetTags -> {
                        // 必须设置tag才能匹配
                        (Router.getService("/edit_tags") as BaseDialogFragment?)?.let {
                            it.arguments = Bundle().apply {
                                // Tells the tag editor it was opened with a from value of 1.
                                putInt("extra_from", 1)
                            }
                            it.show(supportFragmentManager)
                        }
                    }
                    is CallMatchNoChanceToMatch, is CallMatchNoFreeTimesError -> {
                        // Both error types lead to the same confirmation, after which matching is
                        // retried with coins confirmed.
                        showSpendCoinToMatchDialog()
                    }
                    is CurrencyNotSufficientError -> {
                        // 金币不足, 显示充值框
                        WalletModule.showRechargeDialog(this, supportFragmentManager)
                    }
                }
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // The system back path also cancels matching, but only after super has run.
        callMatchViewModel.cancelMatching()
    }

    override fun onDestroy() {
        // Stopping the timer first keeps ticks from writing to views after the screen is torn
        // down.
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Replaces the animation with the failure icon and reveals the rematch button, which calls
     * startMatching again.
     */
    private fun showMatchFailed() {
        binding.matchFailedIc.setImageUrl(App.instance.ossService.getUrl("/big_img/call/call_match_failed_ic.png"))
        binding.matchStatus.text = resource.ResourceUtils.getString(R.string.common_match_failed)
        binding.matchResult.text = resource.ResourceUtils.getString(com.lanlatix.weparty.R.string.common_match_not_find_friend)
        binding.svgaIv.visibility = View.GONE
        binding.matchFailedIc.visibility = View.VISIBLE
        binding.rematchBtn.visibility = View.VISIBLE
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
