/*
 * Binds FriendData entries into friend cards of a couple list. onCreateViewHolder inflates
 * layout_friend_item, checks each required child view in turn and hands them to a
 * ProfileCoupleBinding. onBindViewHolder fills in the avatar, the name, the start date and the day
 * count, and picks a background from the intimacy level and the app language. It also toggles the
 * online and intimacy views and styles the showcase button from the level. Clicks go to listener
 * objects built from the holder and item, and the owning CoupleFragment decides whether long-press
 * and intimacy details are offered.
 */
package com.lanlatix.weparty.couple.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import avatarframe.AvatarFrameHelper
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.FriendData
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import com.lanlatix.weparty.couple.view.CoupleIntimacyExpView
import com.lanlatix.weparty.couple.view.FriendShowcaseBtn
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.DEFAULT_FRIEND_BG_CARD_AR
import com.lanlatix.weparty.module.couple.data.DEFAULT_FRIEND_BG_CARD_EN
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.opensource.svgaplayer.WenextSvgaView
import binding.ProfileCoupleBinding
import intimacy.ColorResolver
import resource.ResourceUtils
import ViewBindings.ViewFinder as ChildViewFinder

class FriendItemAdapter(val fragment: CoupleFragment) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.layout_friend_item, parent, false)
        // Every required child view must exist; the id of the first missing one is reported
        var id = R.id.cl_name
        // cl_name is only checked for presence; it is not passed into the binding.
        if (ChildViewFinder.findChildViewById<ConstraintLayout>(id, v) != null) {
            id = R.id.friend_showcase
            val friendShowcaseBtn = ChildViewFinder.findChildViewById<FriendShowcaseBtn>(id, v)
            if (friendShowcaseBtn != null) {
                id = R.id.intimacy_exp
                val intimacyView = ChildViewFinder.findChildViewById<CoupleIntimacyExpView>(id, v)
                if (intimacyView != null) {
                    id = R.id.iv_avatar
                    val avatarView = ChildViewFinder.findChildViewById<AvatarView>(id, v)
                    if (avatarView != null) {
                        id = R.id.iv_avatar_frame
                        val photoView = ChildViewFinder.findChildViewById<NetworkImageView>(id, v)
                        if (photoView != null) {
                            id = R.id.iv_bg
                            val backgroundView = ChildViewFinder.findChildViewById<NetworkImageView>(id, v)
                            if (backgroundView != null) {
                                id = R.id.iv_online_wave
                                val frameView = ChildViewFinder.findChildViewById<NetworkImageView>(id, v)
                                if (frameView != null) {
                                    id = R.id.svga_bg
                                    val effectView = ChildViewFinder.findChildViewById<WenextSvgaView>(id, v)
                                    if (effectView != null) {
                                        id = R.id.tv_days
                                        val daysText = ChildViewFinder.findChildViewById<AppCompatTextView>(id, v)
                                        if (daysText != null) {
                                            id = R.id.tv_name
                                            val nameText = ChildViewFinder.findChildViewById<UserNameTextView>(id, v)
                                            if (nameText != null) {
                                                id = R.id.tv_time
                                                val timeText = ChildViewFinder.findChildViewById<AppCompatTextView>(id, v)
                                                if (timeText != null) {
                                                    // The views are passed to ProfileCoupleBinding by
                                                    // position, so their order here must match its
                                                    // constructor.
                                                    val binding = FriendViewHolder(
                                                        ProfileCoupleBinding(
                                                            v as ConstraintLayout, friendShowcaseBtn, intimacyView,
                                                            avatarView, photoView, backgroundView, frameView,
                                                            effectView, daysText, nameText, timeText
                                                        )
                                                    )
                                                    return binding
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName gives the full name of that id
        // for the message.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        val binding = (viewHolder as FriendViewHolder).binding
        // The casts assume this binder is registered for FriendData with its own holder; other
        // types throw ClassCastException.
        val item = data as FriendData
        // 头像
        binding.ivAvatar.setImageUrl(item.coupleUserInfo.avatar)
        // 名字
        binding.tvName.setUser(item.coupleUserInfo.uid)
        // 时间
        val date = DateTimeUtils.formatDateTime(item.coupleUserInfo.createTime)
        // The relationship start time is formatted by DateTimeUtils and inserted into the
        // couple_date_duration template.
        binding.tvAge.text = ResourceUtils.getString(R.string.couple_date_duration, date)
        // 关系有几天
        val dateNum = DateTimeUtils.toDaysCeil(System.currentTimeMillis() - item.coupleUserInfo.createTime)
        val res = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_days, dateNum)
        binding.tvUserLevel.text = res
        // item的子控件分别设置 点击事件
        val listener = CpRewardItemClickListener(viewHolder, item)
        binding.ivAvatar.setOnClickListener(listener)
        // Long-press on the avatar is attached only when the fragment reports isUserSelf.
        if (fragment.isUserSelf()) {
            binding.ivAvatar.setOnLongClickListener(RelieveFriendLongClickListener(this, item))
        }
        // 根据亲密值显示相关的信息
        val level = item.coupleUserInfo.level
        // The avatar frame is applied from the intimacy level before the background is chosen.
        AvatarFrameHelper.applyFrame(level, binding.ivPhoto)
        // Level 0 uses a bundled drawable chosen by language; any other level loads a remote
        // background.
        if (level == 0) {
            //默认图
            binding.ivProfileBg.visibility = View.VISIBLE
            binding.svgaEffect.visibility = View.GONE
            //国际化
            val bgRes = when (App.instance.languageManager.currentLanguage) {
                Language.AR -> com.lanlatix.weparty.R.drawable.couple_friend_card_bg_default_ar
                else -> com.lanlatix.weparty.R.drawable.couple_friend_card_bg_default_en
            }
            binding.ivProfileBg.setActualImageResource(bgRes)
        } else {
            // Arabic picks the AR default URL; every other language falls back to the EN one.
            var defaultUrl = when (App.instance.languageManager.currentLanguage) {
                Language.AR -> DEFAULT_FRIEND_BG_CARD_AR
                else -> DEFAULT_FRIEND_BG_CARD_EN
            }
            // For example, if getIntimacyConfig(level) returns null or has no friendCardBgV2, url
            // becomes defaultUrl; a configured URL that fails isValidUrl is also replaced by
            // defaultUrl.
            var url = CoupleModule.getIntimacyConfig(level)?.friendCardBgV2 ?: defaultUrl
            if (!AvatarFrameHelper.isValidUrl(url)) {
                url = defaultUrl
            }
            // Any URL containing svga plays in the SVGA view and hides the static image; every
            // other URL loads into the image view instead.
            if (url.contains("svga")) {
                binding.svgaEffect.visibility = View.VISIBLE
                binding.ivProfileBg.visibility = View.GONE
                binding.svgaEffect.setUrl(url)
            } else {
                binding.ivProfileBg.visibility = View.VISIBLE
                binding.svgaEffect.visibility = View.GONE
                binding.ivProfileBg.setImageUrl(url)
            }
        }
        // 是否在房间
        if (item.coupleUserInfo.roomId == null) {
            // 不在房间
            binding.profileFrame.visibility = View.GONE
        } else {
            // 在房间
            binding.profileFrame.visibility = View.VISIBLE
            // A non-null roomId shows the online-wave drawable; a null roomId hides that view.
            binding.profileFrame.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_online_wave)
        }
        // 亲密值的展示
        if (fragment.isUserSelf() || item.coupleUserInfo.uid == ProfileModule.getSelfUid()) {
            // The level and exp are shown when the viewer owns the profile or when this friend is
            // the current user; otherwise the view is hidden.
            binding.intimacyView.visibility = View.VISIBLE
            binding.intimacyView.showIntimacy(item.coupleUserInfo.level, item.coupleUserInfo.exp)
        } else {
            binding.intimacyView.visibility = View.GONE
        }
        val showcaseBinding = binding.friendShowcaseBtn.binding
        // 设置背景色
        val drawableBuilder = DrawableBuilder()
        // The showcase background is a rectangle with 14dp corners filled with the level's
        // background colour, and its text takes the level's text colour; ColorResolver looks up
        // both colours.
        drawableBuilder.properties.shape = GradientDrawable.RECTANGLE
        drawableBuilder.properties.solidColor = ResourceUtils.getColor(ColorResolver.getBgColorRes(level))
        drawableBuilder.properties.cornerRadius = ScreenUtil.dpToPx(14f)
        showcaseBinding.root.background = drawableBuilder.build()
        // 设置文字颜色
        showcaseBinding.tvShowcase.setTextColor(ResourceUtils.getColor(ColorResolver.getTextColorRes(level)))
        // 设置点击事件
        binding.friendShowcaseBtn.setOnClickListener(CoupleShowcaseClickListener(viewHolder, item))
    }

    inner class FriendViewHolder(binding: ProfileCoupleBinding) : BindingViewHolder<ProfileCoupleBinding>(binding)
}
