/*
 * Handles clicks on an activity chat item by opening the party detail route. The activity id from
 * the item's MyActivityMsgContent is put into the intent as "extra_activity_id".
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import app.ui.binding3.NetworkImageItemBinding
import app.chat.message.MyActivityMsgContent
import viewext.getActivity

class PartyDetailClickListener(
    private val holder: MyActivityAdapter.MyActivityViewHolder,
    private val binding: NetworkImageItemBinding
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The message is read from the holder at click time, not at construction, so a reused
        // holder opens its current item.
        val message = holder.message
        val content = message?.content
        val myActivityContent = content as? MyActivityMsgContent
        if (myActivityContent != null) {
            val context = binding.root.getActivity()
            // Without a host activity there is no context to route from, so the click is ignored.
            if (context != null) {
                val request = Router.createRequest(context, "/party/party_detail")
                request.intent.putExtra("extra_activity_id", myActivityContent.activityStatusInfo.activityId)
                request.route()
            }
        }

    }
}
