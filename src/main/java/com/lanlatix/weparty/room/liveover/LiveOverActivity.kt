/*
 * Shows the host of an ended live with avatar, name and a follow button, then after a three-second
 * countdown asks RoomListViewModel for a random room and routes into it, or toasts and finishes on
 * failure. Host info comes from an intent extra when present, otherwise from profileViewModel,
 * whose success result reaches showUserInfo through observeViewModel. The banned and hideFollow
 * flags feed updateFollowButton, which reruns whenever user info arrives. Follow results are
 * applied by FollowResultObserver through the public viewBinding, and onDestroy cancels the
 * countdown.
 */
package com.lanlatix.weparty.room.liveover

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setLeftDrawable
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import databinding.ActivityLiveOverBinding
import kotlin.LazyThreadSafetyMode
import resource.string
import app.common.base.Result2
import statusbar.StatusBarHelper
import toast.ToastUtils as ToastHelper

class LiveOverActivity : BaseActivity() {

    /**
     * Public so FollowResultObserver can change the follow views; the lazy is unsynchronized, so
     * it is used only from UI callbacks.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityLiveOverBinding.inflate(layoutInflater) }

    private val followViewModel by lazy { FollowModule.getFollowObserver(this) }

    private val profileViewModel by lazy { ProfileModule.observeUserAlias(this) }

    private val roomListViewModel: RoomListViewModel by viewModels { RoomViewModelFactory() }

    @JvmField
    var userId: Long = 0L

    /**
     * Set from the loaded user info; when true, updateFollowButton shows the banned state instead
     * of a follow action.
     */
    private var banned: Boolean = false

    /**
     * Consulted only when the user is not banned, since banned is checked first in
     * updateFollowButton.
     */
    var hideFollow: Boolean = false

    private var countDownTimer: CountDownTimer? = null

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun initViews() {
        StatusBarHelper.setTransparent(this)
        setContentView(viewBinding.root)
        viewBinding.ivClose.setOnClickListener { finish() }
        viewBinding.btnFollow.setOnClickListener {
            // If the follow observer is null, the tap does nothing; otherwise each tap observes a
            // fresh result with a new FollowResultObserver.
            followViewModel?.followUser(userId, FollowOpFrom.LIVE_END, FromScene.INITIATIVE_FOLLOW)?.observe(this, FollowResultObserver(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from routing or finishing after the screen is gone, including
        // when loadData finishes early on a bad userId.
        countDownTimer?.cancel()
    }

    override fun observeViewModel() {
        profileViewModel?.run {
            getLoadingState().observe(this@LiveOverActivity) {
                if (it is Result2.Success) {
                    showUserInfo(it.data)
                }
            }
        }
    }

    override fun loadData() {
        // After the countdown, try to enter a random room
        countDownTimer = object : CountDownTimer(3000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Ticks arrive slightly under whole seconds, so adding one rounds up: 2999 ms
                // shows 3s, 1999 ms shows 2s, 999 ms shows 1s.
                viewBinding.tvRemainTime.text = "${millisUntilFinished / 1000L + 1L}s"
            }

            override fun onFinish() {
                showLoadingDialog()
                roomListViewModel.getRandomRoomId().observe(this@LiveOverActivity) {
                    dismissLoadingDialog()
                    if (it is Result2.Success) {
                        val navigator = Router.createRequest(this@LiveOverActivity, "/room")
                        val info = EnterRoomInfo(
                            roomId = it.data,
                            from = JoinRoomFrom.LIVE_END.from,
                        )
                        navigator.intent.putExtra("extra_enter_room_info", info)
                        navigator.intent.putExtra("extra_success_finish_activity", true)
                        navigator.route()
                    } else {
                        // On any non-success result the user gets a toast and this screen closes
                        // instead of waiting.
                        ToastHelper.showShort(R.string.toast_room_auto_match_fail, 0)
                        finish()
                    }
                }
            }
        }.also { it.start() }

        // The countdown is already running here; a non-positive userId closes the screen and
        // relies on onDestroy to cancel the timer.
        if (userId <= 0) {
            finish()
            return
        } else {
            val owner = intent.getParcelableExtra<UserInfo>("extra_owner_user_info")
            if (owner == null) {
                profileViewModel?.loadUserInfo(userId)
            } else {
                showUserInfo(owner)
            }
        }

        // Runs before any async profile load completes, so banned is still false and the button
        // starts in the follow or hidden state; showUserInfo reruns it once data arrives.
        updateFollowButton()
    }

    private fun showUserInfo(info: UserInfo?) {
        viewBinding.ivAvatar.setImageUrl(info?.url)
        viewBinding.tvName.text = info?.name ?: ""
        // A null info or null flag counts as not banned.
        banned = info?.isBanned ?: false
        updateFollowButton()
    }

    private fun updateFollowButton() {
        when {
            banned -> {
                viewBinding.btnFollow.isEnabled = false
                viewBinding.tvFollow.visibility = View.VISIBLE
                viewBinding.btnFollow.visibility = View.VISIBLE
                viewBinding.tvFollow.setText(com.lanlatix.weparty.R.string.common_user_is_banned.string)
                viewBinding.tvFollow.setLeftDrawable(0)
                viewBinding.btnFollow.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_user_ban_radius_24_btn)
            }
            hideFollow -> {
                viewBinding.tvFollow.visibility = View.GONE
                viewBinding.btnFollow.visibility = View.GONE
            }
            else -> {
                viewBinding.btnFollow.isEnabled = true
                viewBinding.tvFollow.visibility = View.VISIBLE
                viewBinding.btnFollow.visibility = View.VISIBLE
                viewBinding.tvFollow.setText(com.lanlatix.weparty.R.string.common_follow.string)
                viewBinding.tvFollow.setLeftDrawable(com.lanlatix.frame.commonui.R.drawable.common_add_white_20_ic)
                viewBinding.btnFollow.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_app_main_color_radius_24_bg)
            }
        }
    }

}
