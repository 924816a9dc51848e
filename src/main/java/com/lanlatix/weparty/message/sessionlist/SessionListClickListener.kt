package com.lanlatix.weparty.message.sessionlist

import android.view.View

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.anchor.data.FromScene

import app.ui.visibility.findActivity

class SessionListClickListener(val owner: SessionItemViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = view.findActivity() ?: return
        val entity = owner.item ?: return
        // The value passed as the target uid is the entity's mentionTime field.
        val toUid = entity.mentionTime
        // Family entries open the group session list and carry no target uid; all others open the
        // common IM session list with one.
        if (entity.hasFamily()) {
            Router.createRequest(activity, "/group_session_list")
                .apply {
                    intent.putExtra("extra_from_scene", FromScene.FAMILY_GROUP_CHAT.scene)
                }
                .route()
        } else {
            Router.createRequest(activity, "/session_list")
                .apply {
                    intent.putExtra("extra_to_uid", toUid)
                    intent.putExtra("extra_from_scene", FromScene.COMMON_IM.scene)
                }
                .route()
        }
    }
}
