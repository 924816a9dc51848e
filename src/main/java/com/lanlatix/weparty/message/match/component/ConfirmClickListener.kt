/*
 * Confirms the pending gender and moves on to matching. After saving, FULL routes to
 * "/chat_match/match" and finishes the activity. HALF opens a new ChatMatchFragment dialog and
 * dismisses the current one.
 */
package com.lanlatix.weparty.message.match.component

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.message.match.ChatMatchFragment

class ConfirmClickListener(private val component: ChatMatchIntentSelectComp) : View.OnClickListener {


    override fun onClick(view: View) {
        component.apply {
            // Stores the chosen gender in the view model and the local match settings
            chatMatchViewModel.saveGender(gender)
            if (from == ChatMatchIntentSelectComp.From.FULL) {
                // The route request is made from the activity before it is finished; if activity
                // is null, neither step runs.
                activity?.let {
                    Router.createRequest(it, "/chat_match/match").route()
                }
                activity?.finish()

            } else {
                // The new dialog is shown through the parent manager before the current dialog is
                // dismissed; when fragment is null no dialog opens.
                fragment?.parentFragmentManager?.let {
                    val fragment = ChatMatchFragment::class.java.newInstance() as BaseDialogFragment
                    fragment.arguments = null
                    fragment.show(it)
                }
                (fragment as? BaseDialogFragment)?.dismiss()
            }
        }
    }

}
