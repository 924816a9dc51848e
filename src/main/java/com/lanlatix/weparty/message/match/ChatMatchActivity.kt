/*
 * Runs the chat-match screen: on init it loads the remaining match count and starts a match, and
 * while matching it shows an animation plus an elapsed-time label driven by a runnable that
 * reposts itself every second. A successful match result routes to the session list with the
 * matched uid and closes the screen. A failure stops the timer and shows the failed state with a
 * rematch button. If the failure's error is ChatMatchMustSetTags, an edit-tags dialog opens, and
 * once the own user's tags come back non-empty, matching restarts. Leaving through the top-bar
 * back control or onBackPressed calls cancelMatching.
 */
package com.lanlatix.weparty.message.match

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import app.common.base.Result2 as Rlt
import app.common.base.lazyNone
import app.chat.match.ChatMatchResult
import databinding.ActivityChatMatchBinding
import resource.ResourceUtils
import statusbar.StatusBarHelper
import app.switches.ActivityUtils
import java.io.File

class ChatMatchActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChatMatchBinding.inflate(layoutInflater)
    }

    /**
     * Whole seconds since the latest showMatching call, which resets it to 0; matchTimeRunnable
     * increments it.
     */
    private var elapsedSeconds: Long = 0L

    private val chatMatchViewModel by viewModels<ChatMatchViewModel> { MessageViewModelFactory() }


    override fun observeViewModel() {
        chatMatchViewModel.remainMatchTimes.observe(this) {
            val text = ResourceUtils.getString(com.lanlatix.weparty.message.R.string.message_remain_times, it)
            // Rematch is enabled only for a positive count; a count of 0 disables the button while
            // still showing the label.
            binding.rematchBtn.isEnabled = it > 0
            binding.remainTimes.text = text
        }


        chatMatchViewModel.matchResult.observe(this) {
            when(it) {
                is Rlt.Success -> {
                    // The cast assumes a successful result always carries a ChatMatchResult; any
                    // other payload throws ClassCastException here.
                    val to = (it.data as ChatMatchResult).matchedUid
                    Router.createRequest(this@ChatMatchActivity, "/session_list")
                        .apply {
                            intent.putExtra("extra_to_uid", to)
                            intent.putExtra("extra_from_scene", FromScene.CHAT_MATCH.scene)
                        }
                        .route()
                    // Closing after routing means returning from the session list does not land
                    // back on this screen.
                    finish()
                }
                is Rlt.Failed -> {
                    // Stops the timer chain so the failed texts are not overwritten by the next
                    // tick.
                    removeFromUiThread(matchTimeRunnable)
                    // 匹配失败
                    showMatchFailed()
                }

                else -> {}
            }
        }

        // Start matching again once the own user's tags are set
        userTagsViewModel?.getLiveData()?.observe(this) {
            // Restarts matching only for a Pair whose first value equals the own uid and whose
            // second value is a non-empty List; other users, non-Pair values and empty or non-list
            // tags are ignored.
            if ((it as? Pair<*, *>)?.let { tags -> tags.first == ProfileModule.getSelfUid() && (tags.second as? List<*>).orEmpty().isNotEmpty() } == true) {
                startMatching()
            }
        }
    }

    private fun showMatchFailed() = binding.run {
        matchFailedIc.setImageUrl(App.instance.ossService.getObjectUrl("/big_img/match_chat/match_failed_full_ic.png"))
        chatMatchStatus.text = ResourceUtils.getString(R.string.common_match_failed)
        chatMatchResult.text = ResourceUtils.getString(R.string.common_match_not_find_friend)
        svgaIv.isVisible = false
        avatarIv.isVisible = true
        ProfileModule.getSelfInfo()?.run {
            avatarIv.setImageUrl(url)
        }
        matchFailedIc.isVisible = true
        remainTimes.isVisible = true
        rematchBtn.isVisible = true
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setNavigationBarColorRes(R.color.black)
        setContentView(binding.root)
        (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarHelper.getHeight(this@ChatMatchActivity)
        binding.bg.setImageUrl(App.instance.ossService.getObjectUrl("/big_img/match_chat/match_bg.png"))
        binding.rematchBtn.setOnClickListener {
            startMatching()
        }
        // Cancels the pending match before closing the screen.
        binding.topBar.setBackCallback {
            chatMatchViewModel.cancelMatching()
            finish()
        }
    }

    private fun showEditTagsDialog() {
       // The service may be absent or of another type; then fragment is null and no dialog is
       // shown.
       val fragment = Router.getService("/edit_tags") as BaseDialogFragment?
        fragment?.arguments = bundleOf("extra_from" to 1)
        fragment?.show(supportFragmentManager)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Also cancels the match when the system back action is used; it runs after super has
        // already started finishing.
        chatMatchViewModel.cancelMatching()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending tick so the runnable does not outlive the screen.
        removeFromUiThread(matchTimeRunnable)
    }

    override fun onInitComponents() {
        chatMatchViewModel.getRemainMatchTimes()
        startMatching()
    }


    private val matchTimeRunnable: Runnable by lazyNone {
        var activity = this@ChatMatchActivity
        Runnable {
            // Stops the chain without rescheduling once the activity can no longer be used.
            if (ActivityUtils.isActivityUnusable(activity)) return@Runnable
            elapsedSeconds++
            val matchTime = elapsedSeconds * 1000
            binding.chatMatchResult.text = DateTimeUtils.formatMinuteSecond(matchTime)
            // Reposts itself, so ticks continue every 1000 ms until removed.
            postToUiThreadDelayed(matchTimeRunnable, 1000)
        }
    }

    private val downloadViewModel: DownloadViewModel by viewModels()

    private val userTagsViewModel by lazyNone { ProfileModule.observeUserAttr(this) }
    private fun startMatching() {
        // Each call registers a new observer on the LiveData returned for that attempt, so each
        // rematch adds one.
        chatMatchViewModel.startMatching().observe(this) {
            when(it){
                is Rlt.Success -> {
                    showMatching()
                }
                is Rlt.Failed -> {
                    removeFromUiThread(matchTimeRunnable)
                    // 匹配失败
                    showMatchFailed()

                    // Only this error type opens the tags dialog; other failures just show the
                    // failed state.
                    if (it.error is ChatMatchMustSetTags) {
                        showEditTagsDialog()
                    }
                }
                else -> {}
            }
        }
    }

    private fun showMatching() {
        // Clears any pending tick before resetting, so a rematch never runs two timer chains at
        // once.
        removeFromUiThread(matchTimeRunnable)
        elapsedSeconds = 0
        postToUiThreadDelayed(matchTimeRunnable , 1000)
        // A male user sees the female-side animation; any other gender value gets the male-side
        // one.
        val svgaUrl = if(chatMatchViewModel.gender ==  Gender.MALE){
            App.instance.ossService.getObjectUrl("/big_img/match_chat/matching_by_female.svga")
        }else{
            App.instance.ossService.getObjectUrl("/big_img/match_chat/matching_by_male.svga")
        }
        downloadViewModel.downloadResource(svgaUrl).observe(this) {
            val musicPath = it?.use()
            // A null or empty path leaves the animation view unchanged.
            if (musicPath.isNullOrEmpty()) return@observe
            binding.svgaIv.isVisible = true
            binding.svgaIv.setFile(File(musicPath))
        }
        binding.chatMatchResult.text = DateTimeUtils.formatMinuteSecond(elapsedSeconds)
        binding.chatMatchStatus.text = ResourceUtils.getString(com.lanlatix.weparty.message.R.string.message_chat_matching)
        binding.avatarIv.isVisible = true
        ProfileModule.getSelfInfo()?.run {
            binding.avatarIv.setImageUrl(url)
        }
        binding.matchFailedIc.isVisible = false
        binding.remainTimes.isVisible = false
        binding.rematchBtn.isVisible = false
    }
}
