/*
 * A ConstraintLayout that shows a chat member's profile card. It inflates its layout, checks that
 * the required children exist and wraps them in a UserProfileCardBinding that callers reach
 * through binding. bindUser fills the avatar, name, level, SVIP, official, new-tag, merchant and
 * family views from a UserInfo, or resets several of them for null. bindMedals and setMarks show
 * or hide the medal and mark views. Avatar and name taps go through listener objects, and the
 * avatar one calls avatarClick.
 */
package com.lanlatix.weparty.room.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.rank.data.MarkItem
import app.ui.binding3.UserProfileCardBinding
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.weparty.module.family.view.FamilyLogoView
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView
import com.lanlatix.weparty.module.level.view.UserLevelView
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.MerchantLabelView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.rank.widget.MarkProfileView
import com.lanlatix.weparty.room.R
import medal.MedalInfo
import svip.SvipLevelBinder

class ChatMemberInfoView : ConstraintLayout {
    /**
     * There is no primary constructor, so the two-argument form passes a zero default style on to
     * the constructor that does the setup.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The layout is inflated without attaching to this view and then added explicitly, so its
        // root becomes the single child.
        val root = LayoutInflater.from(context)
            .inflate(getLayoutT(), this, false)
        addView(root)

        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // lacking a required child fails at construction instead of later.
        val avatarView = root.findViewById<AvatarView>(R.id.avatar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.avatar)))
        // Only checked for presence; this child is not passed into the binding.
        root.findViewById<ConstraintLayout>(R.id.cl_medal)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.cl_medal)))
        val familyLogoView = root.findViewById<FamilyLogoView>(R.id.family_logo_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.family_logo_view)))
        root.findViewById<HorizontalScrollView>(R.id.hsv_markviews)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.hsv_markviews)))
        root.findViewById<AppCompatImageView>(R.id.iv_high_potential)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.iv_high_potential)))
        val ivOfficial = root.findViewById<AppCompatImageView>(R.id.iv_official)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.iv_official)))
        val ivRoomAdmin = root.findViewById<AppCompatImageView>(R.id.iv_room_admin)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.iv_room_admin)))
        val levelView = root.findViewById<UserLevelView>(R.id.level_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.level_view)))
        val merchantLabel = root.findViewById<MerchantLabelView>(R.id.merchant_label)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.merchant_label)))
        val mpvMark = root.findViewById<MarkProfileView>(R.id.mpv_mark)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.mpv_mark)))
        val name = root.findViewById<UserNameTextView>(R.id.name)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.name)))
        val tvNew = root.findViewById<AppCompatTextView>(R.id.tv_new)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_new)))
        val vMedalProfile = root.findViewById<MedalProfileView>(R.id.v_medal_profile)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.v_medal_profile)))
        val vSVipLevel = root.findViewById<UserSvipLevelView>(R.id.v_s_vip_level)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.v_s_vip_level)))
        // The inflated root must itself be a ConstraintLayout, or this cast throws.
        val binding = UserProfileCardBinding(
            root as ConstraintLayout, avatarView, familyLogoView, ivOfficial,
            ivRoomAdmin, levelView, merchantLabel, mpvMark, name, tvNew, vMedalProfile, vSVipLevel
        )
        // binding has to be assigned before initListeners runs, because the listeners are set on
        // views reached through it.
        this.binding = binding
        initListeners()
    }

    val binding: UserProfileCardBinding

    /**
     * Set by the owner; stays null until then, and an avatar tap with no callback does nothing.
     */
    var avatarClick: (() -> Unit)? = null

    private fun initListeners() {
        binding.avatarView.setOnClickListener(ChatMemberInfoAvatarClickListener(view = this))
        binding.userNameView.setOnClickListener(ChatMemberInfoClickListener(infoView = this))
    }

    private fun getLayoutT(): Int {
        return R.layout.layout_chat_user_info
    }

    /**
     * Only changes visibility; no other view state is touched.
     */
    fun setTopViewVisible(status:Boolean){
        binding.badgeImageView.isVisible = status
    }

    fun bindUser(userInfo: UserInfo?) {
        // With no user, the avatar falls back to the default drawable, the name is cleared, the
        // level is set to 0, and the SVIP level and frame views are hidden.
        if (userInfo == null) {
            binding.avatarView.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
            binding.userNameView.setNormalText("")
            binding.frameImageView.isVisible = false
            binding.userLevelView.updateLevel(0)
            ViewVisibilityUtils.hide(binding.svipLevelView)
        } else {
            // An official user with an empty url gets the built-in official icon; any other user
            // with an empty url still goes through setImageUrl.
            if (userInfo.isOfficial() && userInfo.url.isEmpty()) {
                binding.avatarView.setActualImageResource(com.lanlatix.weparty.R.drawable.common_official_ic)
            } else {
                binding.avatarView.setImageUrl(userInfo.url)
            }
            binding.userNameView.setUser(userInfo)
            binding.frameImageView.isVisible = userInfo.isOfficial()
            binding.userLevelView.updateLevel(userInfo.level)
            SvipLevelBinder.bind(userInfo.sVipLevel, binding.svipLevelView)
            // The mark view is hidden only when tagIds is non-null and empty; a null tagIds leaves
            // its visibility as it was.
            if (userInfo.tagIds != null && userInfo.tagIds!!.isEmpty())
                ViewVisibilityUtils.hide(binding.markView)
        }

        // The new tag shows only when both the signed-in user and this user have showNewTag; a
        // missing self profile or a null user hides it.
        val selfInfo = ProfileModule.getSelfInfo()
        if (selfInfo != null && selfInfo.showNewTag && userInfo != null && userInfo.showNewTag)
            binding.titleTextView.isVisible  = true
        else
            binding.titleTextView.isVisible  = false

        // A null user hides the merchant label as well.
        if (userInfo!= null && userInfo.currencySeller)
            binding.merchantLabelView.isVisible=true
        else
            binding.merchantLabelView.isVisible=false

        // Passes null family info when there is no user.
        binding.familyLogoView.updateInfo(userInfo?.familyInfo,true)
    }

    fun bindMedals(medals: List<MedalInfo>?) {
        // Both null and an empty list hide the medal view.
        if (medals.isNullOrEmpty()) {
            ViewVisibilityUtils.hide(binding.medalView)
        } else {
            ViewVisibilityUtils.show(binding.medalView)
            binding.medalView.setMedals(medals)
        }
    }

    /**
     * Both null and an empty list hide the mark view.
     */
    fun setMarks(item: List<MarkItem>?) {
        if (item.isNullOrEmpty()) {
            ViewVisibilityUtils.hide(binding.markView)
        } else {
            // At most three marks are shown, e.g. five items display only the first three; the
            // marks are set before the view is made visible.
            binding.markView.setMarks(item.take(3), true)
            ViewVisibilityUtils.show(binding.markView)
        }
    }
}
