/*
 * Shows a global banner announcing that one user levelled up, built from a level-up broadcast
 * notify. The init block inflates the layout, checks that each required child exists, and wraps
 * the root and five children in a DraweeHeadlineBinding. bind then fills those children. In bind,
 * the avatar and name come straight from the notify. The description is a localised sentence with
 * an inline 21dp avatar image span at an [otherAvatar] marker and the level text recoloured. Any
 * other URI leaves the view untouched.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import room.notify.GlobalRoomBroadcastNotify
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.frame.commonui.widget.AutoMarqueeDraweeTextView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.DraweeHeadlineBinding
import resource.ResourceUtils
import textspan.DraweeImageSpan
import ViewBindings.ViewFinder as ChildViewFinder

/**
 * 升级全服横幅
 */
class LevelUpOtherGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Set once in init; bind reads btnPlay, headBg, ivAvatar, tvName and tvDesc from it, so bind
     * must not run before init has finished.
     */
    val binding: DraweeHeadlineBinding

    init {
        // Inflated with attachToRoot false so the returned view is the layout root itself, which
        // addView then attaches and the binding later casts to ConstraintLayout.
        val rlBg = LayoutInflater.from(context).inflate(R.layout.layout_level_up_other_headline, this, false)
        addView(rlBg)

        // Every required child has to be present, otherwise fail with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rlBg.resources.getResourceName(id))

        val btnPlay = ChildViewFinder.findChildViewById(R.id.btn_play, rlBg) as AppCompatTextView? ?: missingView(R.id.btn_play)
        // Looked up only to fail fast when absent; the result is discarded and not kept in the
        // binding, as with the other unassigned lookups below.
        ChildViewFinder.findChildViewById(R.id.cl_left_content, rlBg) as ConstraintLayout? ?: missingView(R.id.cl_left_content)
        ChildViewFinder.findChildViewById(R.id.cl_right_content, rlBg) as ConstraintLayout? ?: missingView(R.id.cl_right_content)
        val headBg = ChildViewFinder.findChildViewById(R.id.head_bg, rlBg) as WeAnimView? ?: missingView(R.id.head_bg)
        val ivAvatar = ChildViewFinder.findChildViewById(R.id.iv_avatar, rlBg) as AvatarView? ?: missingView(R.id.iv_avatar)
        ChildViewFinder.findChildViewById(R.id.iv_national_flag, rlBg) as NetworkImageView? ?: missingView(R.id.iv_national_flag)
        ChildViewFinder.findChildViewById(R.id.iv_right_icon, rlBg) as NetworkImageView? ?: missingView(R.id.iv_right_icon)
        val description = ChildViewFinder.findChildViewById(R.id.tv_desc, rlBg) as AutoMarqueeDraweeTextView? ?: missingView(R.id.tv_desc)
        val name = ChildViewFinder.findChildViewById(R.id.tv_name, rlBg) as AppCompatTextView? ?: missingView(R.id.tv_name)

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = DraweeHeadlineBinding(rlBg as ConstraintLayout, btnPlay, headBg, ivAvatar, description, name)
    }

    /**
     * Only LEVEL_UP_NOTIFY is handled; other URIs and a null dalsaFenNotify leave the banner
     * unchanged.
     */
    override fun bind(notify: GlobalRoomBroadcastNotify) {
        when(notify.broadcastUri) {
            RoomNotifyType.LEVEL_UP_NOTIFY.uri -> {
                // A notify with the right URI but no level-up payload ends bind early with nothing
                // changed.
                val dataModel = notify.levelUpOtherNotify ?: return
                binding.apply {
                    ivAvatar.setImageUrl(dataModel.avatar)
                    tvName.text = dataModel.name
                    // For example level 12 gives "LV12"; this same string is later searched for in
                    // the sentence to colour it.
                    val level = "LV${dataModel.level}"
                    // The second format argument puts the literal [otherAvatar] marker in front of
                    // the other user's name, so the marker text sits in the sentence until the
                    // image span is applied over it.
                    val localString = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_upgrade_other_desc, "", " [otherAvatar] ${dataModel.otherName}", level)
                    val spanBuilder = SpannableStringBuilder(localString)
                    // Only an empty otherAvatar falls back to the default avatar path resolved by
                    // ossService; any non-empty value is used as given.
                    val avatarUrl: String? = dataModel.otherAvatar.ifEmpty {
                        App.instance.ossService.getUrl("/audit/avatar_default.png")
                    }
                    // A null URL stops bind with an exception before any span is built or any view
                    // text is changed.
                    if (avatarUrl == null) {
                        throw NullPointerException("Attempt to create a DraweeSpan with null uri string!")
                    }
                    // The inline avatar is a 21dp square with a 1dp border in the same colour that
                    // is used for the level text.
                    val width = ScreenUtil.dpToPx(21f)
                    val height = ScreenUtil.dpToPx(21f)
                    val borderWidth = ScreenUtil.dpToPx(1f)
                    val borderColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFE9BD68)
                    // The transparent placeholder gets the span's bounds, so it takes the same
                    // 21dp square as the avatar image.
                    val placeholderDrawable = ColorDrawable(Color.TRANSPARENT).apply {
                        setBounds(0, 0, width, height)
                    }
                    val drawableSpan = DraweeImageSpan(avatarUrl, placeholderDrawable, borderWidth, borderColor).apply {
                        // point and the placeholder bounds are both set to the same width and
                        // height, keeping the span's size and its placeholder in step.
                        point.set(width, height)
                        placeholderDrawable.setBounds(0, 0, point.x, point.y)
                    }
                    // The image span goes over the [otherAvatar] marker, and the colour span below
                    // goes over the level text.
                    SpannableExt.applySpan(spanBuilder, drawableSpan, "[otherAvatar]")
                    SpannableExt.applySpan(
                        spanBuilder,
                        ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFE9BD68)),
                        level
                    )
                    tvDesc.text = spanBuilder
                    val btnText = ResourceUtils.getString(R.string.headline_go)
                    btnPlay.apply {
                        text = btnText
                        setOnClickListener(LevelUpHeadlineClickListener(this@LevelUpOtherGlobalHeadline))
                    }
                    // The background animation asset is set again each time a matching notify is
                    // bound.
                    headBg.setAsset("headline_upgrade_other_level.tcmp4", null)
                }
            }
        }
    }
}
