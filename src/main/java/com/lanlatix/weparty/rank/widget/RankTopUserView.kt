/*
 * Shows pages of up to three user avatars in a two-child ViewSwitcher and can rotate through the
 * pages on a timer. setUserInfos resets the switcher, binds page 0 into the visible child and, if
 * asked, starts auto-roll. While auto-roll is enabled, a posted AutoSwitchTask binds the following
 * page into the hidden child, switches to it, advances currentIndex and posts itself again 3000 ms
 * later. Both children are bound through the same method, so each shows its page in the same way.
 */
package com.lanlatix.weparty.rank.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.weparty.profile.data.UserInfo
import topuserbinding.RankTopUserItemBinding
import java.lang.ref.WeakReference

class RankTopUserView(context: Context, attris: AttributeSet?) : ViewSwitcher(context, attris) {

    /**
     * Index into userInfos of the page on screen; only setUserInfos, startAutoRoll and the task
     * change it.
     */
    private var currentIndex = 0

    /**
     * 动画结果
     */
    private var userInfos: List<List<UserInfo>>? = null

    /**
     * 默认头像
     */
    private var defaultAvatarResource: Int? = null

    /**
     * 是否开启滚动动画
     */
    private var autoRollEnabled = false

    /**
     * 动画播放任务
     */
    private val autoRollTask by lazy { AutoSwitchTask(this) }

    /**
     * 动画数量
     */
    private val introsSize get() = userInfos?.size ?: 0

    /**
     * 设置默认头像
     *
     * @param defaultAvatarResource 默认头像
     */
    fun setDefaultAvatarResource(defaultAvatarResource: Int) {
        this.defaultAvatarResource = defaultAvatarResource
    }

    /**
     * The placeholder follows the custom default avatar, but a failed load always shows the common
     * default.
     */
    private fun setDefaultAvatar(view: NetworkImageView) {
        view.hierarchy.apply {
            setPlaceholderImage(defaultAvatarResource ?: R.drawable.common_default_avatar_ic)
            setFailureImage(R.drawable.common_default_avatar_ic)
        }
    }

    /**
     * A null info, from a page with fewer than three users or a missing page, shows the custom
     * default. An empty url shows the common default instead.
     */
    private fun loadAvatar(view: NetworkImageView, info: UserInfo?) {
        when {
            info != null -> {
                if (info.url.isEmpty()) {
                    view.setActualImageResource(R.drawable.common_default_avatar_ic)
                } else {
                    view.setImageUrl(info.url)
                }
            }
            else -> view.setActualImageResource(defaultAvatarResource ?: R.drawable.common_default_avatar_ic)
        }
    }

    private fun layoutCurrentView() {
        val current = currentView
        // The cast holds because ViewSwitcher is a FrameLayout, so its children get FrameLayout
        // params.
        val layoutParams = current.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        current.layoutParams = layoutParams
        bindPage(current, userInfosAt(currentIndex))
    }

    private fun showNextView() {
        val next = nextView

        val params = next.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        next.layoutParams = params
        // The next child is bound to the page after currentIndex, and the task advances
        // currentIndex to it after this, so each tick shows the page after the one on screen.
        bindPage(next, userInfosAt(nextIndex))

        showNext()
    }

    private fun userInfosAt(index: Int) = userInfos?.getOrNull(index)

    /**
     * List positions map to avatar slots: 0 to center, 1 to left, 2 to right.
     */
    private fun bindPage(view: View, userInfos: List<UserInfo>?) {
        val binding = RankTopUserItemBinding.bind(view)
        binding.avatarCenter.apply {
            setDefaultAvatar(this)
            loadAvatar(this, userInfos?.getOrNull(0))
        }
        binding.avatarLeft.apply {
            setDefaultAvatar(this)
            loadAvatar(this, userInfos?.getOrNull(1))
        }
        binding.avatarRight.apply {
            setDefaultAvatar(this)
            loadAvatar(this, userInfos?.getOrNull(2))
        }
    }

    /**
     * Null data gives 0, an empty list gives -1, which stops the task, and otherwise the index
     * wraps around: with 3 pages, index 2 gives 0.
     */
    private val nextIndex
        get() = if (userInfos != null) {
            val infos = userInfos!!
            if (infos.isEmpty()) {
                -1
            } else {
                (currentIndex + 1) % infos.size
            }
        } else {
            0
        }

    private fun scheduleAutoRoll(delayMillis: Long) {
        // Fewer than two pages never schedules another tick.
        if (introsSize <= 1) return
        if (autoRollEnabled) {
            // A pending task is removed first, so at most one is queued at a time.
            removeCallbacks(autoRollTask)
            postDelayed(autoRollTask, delayMillis)
        }
    }

    /**
     * 动画播放任务
     */
    private class AutoSwitchTask(reference: RankTopUserView): Runnable {
        /**
         * The posted task holds the view only weakly, so it does not keep the view alive.
         */
        private val viewRef by lazy { WeakReference(reference) }
        
        override fun run() {
            val view = viewRef.get() ?: return
            // Returns without switching once auto-roll has been turned off after the task was
            // posted.
            if (!view.autoRollEnabled) return
            view.showNextView()
            if (!view.autoRollEnabled) return

            val nextIndex = view.nextIndex
            if (nextIndex == -1) return

            view.currentIndex = nextIndex
            view.scheduleAutoRoll(3000L)
        }
    }

    /**
     * 设置结果
     *
     * @param userInfos 结果
     * @param autoRoll 是否轮播
     * @param millis 开始轮播前的延迟时间
     */
    fun setUserInfos(
        userInfos: List<List<UserInfo>>?,
        autoRoll: Boolean = true,
        millis: Long = 3000L,
    ) {
        // Page 0 is bound after the switcher's reset() so the new data starts from the first page.
        reset()
        currentIndex = 0
        this.userInfos = userInfos
        layoutCurrentView()
        if (autoRoll) {
            startAutoRoll(millis)
        } else {
            // Turning auto-roll off also drops any queued tick, which stops a rotation that is
            // already running.
            autoRollEnabled = false
            removeCallbacks(autoRollTask)
        }
    }

    /**
     * 开始动画播放
     */
    fun startAutoRoll(millis: Long) {
        // Restarting always counts from the first page; the first tick shows the page after it
        // in the other child.
        currentIndex = 0
        // The flag must be true before the post, because run() returns at once when it is false.
        autoRollEnabled = true
        removeCallbacks(autoRollTask)
        postDelayed(autoRollTask, millis)
    }

    init {
        // ViewSwitcher calls this factory to create its two children, each inflated from the item
        // layout.
        setFactory {
            RankTopUserItemBinding.inflate(LayoutInflater.from(context), null, false).root
        }

        setInAnimation(context, com.lanlatix.weparty.rank.export.R.anim.rank_top_user_in_anim)
        setOutAnimation(context, com.lanlatix.weparty.rank.export.R.anim.rank_top_user_out_anim)
    }
}
