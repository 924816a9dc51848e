/*
 * Shows the family invite dialog over the app's current top activity, passing the page's family id
 * as the "family_id" Long argument. Success is reported before the dialog service is looked up, so
 * the page gets it whether or not a dialog appears. When there is no FragmentActivity on top, it
 * still reports success and shows nothing.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

class ShowInviteFriendJoinFamilyHandler : JsNativeMethodHandler<ShowFamilyInviteDialogReq, Any> {
    override fun getMethodName() = "showInviteFriendJoinFamily"

    override fun handle(data: ShowFamilyInviteDialogReq, responder: JsResponder<Any>) {
        // takeIf keeps the top activity only if it is a FragmentActivity, which the
        // supportFragmentManager call below needs; otherwise top is null.
        val top = AppManager.getTopActivity().takeIf { it is FragmentActivity } as FragmentActivity?
        if (top == null) {
            responder.onSuccess(Any())
            return
        }
        responder.onSuccess(Any())
        (Router.getService("/family/invite_friend_join_family") as BaseDialogFragment?)?.also { dialog ->
            dialog.arguments = Bundle().also { bundle ->
                bundle.putLong("family_id", data.familyId)
            }
            dialog.show(top.supportFragmentManager)
        }
    }
}
