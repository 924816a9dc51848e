/*
 * Reports an avatar click stat, then, only when comp's user info has a url, opens the image
 * previewer on that single avatar at index 0 with comp.userId; otherwise only the stat is sent.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.view.View
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.profile.stat.ProfileStatEvent
import com.lanlatix.weparty.util.previewImageUris

/**
 * Profile - Avatar点击事件
 */
internal class AvatarClickListener(private val comp: ProfileUserBasisInfoComp) : View.OnClickListener {

    override fun onClick(v: View) {
        // 上报点击
        ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnParam.setValue(ProfileStatEvent.Btn.AVATAR)
        }.report()
        comp.userInfo?.url?.let { url ->
            previewImageUris(comp.requireActivity(), listOf(url), 0, comp.userId)
        }
    }
}
