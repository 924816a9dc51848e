package app.userhelp

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.getColor
import resource.getString
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.userprotect.R
import com.facebook.drawee.generic.RoundingParams
import ui.binding.LayoutUserHelpItemBinding

/**
 * Binds one report row, switching between a room report and a user report, then styling the action
 * button by handling status.
 */
class UserHelpItemViewBinder : ItemViewBinder<HelpDetailItemData, BindingViewHolder<LayoutUserHelpItemBinding>>() {
    companion object {
        /**
         * Exposed as a static field so Java callers read it without the companion accessor;
         * computed once in pixels from 4dp.
         */
        @JvmField
        val cornerRadius = ScreenUtil.dpToPx(4f)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LayoutUserHelpItemBinding> {
        return BindingViewHolder(LayoutUserHelpItemBinding.bind(inflater.inflate(R.layout.layout_user_help_item, parent, false)))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutUserHelpItemBinding>, item: HelpDetailItemData) {
        val report = item.data
        val binding = holder.binding
        // Rows are recycled, so both branches must set the circle flag and image; otherwise a
        // reused holder keeps the previous row's shape.
        if (report.isReportRoom) {
            binding.ivReport.setIsAsCircle(false)
            binding.ivReport.hierarchy.roundingParams = RoundingParams().apply {
                setCornersRadius(cornerRadius)
            }
            binding.ivReport.setImageUrl(report.reportedRoomCover)
            binding.tvAction.setOnClickListener(RoomEnterClickListener(holder = holder, binder = this, itemData = item))
            // An unknown reason value yields null, falling back to the description without a
            // reason.
            ReportReason.findReasonByValue(report.reasonType)?.also {
                // When the room name is null the numeric room id is shown instead.
                binding.tvReportContent.text = getString(R.string.user_help_desc_with_reason, report.reportedRoomName?: report.reportedRoomId.toString(), it.getReportReasonDesc())
            } ?: run {
                binding.tvReportContent.text = getString(R.string.user_help_desc, report.reportedRoomName?: report.reportedRoomId.toString())
            }
        } else {
            binding.ivReport.setIsAsCircle(true)
            binding.ivReport.setImageUrl(report.reportedUrl)
            binding.tvAction.setOnClickListener(UserProfileClickListener(holder = holder, binder = this, itemData = item))
            ReportReason.findReasonByValue(report.reasonType)?.also {
                // When the reported name is null the numeric uid is shown instead.
                binding.tvReportContent.text = getString(R.string.user_help_desc_with_reason, report.reportedName?: report.reportedUid.toString(), it.getReportReasonDesc())
            } ?: run {
                binding.tvReportContent.text = getString(R.string.user_help_desc, report.reportedName?: report.reportedUid.toString())
            }
        }
        // Status 0 is the only state showing the penalize button; 2 gets its own label, and every
        // other value is treated as done.
        when(report.status) {
            0 -> {
                binding.tvAction.text = getString(R.string.user_help_action_go)
                binding.tvAction.setBackgroundResource(R.drawable.btn_user_help_go)
                binding.tvAction.setTextColor(getColor(com.lanlatix.weparty.R.color.color_FFFFFF))
                binding.ivPenalizeAction.show()
            }
            2 -> {
                binding.tvAction.text = getString(R.string.user_help_action_not_handle)
                binding.tvAction.setBackgroundResource(R.drawable.btn_user_help_done)
                binding.tvAction.setTextColor(getColor(com.lanlatix.weparty.R.color.color_CCCCCC))
                binding.ivPenalizeAction.hide()
            }
            else -> {
                binding.tvAction.text = getString(R.string.user_help_action_done)
                binding.tvAction.setBackgroundResource(R.drawable.btn_user_help_done)
                binding.tvAction.setTextColor(getColor(com.lanlatix.weparty.R.color.color_CCCCCC))
                binding.ivPenalizeAction.hide()
            }
        }
        // Attached for every status, including when the button is hidden.
        binding.ivPenalizeAction.setOnClickListener(HelpListClickListener(holder, this, item))
    }
}
