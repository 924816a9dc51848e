/*
 * A bottom dialog that runs a chat match: on load it fetches the remaining match count and starts
 * matching, showing an elapsed-time counter and a waiting animation. Each startMatching result
 * either resets and restarts the one-second timer and shows the matching view, or stops the timer
 * and shows the failure view, opening a tag editor when tags are required. The final outcome
 * arrives separately through matchResult: success routes to the session list and dismisses,
 * failure shows the failure view. sendTimeS is shared by the timer runnable and the views, and the
 * runnable is removed whenever matching stops and on destroy.
 */
package com.lanlatix.weparty.message.match

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.common.base.Result2
import app.chat.match.ChatMatchResult
import app.common.base.lazyNone as fastLazy
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.databinding.FragmentChatMatchBinding
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import resource.string
import app.ui.visibility.show
import java.io.File

class ChatMatchFragment : BottomDialogFragment(R.layout.fragment_chat_match) {
    /**
     * Back presses and outside touches cannot close the dialog, so the close button, which also
     * cancels matching, is the way out.
     */
    override fun getCancelable(): Boolean = false

    override fun getCanceledOnTouchOutside(): Boolean = false

    private val binding: FragmentChatMatchBinding by viewBinding(FragmentChatMatchBinding::bind)

    private val chatMatchViewModel by viewModels<ChatMatchViewModel> { MessageViewModelFactory() }

    private val userTagsViewModel by fastLazy { ProfileModule.observeUserAttr(requireActivity()) }

    private val downloadViewModel by viewModels<DownloadViewModel>()

    /**
     * Elapsed matching time in whole seconds, advanced by matchTimeRunnable and reset to zero on
     * each successful start.
     */
    private var sendTimeS = 0L

    /**
     * The runnable chains itself: each run posts the next one a second later, so one
     * removeFromUiThread call ends the whole chain.
     */
    private val matchTimeRunnable: Runnable by fastLazy {
        Runnable {
            // Once the view is gone the runnable neither updates text nor reschedules, which ends
            // the chain. For example, after 65 ticks it formats 65000 ms.
            if (isViewCreated()) {
                sendTimeS += 1
                binding.chatMatchResult.text = DateTimeUtils.formatMinuteSecond(sendTimeS * 1000)
                startMatchTime()
            }
        }
    }

    private fun removeMatchTime() {
        removeFromUiThread(matchTimeRunnable)
    }

    override fun initViews() {
        super.initViews()
        binding.bg.setImageUrl(App.instance.ossService.getObjectUrl("/big_img/match_chat/match_half_bg.png"))
        binding.closeBtn.setOnClickListener {
            chatMatchViewModel.cancelMatching()
            dismiss()
        }
        binding.rematchBtn.setOnClickListener { startMatching() }
    }

    private fun showMatchFailed() {
        binding.matchFailedIc.setImageUrl(App.instance.ossService.getObjectUrl("/big_img/match_chat/match_failed_full_ic.png"))
        binding.chatMatchStatus.text = com.lanlatix.weparty.R.string.common_match_failed.string
        binding.chatMatchResult.text = com.lanlatix.weparty.R.string.common_match_not_find_friend.string
        binding.matchingAvatarIv.visibility = View.GONE
        binding.matchingSvga.visibility = View.GONE
        binding.matchFailedLayout.visibility = View.VISIBLE

        ProfileModule.getSelfInfo()?.let { binding.avatarIv.setImageUrl(it.url) }
    }

    private fun showMatching() {
        // A male user gets the matching_by_female animation; any other gender value gets
        // matching_by_male.
        val url = if (chatMatchViewModel.gender == Gender.MALE)
            App.instance.ossService.getObjectUrl("/big_img/match_chat/matching_by_female.svga")
        else App.instance.ossService.getObjectUrl("/big_img/match_chat/matching_by_male.svga")

        downloadViewModel.downloadResource(url).observe(viewLifecycleOwner) { source ->
            source?.use()?.let {
                // The animation view is shown only when the download yields a non-empty local
                // path; otherwise it keeps its previous visibility.
                if (it.isNotEmpty()) {
                    binding.matchingSvga.show()
                    binding.matchingSvga.setFile(File(it))
                }
            }
        }

        binding.chatMatchResult.text = DateTimeUtils.formatMinuteSecond(sendTimeS)
        binding.matchingAvatarIv.visibility = View.VISIBLE
        ProfileModule.getSelfInfo()?.let { binding.matchingAvatarIv.setImageUrl(it.url) }
        binding.chatMatchStatus.text = R.string.message_chat_matching.string
        binding.matchFailedLayout.visibility = View.GONE
    }

    private fun startMatchTime() {
        postToUiThreadDelayed(matchTimeRunnable, 1000)
    }

    private fun startMatching() {
        chatMatchViewModel.startMatching().observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    // Removing any pending tick before posting a new one keeps a single chain
                    // running; two chains would add two seconds per second.
                    removeMatchTime()
                    sendTimeS = 0
                    startMatchTime()
                    showMatching()
                }

                is Result2.Failed -> {
                    removeMatchTime()
                    showMatchFailed()
                    // Only this error type opens the tag editor, passing 1 as extra_from; other
                    // failures just show the failure view.
                    if (result.error is ChatMatchMustSetTags) {
                        (Router.getService("/edit_tags") as BaseDialogFragment?)?.apply {
                            arguments = Bundle().apply { putInt("extra_from", 1) }
                            show(this@ChatMatchFragment.childFragmentManager)
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        chatMatchViewModel.getRemainMatchTimes()
        startMatching()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMatchViewModel.remainMatchTimes.observe(this) { times ->
            binding.rematchBtn.isEnabled = times!! > 0
            binding.remainTimes.text = R.string.message_remain_times.string(times)
        }
        chatMatchViewModel.matchResult.observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    activity?.let { act ->
                        Router.createRequest(act, "/session_list").apply {
                            // The success payload is cast to ChatMatchResult, and its matchedUid
                            // becomes the chat target for the session list.
                            intent.putExtra("extra_to_uid", (result.data as ChatMatchResult).matchedUid)
                            intent.putExtra("extra_from_scene", FromScene.CHAT_MATCH.scene)
                            route()
                        }
                    }
                    // Dismissal follows the route request so the dialog closes after navigation
                    // starts.
                    dismiss()
                }

                is Result2.Failed -> {
                    removeMatchTime()
                    showMatchFailed()
                }
            }
        }
        userTagsViewModel?.getLiveData()?.observe(this) {
            // 编辑标签成功，再次开始匹配
            if ((it as? Pair<*, *>)?.let { tags -> tags.first == ProfileModule.getSelfUid() && (tags.second as? List<*>).orEmpty().isNotEmpty() } == true) {
                startMatching()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending tick is removed here so no runnable stays queued after the fragment is
        // destroyed.
        removeMatchTime()
    }
}
