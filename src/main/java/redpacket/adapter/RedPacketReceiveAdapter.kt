/*
 * Binds one red-packet grab record to a row, showing the grabber's avatar, name, time, coins and
 * best-luck badge. A tap on the avatar is handed to UserProfileClickListener.
 */
package redpacket.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder

import app.redpacket.data.RedPacketGrabEvent
import app.ui.binding.LayoutRedPacketReceiveItemBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RedPacketReceiveAdapter : ItemViewBinder<RedPacketGrabEvent, RedPacketReceiveAdapter.ReceiveViewHolder>() {
    class ReceiveViewHolder(binding: LayoutRedPacketReceiveItemBinding) : BindingViewHolder<LayoutRedPacketReceiveItemBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ReceiveViewHolder {
        return ReceiveViewHolder(LayoutRedPacketReceiveItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ReceiveViewHolder, item: RedPacketGrabEvent) {
        holder.binding.run {
            ivAvatar.setImageUrl(item.record.grabUserUrl)
            tvName.setUser(item.record.grabUid)
            // Date(long) reads grabTime as epoch milliseconds. The result shows as 24-hour HH:mm
            // in the device time zone, so 14:05 prints as "14:05".
            tvTime.text = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Date(item.record.grabTime))
            // The badge is set to GONE when bestGrab is false, so it cannot linger on a recycled
            // row.
            tvBestLucky.visibility = if (item.record.bestGrab) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tvCoin.text = item.record.grabCoin
            // A new listener is attached on every bind and replaces the old one, so taps use the
            // item currently shown.
            ivAvatar.setOnClickListener(UserProfileClickListener(holder, item))
        }
    }
}
