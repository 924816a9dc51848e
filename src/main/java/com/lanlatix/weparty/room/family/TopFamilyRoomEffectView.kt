/*
 * Builds a full-screen overlay that plays a background animation and, once playback starts, fills
 * four images and a caption from the notification in a TopFamilyRoomEffectItem. The constructor
 * inflates the layout, checks that every expected child exists and gathers the images, animation
 * view and caption into a MultiImageBinding. play registers a listener on the animation view
 * before handing it the item's path. That listener binds content on start, hides the overlay on
 * end or error, and reports the result to the caller's PlayerListener.
 */
package com.lanlatix.weparty.room.family

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding3.MultiImageBinding
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectPlayListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.R as RoomR
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicEffect
import resource.string as formatResString

class TopFamilyRoomEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    val viewBinding: MultiImageBinding

    init {
        // The layout is inflated without attaching and then added as this frame's only child, so
        // its root is what the binding wraps.
        val view = LayoutInflater.from(context).inflate(RoomR.layout.layout_top_family_room_effect, this, false)
        addView(view)
        view.apply {
            // Every view of the layout must be present, otherwise the effect view cannot be built
            fun <T : View> requireView(id: Int): T = findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            val topImage = requireView<NetworkImageView>(RoomR.id.best_received_gift_avatar_iv)
            // Views that are looked up but not kept are still checked, so a layout missing any of
            // them fails here instead of later.
            requireView<ConstraintLayout>(RoomR.id.best_received_gift_cl)
            requireView<AppCompatTextView>(RoomR.id.best_received_gift_tv)
            val bottomImage = requireView<NetworkImageView>(RoomR.id.best_send_gift_avatar_iv)
            requireView<ConstraintLayout>(RoomR.id.best_send_gift_cl)
            requireView<AppCompatTextView>(RoomR.id.best_send_gift_tv)
            requireView<ConstraintLayout>(RoomR.id.content_layout)
            val effectView = requireView<WeAnimView>(RoomR.id.effect_bg)
            requireView<ConstraintLayout>(RoomR.id.family_cover_fl)
            val leftImage = requireView<NetworkImageView>(RoomR.id.family_cover_iv)
            val rightImage = requireView<NetworkImageView>(RoomR.id.family_master_avatar_iv)
            requireView<ConstraintLayout>(RoomR.id.family_master_cl)
            requireView<AppCompatTextView>(RoomR.id.family_master_tv)
            requireView<AppCompatTextView>(RoomR.id.family_star_title_tv)
            val captionText = requireView<AppCompatTextView>(RoomR.id.title_tv)
            // Inside apply, this is the inflated root, so the cast throws ClassCastException if
            // that root is not a ConstraintLayout.
            viewBinding = MultiImageBinding(
                this as ConstraintLayout, leftImage, bottomImage, effectView, topImage, rightImage, captionText
            )
        }
        // Fills the parent in both directions; params passed to addToParent replace these.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun play(
        effect: DynamicEffect<out EffectView2>?,
        listener: PlayerListener?
    ) {
        // An effect that is null or of any other type is rejected with error code 100, and nothing
        // is shown.
        val item = effect as? TopFamilyRoomEffectItem
        if (item == null) {
            listener?.onError(100)
            return
        }
        val notify = item.notify
        val b = viewBinding
        // The root is shown before loading begins, and onPlayEnd or onError hides it again.
        b.root.isVisible = true
        val effectView = b.effectView
        effectView.setConfig(AnimExtraConfig(2))
        // The listener is registered before setUrl so that it is in place when loading begins.
        effectView.setListener(object : EffectPlayListener {
            // Content is bound only when playback starts, using the notify captured from this play
            // call, so images and caption stay unset until then.
            override fun onPlayStart() {
                val viewBinding = viewBinding
                // The caption is the family title string with the family name formatted into it.
                viewBinding.captionText.text = R.string.family_top_family_title.formatResString(notify.name)
                viewBinding.leftImage.setImageUrl(notify.coverUrl)
                viewBinding.leftImage.setOnClickListener(FamilyHomeClickListener(notify))
                viewBinding.bottomImage.setImageUrl(notify.bestGifterAvatar)
                viewBinding.bottomImage.setOnClickListener(UidProfileClickListener(notify))
                viewBinding.topImage.setImageUrl(notify.bestReceiverAvatar)
                viewBinding.topImage.setOnClickListener(UserProfileClickListener(notify))
                viewBinding.rightImage.setImageUrl(notify.parentAvatar)
                viewBinding.rightImage.setOnClickListener(SecondaryProfileClickListener(notify))
            }

            // Hides the overlay and reports completion; a null caller listener is simply skipped.
            override fun onPlayEnd() {
                viewBinding.root.isVisible = false
                listener?.onComplete()
            }

            // Animation failures report 101 to the caller, distinct from the 100 used for a wrong
            // effect type.
            override fun onError(errorCode: String) {
                super.onError(errorCode)
                listener?.onError(101)
                viewBinding.root.isVisible = false
            }
        })
        effectView.setUrl(item.path)
    }

    /**
     * setMute, pause and stop are empty here, so playback ends only through the animation's own
     * end or error callbacks.
     */
    override fun setMute(isMute: Boolean) {
    }

    override fun isVisibility(): Boolean {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return visibility == View.VISIBLE
    }

    override fun setVisibility(visibility: Boolean) {
        // false maps to GONE, so the hidden view takes no layout space.
        setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }

    override fun pause() {
    }

    override fun stop() {
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }
}
