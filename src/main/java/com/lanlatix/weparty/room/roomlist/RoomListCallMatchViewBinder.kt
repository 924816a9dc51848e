/*
 * Binds the call-match entrance item in the room list. Clicks go to the call-match listener. The
 * item's type picks the row width and which cover is shown. It also picks which SVGA view plays
 * the entrance animation that the effect loader decodes from a URL.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.App
import com.opensource.svgaplayer.SVGADrawable
import com.lanlatix.weparty.room.roomlist.RoomListCallMatchBinding
import effect.SvgaEffectLoader

class RoomListCallMatchViewBinder(val effectListener: SvgaEffectLoader, val callMatchListener: RoomListCallMatchListener) : ItemViewBinder<RoomListItem, BindingViewHolder<RoomListCallMatchBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomListCallMatchBinding> {
        return BindingViewHolder(RoomListCallMatchBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RoomListCallMatchBinding>, item: RoomListItem) {
        // The listener is set again on every bind, so a recycled holder keeps forwarding clicks,
        // and the click passes no item data.
        holder.binding.root.setOnClickListener {
            callMatchListener.onCallMatchClick()
        }
        // The existing params object is changed in place and assigned back at the end of the
        // method, so both branches only need to set the width.
        val rootLayoutParam = holder.binding.root.layoutParams
        // Type 2 shows the full-width entrance, others take half the screen width
        if (item.type == 2) {
            rootLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.binding.normalCover.visibility = View.GONE
            holder.binding.callMatchCover.visibility = View.VISIBLE
            // The SVGA view's visibility changes only when the callback gets a non-null item, so a
            // failed decode leaves it as it was.
            effectListener.decodeSVGAFromURL(App.instance.getUrlConfig().getFullUrl("/big_img/call/room_list_call_match_entrace.svga")) { videoItem ->
                if (videoItem != null) {
                    holder.binding.callMatchSvga.visibility = View.VISIBLE
                    val drawable = SVGADrawable(videoItem)
                    holder.binding.callMatchSvga.setImageDrawable(drawable)
                    holder.binding.callMatchSvga.startAnimation()
                }
            }
        } else {
            holder.binding.normalCover.visibility = View.VISIBLE
            holder.binding.callMatchCover.visibility = View.GONE
            // Example: a 1080-pixel screen gives a width of 540; integer division drops the
            // remainder, so a 1081-pixel screen also gives 540.
            rootLayoutParam.width = DisplayUtil.getScreenWidth() / 2
            // This branch decodes the same asset URL as the type 2 branch but plays it in
            // normalSvga.
            effectListener.decodeSVGAFromURL(App.instance.getUrlConfig().getFullUrl("/big_img/call/room_list_call_match_entrace.svga")) { videoItem ->
                if (videoItem != null) {
                    holder.binding.normalSvga.visibility = View.VISIBLE
                    val drawable = SVGADrawable(videoItem)
                    holder.binding.normalSvga.setImageDrawable(drawable)
                    holder.binding.normalSvga.startAnimation()
                }
            }
        }
        // Assigning the params back through setLayoutParams makes the view request a new layout
        // with the changed width.
        holder.binding.root.layoutParams = rootLayoutParam
    }
}
