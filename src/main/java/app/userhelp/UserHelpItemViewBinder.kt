/*
 * Renders each HelpDetailItemData as a ProfileCardBinding row in a multitype list.
 * onBindViewHolder fills the banner, title and subtitle from item.data. It branches on
 * isReportRoom for the room or user look, and on status for the subtitle's label and colours. Each
 * click listener gets the holder, this binder and the item.
 */
package app.userhelp

import android.view.LayoutInflater
import android.view.ViewGroup
import resutil.getColor
import resource.getString
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.userprotect.R
import com.facebook.drawee.generic.RoundingParams
import ui.binding.ProfileCardBinding

class UserHelpItemViewBinder : ItemViewBinder<HelpDetailItemData, BindingViewHolder<ProfileCardBinding>>() {
    companion object {
        @JvmField
        val cornerRadius = ScreenUtil.dpToPx(4f)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileCardBinding> {
        // attachToRoot is false because the list attaches the row view itself.
        return BindingViewHolder(ProfileCardBinding.bind(inflater.inflate(R.layout.layout_user_help_item, parent, false)))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileCardBinding>, item: HelpDetailItemData) {
        val report = item.data
        val binding = holder.binding
        // Holders are reused across items, so each branch sets the banner shape, image and
        // subtitle listener again rather than keeping the previous bind's values.
        if (report.isReportRoom) {
            binding.banner.setIsAsCircle(false)
            binding.banner.hierarchy.roundingParams = RoundingParams().apply {
                setCornersRadius(cornerRadius.toFloat())
            }
            binding.banner.setImageUrl(report.reportedRoomCover)
            binding.subtitle.setOnClickListener(RoomEnterClickListener(adapter = holder, binder = this, item = item))
            // also returns the found reason, so run executes only when findReasonByValue gives
            // null. A null name falls back to the id: reportedRoomName null with reportedRoomId 42
            // puts "42" in the title.
            ReportReason.findReasonByValue(report.reasonType)?.also {
                binding.title.text = getString(R.string.user_help_desc_with_reason, report.reportedRoomName?: report.reportedRoomId.toString(), it.reportReasonDesc)
            } ?: run {
                binding.title.text = getString(R.string.user_help_desc, report.reportedRoomName?: report.reportedRoomId.toString())
            }
        } else {
            binding.banner.setIsAsCircle(true)
            binding.banner.setImageUrl(report.reportedUrl)
            binding.subtitle.setOnClickListener(UserProfileClickListener(adapter = holder, binder = this, item = item))
            ReportReason.findReasonByValue(report.reasonType)?.also {
                binding.title.text = getString(R.string.user_help_desc_with_reason, report.reportedName?: report.reportedUid.toString(), it.reportReasonDesc)
            } ?: run {
                binding.title.text = getString(R.string.user_help_desc, report.reportedName?: report.reportedUid.toString())
            }
        }
        // Status 0 gets the go label, its own background, white text and a visible icon. Status 2
        // and every other value get the done background, grey text and a hidden icon, and differ
        // only in label.
        when(report.status) {
            0 -> {
                binding.subtitle.text = getString(R.string.user_help_action_go)
                binding.subtitle.setBackgroundResource(R.drawable.btn_user_help_go)
                binding.subtitle.setTextColor(getColor(com.lanlatix.weparty.R.color.color_FFFFFF))
                binding.icon.show()
            }
            2 -> {
                binding.subtitle.text = getString(R.string.user_help_action_not_handle)
                binding.subtitle.setBackgroundResource(R.drawable.btn_user_help_done)
                binding.subtitle.setTextColor(getColor(com.lanlatix.weparty.R.color.color_CCCCCC))
                binding.icon.hide()
            }
            else -> {
                binding.subtitle.text = getString(R.string.user_help_action_done)
                binding.subtitle.setBackgroundResource(R.drawable.btn_user_help_done)
                binding.subtitle.setTextColor(getColor(com.lanlatix.weparty.R.color.color_CCCCCC))
                binding.icon.hide()
            }
        }
        // Set for every status, even when the icon was just hidden.
        binding.icon.setOnClickListener(HelpListClickListener(holder, this, item))
    }
}
