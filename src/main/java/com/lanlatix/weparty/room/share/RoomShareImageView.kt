/*
 * An image button that, while highlighted, posts a ChannelSwitchTask to the UI thread after 60 s,
 * and that task picks a channel and animates the icon. Un-highlighting or detaching cancels the
 * pending switch, the reset task and any running animation, then restores the default icon.
 * Reattaching restarts the 60 s wait only if the view is still highlighted.
 */
package com.lanlatix.weparty.room.share

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.room.R

class RoomShareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var highlighted = false
        private set

    /**
     * ChannelSwitchTask only picks index 0 or 1, so the order and the first two entries matter.
     */
    val supportedChannels = arrayListOf(ShareChannel.FB, ShareChannel.WHATSAPP)

    /**
     * Null until the first switch; RoomShareComp shares straight to this channel when it is set.
     */
    var currentChannel: ShareChannel? = null

    init {
        setImageResource(R.drawable.room_share_ic)
    }

    fun setHighlight(highlight: Boolean) {
        highlighted = highlight
        if (highlight) {
            // Removing before posting keeps at most one pending switch, timed 60000 ms from the
            // latest call.
            removeFromUiThread(switchChannelTask)
            postToUiThreadDelayed(switchChannelTask, 60000)
        } else {
            removeFromUiThread(switchChannelTask)
            removeFromUiThread(resetTask)
            animate().cancel()
            setImageResource(R.drawable.room_share_ic)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (highlighted) {
            removeFromUiThread(switchChannelTask)
            postToUiThreadDelayed(switchChannelTask, 60000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeFromUiThread(switchChannelTask)
        removeFromUiThread(resetTask)
        animate().cancel()
        setImageResource(R.drawable.room_share_ic)
    }

    private val switchChannelTask = ChannelSwitchTask(this)
    internal val resetTask = ShareImageHideTask(this)
}
