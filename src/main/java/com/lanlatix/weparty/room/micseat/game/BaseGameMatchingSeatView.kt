/*
 * A mic-seat tile for a game-matching room. It forwards each display call to the decor views
 * registered under the Decor sub-interface they implement. updateSeatInfo compares the old and new
 * seat info. A status change refreshes mute, a uid change rebinds the seat, and an unchanged
 * occupied seat retries a failed member lookup. Member info arrives asynchronously through
 * memberInfoListener, and memberInfoPending records whether the last lookup for the current
 * occupant returned nothing. Decors are registered from the init block, before any subclass
 * property initializers run.
 */
package com.lanlatix.weparty.room.micseat.game

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import resource.ResourceUtils
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.room.data.MicSeatStatus
import com.lanlatix.weparty.room.ludo.match.GameListener
import com.lanlatix.weparty.room.micseat.decor.BaseDecorView
import com.lanlatix.weparty.room.micseat.decor.Decor
import com.lanlatix.weparty.room.micseat.decor.EmotionDecor
import com.lanlatix.weparty.room.micseat.decor.EmotionDecorView
import com.lanlatix.weparty.room.micseat.decor.MuteDecor
import com.lanlatix.weparty.room.micseat.decor.MuteDecorView
import com.lanlatix.weparty.room.micseat.decor.NameDecor
import com.lanlatix.weparty.room.micseat.decor.SpeakingDecor
import com.lanlatix.weparty.room.micseat.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.micseat.decor.game.AvatarDecor
import com.lanlatix.weparty.room.micseat.decor.game.GameMatchingAvatarDecorView
import com.lanlatix.weparty.room.micseat.decor.game.GameMatchingNameDecorView
import com.lanlatix.weparty.room.micseat.decor.game.GameMatchingRemoveUserDecorView
import com.lanlatix.weparty.room.micseat.decor.game.GameNameDecor
import com.lanlatix.weparty.room.micseat.decor.game.RemoveUserDecor
import com.lanlatix.weparty.room.sdk.data.MicIndex
import micseat.MicSeatInfo
import emotion.EmotionNotify
import listener.MemberInfoListener
import listener.RoleListener

abstract class BaseGameMatchingSeatView : ConstraintLayout, AvatarDecor, NameDecor,
    SpeakingDecor, MuteDecor, RemoveUserDecor, EmotionDecor, GameNameDecor, RoleListener {

    companion object {
        /**
         * Seat bounds in pixels, 60dp and 80dp, used to clamp computeBaseSize.
         */
        val seatHeight = DisplayUtil.dp2px(60f)
        val seatWidth = DisplayUtil.dp2px(80f)

        // Screen-relative size, kept between seatHeight and seatWidth
        fun computeBaseSize() = (
                (DisplayUtil.getScreenWidth() * 0.16f)
                    .coerceAtLeast(seatHeight.toFloat())
                    .coerceAtMost(seatWidth.toFloat()) * 1f).toInt()
    }

    /**
     * Computed on first access, not at construction.
     */
    val baseSize: Int by lazy {
        computeBaseSize()
    }

    /**
     * Changed only through updateSeatInfo; holds the last info applied.
     */
    var micSeatInfo: MicSeatInfo? = null
        private set
    var gameListener: GameListener? = null
    /**
     * Set when a lookup for the current uid returned null, so refreshMemberInfo knows to ask
     * again.
     */
    private var memberInfoPending = false
    var roleListener: RoleListener? = null
    var memberInfoListener: MemberInfoListener? = null
    var scale = 1f
    /**
     * When a subclass sets a fixed value, onMeasure forces the measured height to it.
     */
    open val totalHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Declared above the init block so the map already exists when initDecors registers decors.
     */
    private val decorViews = HashMap<String, MutableSet<Decor>>()

    init {
        initDecors()
    }

    var index: MicIndex = MicIndex.OWNER

    override fun onSeatClicked(index: MicIndex?) {
        // A null index is ignored; an empty seat reports uid 0 to the listener.
        if (index == null) return
        val seatUid = micSeatInfo?.uid ?: 0L
        gameListener?.onSeatClick(index, seatUid)
    }

    fun updateSeatInfo(micSeatInfo: MicSeatInfo) {
        val oldSeatInfo = this.micSeatInfo
        this.micSeatInfo = micSeatInfo

        // Mute decors are touched only when the status differs from the previous one, including
        // against a missing previous info.
        if (oldSeatInfo?.status == micSeatInfo.status) {
            // 座位的状态没有变化，不刷新麦位的状态
        } else {
            updateMute(oldSeatInfo, micSeatInfo)
        }

        // A new occupant, or the seat emptying, triggers a full rebind. The same occupant only
        // retries member info.
        if (oldSeatInfo?.uid != micSeatInfo.uid) {
            onSeatInfoChanged(oldSeatInfo, micSeatInfo)
        } else {
            val needToRefreshMemberInfo = !micSeatInfo.isEmpty
            if (needToRefreshMemberInfo) refreshMemberInfo(micSeatInfo)
        }
    }

    open fun updateMute(oldSeatInfo: MicSeatInfo?, newSeatInfo: MicSeatInfo) {
        //闭麦状态变化才更新麦位闭麦装饰物
        showMute(newSeatInfo.status == MicSeatStatus.MUTE.status, newSeatInfo.isUserMute)
    }

    open fun onSeatInfoChanged(oldSeatInfo: MicSeatInfo?, newSeatInfo: MicSeatInfo) {
        // Clears any retry flag left by the previous occupant.
        memberInfoPending = false

        if (newSeatInfo.isEmpty) {
            onSeatOff(newSeatInfo)
        } else {
            bindOnSeat(newSeatInfo)
        }
    }

    open fun onSeatOff(offSeatInfo: MicSeatInfo) {
        showRemoveIcon(false, null)
        showAvatar(null)
        showName(ResourceUtils.getString(R.string.common_waiting))
    }

    open fun bindOnSeat(onSeatInfo: MicSeatInfo) {
        // Shows a placeholder avatar until the asynchronous member lookup answers.
        showAvatar("")
        showMemberInfo(onSeatInfo.uid)

        val currentUid = ProfileManager.instance.currentUid()
        val ownerUid = onSeatInfo.uid

        // The owner gets a remove icon on anyone not in a game except themselves. An admin gets
        // one only on players who are not in a game, not the owner, not an admin and not
        // themselves. Everyone else never gets one. With no roleListener both checks are false, so
        // no icon shows.
        val showRemoveIcon = when {
            isRoomOwner(currentUid) -> {
                (!isPlayingGame(ownerUid) && !currentUid.equals(ownerUid))
            }
            isRoomAdmin(currentUid) -> {
                (!isPlayingGame(ownerUid) && !isRoomOwner(ownerUid) && !isRoomAdmin(ownerUid) && !currentUid.equals(ownerUid))
            }
            else -> {
                false
            }
        }

        val micIndex = MicIndex.fromIndex(onSeatInfo.index)
        showRemoveIcon(showRemoveIcon, micIndex)
    }

    fun isPlayingGame(uid: Long): Boolean {
        // No listener counts as not in a game.
        return gameListener?.isInGame(uid) ?: false
    }

    fun refreshMemberInfo(seat: MicSeatInfo) {
        if (memberInfoPending) {
            showMemberInfo(seat.uid)
        }
    }

    fun showMemberInfo(uid: Long) {
        // The callback may run after the seat has changed, so results are applied only if the seat
        // still holds the same uid.
        memberInfoListener?.getMemberInfo(uid) {
            var seat = micSeatInfo
            if (seat != null && seat.uid == uid) {
                if (it == null) {
                    memberInfoPending = true
                    showAvatar("")
                    showName("")
                } else {
                    memberInfoPending = false
                    showAvatar(it.avatarUrl)
                    showName(it.name, it.vipLevel)
                }
            }
        }
    }

    fun addDecorView(decorView: BaseDecorView) {
        // Skips views already attached, which keeps them from being registered twice.
        if (decorView.isAttached()) return
        decorView.attach(this)
        // Only interfaces the decor class declares directly are scanned. Each one that directly
        // extends Decor becomes a key, using its class name.
        val interfaces = decorView.javaClass.interfaces.map { it }
        interfaces.forEach {
            if (it.interfaces.contains(Decor::class.java)) {
                addDecor(it.name, decorView)
            }
        }
    }

    fun addDecor(key: String, decor: Decor) {
        // Creates the set for a key on first use; the set ignores a decor added twice.
        val set = decorViews[key] ?: run {
            val s = HashSet<Decor>()
            decorViews[key] = s
            s
        }
        set.add(decor)
    }

    open fun initDecors() {
        addDecorView(SpeakingRippleDecorView(context))
        addDecorView(GameMatchingAvatarDecorView(context))
        addDecorView(GameMatchingNameDecorView(context))
        addDecorView(MuteDecorView(context))
        addDecorView(EmotionDecorView(context))
        addDecorView(GameMatchingRemoveUserDecorView(context, this))
    }

    fun <T : Decor> getDecorsOf(clazz: Class<T>): Set<T>? {
        // Returns null when nothing is registered under the class name, so callers use a safe
        // call.
        return decorViews[clazz.name] as? Set<T>
    }

    /**
     * Runs the block with each element as receiver, so calls inside the block resolve to the
     * decor, not to this view.
     */
    fun <T> Set<T>.forEachDecor(block: T.() -> Unit) {
        forEach {
            block.invoke(it)
        }
    }

    override fun showAvatar(url: String?) {
        // The inner showAvatar resolves to the decor receiver, so this fans out to the decors
        // rather than recursing.
        getDecorsOf(AvatarDecor::class.java)?.forEachDecor {
            showAvatar(url)
        }
    }

    override fun showName(name: String, vipLevel: Int) {
        getDecorsOf(NameDecor::class.java)?.forEachDecor {
            showName(name, vipLevel)
        }
    }

    override fun showSpeaking(speaking: Boolean) {
        getDecorsOf(SpeakingDecor::class.java)?.forEachDecor {
            showSpeaking(speaking)
        }
    }

    override fun showMute(mute: Boolean, userMute: Boolean) {
        getDecorsOf(MuteDecor::class.java)?.forEachDecor {
            showMute(mute, userMute)
        }
    }

    override fun showRemoveIcon(show: Boolean, micIndex: MicIndex?) {
        getDecorsOf(RemoveUserDecor::class.java)?.forEachDecor {
            showRemoveIcon(show, micIndex)
        }
    }

    override fun isRoomOwner(uid: Long): Boolean {
        // Without a roleListener no one counts as owner.
        return roleListener?.isRoomOwner(uid) ?: false
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return roleListener?.isRoomAdmin(uid) ?: false
    }

    override fun playEmotion(notify: EmotionNotify, notifyAnimationPlayComplete: Boolean) {
        getDecorsOf(EmotionDecor::class.java)?.forEachDecor {
            playEmotion(notify, notifyAnimationPlayComplete)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures normally first, then keeps the measured width and replaces only the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (totalHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(measuredWidth, totalHeight)
        }
    }
}
