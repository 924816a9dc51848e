/*
 * Opens /session_list from comp's activity to chat with the profile user, passing userId as
 * extra_to_uid and the COMMON_IM scene value as extra_from_scene.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.anchor.data.FromScene

/**
 * Profile - 聊天按钮
 */
internal class MessageClickListener(private val comp: ProfileBottomOperationViewComp) : View.OnClickListener {

    override fun onClick(v: View?) {
        Router.createRequest(comp.requireActivity(), "/session_list")
            .apply {
                intent.putExtra("extra_to_uid", comp.userId)
                intent.putExtra("extra_from_scene", FromScene.COMMON_IM.scene)
            }
            .route()
    }
}
