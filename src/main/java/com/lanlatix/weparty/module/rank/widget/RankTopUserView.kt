/*
 * Shows a ranking's top users as pages of up to three avatars and flips between pages in a
 * ViewSwitcher. setUserInfos stores the pages, binds page 0 into the visible child and may post
 * the shared AutoSwitchTask. Each run binds the following page into the hidden child, shows it,
 * advances currentIndex and reposts itself. Every post in this class first removes any pending
 * copy of that one task, so at most one stays queued.
 */
package com.lanlatix.weparty.module.rank.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import app.ui.binding11.RankTopItemBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.profile.data.UserInfo
import java.lang.ref.WeakReference

// 顶部的三个人
class RankTopUserView : ViewSwitcher {

    // 切换的视图和视图内容
    private var intros: List<List<UserInfo>>? = null
    /**
     * When null, the common default avatar is used instead. It serves as each avatar's placeholder
     * and as the image for a missing user, but not for a user whose url is empty.
     */
    private var defaultAvatarResource: Int? = null
    // 当前显示的index
    private var currentIndex: Int = 0
    // 控制自动滚动
    private var autoRollEnabled: Boolean = false

    private val autoRollTaskLazy: Lazy<AutoSwitchTask> = lazy { AutoSwitchTask(this) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setFactory(RankTopUserViewFactory(this))
        setInAnimation(getContext(), com.lanlatix.weparty.R.anim.rank_top_user_in_anim)
    }

    fun setDefaultAvatarResource(id: Int) {
        defaultAvatarResource = id
    }

    /**
     * Replaces the pages and starts over at page 0. rollInterval only sets the delay before the
     * first switch; later switches wait the fixed 3000 ms in postAutoRoll.
     */
    fun setUserInfos(
        intros: List<List<UserInfo>>?,
        autoRoll: Boolean = true,
        rollInterval: Long = 3000L
    ) {
        // 清空之前都
        reset()
        this.currentIndex = DEFAULT_INDEX
        this.intros = intros

        val topView = currentView
        val lp = topView.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.CENTER
        topView.layoutParams = lp
        bindIntro(topView, this.intros?.getOrNull(currentIndex))

        if (autoRoll) {
            currentIndex = DEFAULT_INDEX
            autoRollEnabled = true

            // 开始滚动
            removeCallbacks(autoRollTaskLazy.value)
            postDelayed(autoRollTaskLazy.value, rollInterval)
        } else {
            stopAutoRoll()
        }
    }

    /**
     * Unlike setUserInfos, this uses a fixed 3000 ms delay and posts even when there is no data.
     * The task itself stops after one switch when there are fewer than two pages.
     */
    fun startAutoRoll() = startAutoRoll(this)

    fun stopAutoRoll() {
        autoRollEnabled = false
        removeCallbacks(autoRollTaskLazy.value)
    }

    private fun getIntrosSize(): Int {
        return this.intros?.size ?: 0
    }

    private fun getCurrentIntro(): List<UserInfo>? {
        return this.intros?.getOrNull(this.currentIndex)
    }

    /**
     * Null data gives 0, so a page of default avatars is bound; empty data gives -1, which stops
     * the task. With three pages and currentIndex 2 it wraps: (2 + 1) % 3 = 0.
     */
    private fun getNextIndex(): Int {
        val intros = this.intros
        // 无数据
        if (intros == null) {
            return DEFAULT_INDEX
        }
        val introsSize = intros.size
        if (0 == introsSize) {
            return -1
        }
        return (this.currentIndex + 1) % introsSize
    }

    /**
     * Page entries 0, 1 and 2 go to the centre, left and right avatars, and any missing entry gets
     * the default image.
     */
    fun bindIntro(view: View, data: List<UserInfo>?) {
        val holder = RankTopItemBinding.bind(view)
        holder.avatarCenter.let {
            setDefaultAvatar(it)
            bindAvatar(it, data?.getOrNull(0))
        }
        holder.avatarLeft.let {
            setDefaultAvatar(it)
            bindAvatar(it, data?.getOrNull(1))
        }
        holder.avatarRight.let {
            setDefaultAvatar(it)
            bindAvatar(it, data?.getOrNull(2))
        }
    }

    private fun setDefaultAvatar(view: NetworkImageView) {
        val resourceId = defaultAvatarResource ?: R.drawable.common_default_avatar_ic
        view.hierarchy.setPlaceholderImage(resourceId)
        view.hierarchy.setFailureImage(R.drawable.common_default_avatar_ic)
    }

    fun bindAvatar(view: AvatarView, info: UserInfo?) {
        if (info != null) {
            // A user who exists but has no url always gets the common default, ignoring
            // defaultAvatarResource.
            if (info.url.isEmpty()) {
                view.setActualImageResource(R.drawable.common_default_avatar_ic)
            } else {
                view.setImageUrl(info.url)
            }
        } else {
            view.setActualImageResource(defaultAvatarResource ?: R.drawable.common_default_avatar_ic)
        }
    }

    /**
     * Holds the view only weakly, so a queued task does not keep a detached view alive. Once the
     * view is collected, run returns at once.
     */
    private class AutoSwitchTask(reference: RankTopUserView) : Runnable {

        private val referenceHolder: Lazy<WeakReference<RankTopUserView>> = lazy { WeakReference(reference) }

        override fun run() {
            val rankTopUserView = this.referenceHolder.value.get() ?: return
            if (!rankTopUserView.autoRollEnabled) {
                return
            }
            val nextView = rankTopUserView.nextView
            val lp = nextView.layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.CENTER
            nextView.layoutParams = lp

            // Binds the page after currentIndex before advancing the index to it, so each tick shows
            // the page after the one on screen.
            rankTopUserView.bindIntro(nextView, rankTopUserView.intros?.getOrNull(rankTopUserView.getNextIndex()))
            rankTopUserView.showNext()
            // Checked again after the switch: when rolling has been stopped, the index is not
            // advanced and nothing is reposted.
            if (!rankTopUserView.autoRollEnabled) {
                return
            }
            val nextIndex = rankTopUserView.getNextIndex()
            if (nextIndex == -1) {
                return
            }
            rankTopUserView.currentIndex = nextIndex

            RankTopUserView.postAutoRoll(rankTopUserView)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        private fun postAutoRoll(rankTopUserView: RankTopUserView) {
            // With a single page, the first run shows page 0 again ((0 + 1) % 1 = 0). It then
            // stops here, since a size of 1 is not above 1.
            if (rankTopUserView.getIntrosSize() > 1 && rankTopUserView.autoRollEnabled) {
                rankTopUserView.removeCallbacks(rankTopUserView.autoRollTaskLazy.value)
                rankTopUserView.postDelayed(rankTopUserView.autoRollTaskLazy.value, 3000L)
            }
        }

        private fun startAutoRoll(rankTopUserView: RankTopUserView) {
            rankTopUserView.autoRollEnabled = true
            rankTopUserView.removeCallbacks(rankTopUserView.autoRollTaskLazy.value)
            rankTopUserView.postDelayed(rankTopUserView.autoRollTaskLazy.value, 3000)
        }
    }
}
