/*
 * Shows a server-wide SVIP level-up broadcast. bind accepts only SVIP_GLOBAL_NOTIFY notifies that
 * carry an svipChangeGlobalNotify payload. It picks a background effect from the level badge, sets
 * the avatar, builds a tip with the formatted user name highlighted, and makes the whole root
 * clickable. A click hands the op listener a Bundle holding the room id, the enter-from tag and
 * the uid, stored under the companion's keys.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.effect.view.load
import com.lanlatix.frame.util.setSafeClickListener
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import app.room.headline.HeadlineGiftVideoPaths
import headline.ui.binding.LayoutSvipLevelUpGlobalHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify
import resource.color as getColor
import resource.getString

/**
 * Svip升级全服公告
 */
class SvipLevelUpGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = LayoutSvipLevelUpGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri != RoomNotifyType.SVIP_GLOBAL_NOTIFY.uri) return
        val svipChangeNotify = notify.svipChangeGlobalNotify ?: return
        with(binding) {
            val level = svipChangeNotify.currentLevel
            val levelBadge = LevelModule.getLevelBadge(level)
            // A missing badge counts as not global, so the default video is used.
            val isGlobal = levelBadge?.isGlobalNotify() ?: false
            val effectUrl = LevelModule.getLevelBadge(level)?.getGlobalNotifyUrl() ?: ""
            // The badge effect is used only when the badge is global and has a non-empty notify
            // url. It then prefers the new url and falls back to that notify url when the new one
            // is null.
            if(isGlobal && effectUrl.isNotEmpty()) {  //如果有全服特效的话优先使用全服特效
                effectBg.load(LevelModule.getLevelBadge(level)?.getGlobalNotifyNewUrl() ?: effectUrl)
            } else {
                effectBg.load(HeadlineGiftVideoPaths.GLOBAL_NEW_VIDEO_URL)
            }
            svipChangeNotify.info?.url?.let {
                ivAvatar.setImageUrl(it)
            }
            // Missing info falls back to uid 0 and an empty name.
            val svipUserName = UserNameTextView.NameFormatter.formatName(svipChangeNotify.info?.uid ?: 0, svipChangeNotify.info?.name ?: "", false)
            val tips = R.string.headline_svip_level_up_tips.getString(svipUserName, level)
            val spannableString = SpannableStringBuilder(tips)
            val start = tips.indexOf(svipUserName)
            // The span is applied only when the name is non-empty and found in the tip. If the
            // translated tip drops or changes the name, the text is simply shown plain.
            if (svipUserName.isNotEmpty() && start >= 0) {
                spannableString.safeSetSpan(
                    ForegroundColorSpan(com.lanlatix.weparty.R.color.color_FFE500.getColor()),
                    start,
                    start + svipUserName.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            tvContent.text = spannableString
            root.setSafeClickListener {
                // The extras come from the notify captured by this bind call, not from the view's
                // later state.
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SVIP_GLOBAL_NOTIFY, Bundle().also {
                    it.putLong(EXTRA_ROOM_ID, svipChangeNotify.roomId)
                    it.putString(EXTRA_ENTER_ROOM_FROM, JoinRoomFrom.SVIP_LEVEL_UP_HEADLINE.from)
                    it.putLong(EXTRA_UID, svipChangeNotify.uid)
                })
            }
        }
    }

    /**
     * Keys under which the click Bundle stores the room id, the uid and the enter-from value.
     */
    companion object {
        private const val EXTRA_ROOM_ID = "extra_room_id"

        private const val EXTRA_UID = "extra_uid"

        private const val EXTRA_ENTER_ROOM_FROM = "extra_enter_room_from"
    }
}
