/*
 * Shows one list of the parts of a user that can be reported, and each tap hands the choice to the
 * ReportViewModel shared with the host activity. initViews builds fixed-height rows, adds each to
 * a single section with its own click action, and attaches the section to the group list from the
 * view binding. Most rows call setReportItems with a ReportType and no second argument. The IM
 * chat row and the photo wall row instead push true into loadingState or uploadState, so whatever
 * observes those decides what happens next.
 */
package com.lanlatix.weparty.userprotect.report

import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.userprotect.R
import com.lanlatix.weparty.userprotect.viewmodel.ReportViewModel
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import ui.binding.GroupListBinding
import resource.ResourceUtils as StringResources
import toast.ToastUtils as ToastHelper

class SelectReportTypeFragment : BaseFragment(R.layout.fragment_select_report_type) {

    /**
     * Scoped to the activity, so state set here outlives this fragment and is seen by anything
     * else using the activity's ReportViewModel.
     */
    private val reportViewModel by activityViewModels<ReportViewModel>()

    private val binding by viewBinding(GroupListBinding::bind)

    /**
     * Each row gets only a title from the string resource; the height is passed through in pixels
     * as given.
     */
    private fun getCommonListItemView(@StringRes textRes: Int, height: Int): QMUICommonListItemView {
        return binding.groupList.createItemView(
            null,
            StringResources.getString(textRes),
            null,
            1,
            height
        )
    }

    override fun initViews() {
        super.initViews()

        // Builds nothing while detached from an activity, since the section needs a Context.
        val ctx = activity ?: return

        // 52dp converted to pixels for the current screen density and shared by all seven rows.
        val itemHeight = ScreenUtil.dpToPx(52f)
        val note = getCommonListItemView(R.string.user_protect_person_note, itemHeight)
        val name = getCommonListItemView(R.string.user_protect_nickname, itemHeight)
        val avatar = getCommonListItemView(R.string.user_protect_avatar, itemHeight)
        val photoWall = getCommonListItemView(R.string.user_protect_user_protect_photo, itemHeight)
        val roomCover = getCommonListItemView(R.string.user_protect_room_cover, itemHeight)
        val imChat = getCommonListItemView(R.string.user_protect_im_chat, itemHeight)
        val roomChat = getCommonListItemView(R.string.user_protect_room_chat, itemHeight)

        val section = QMUIGroupListView.Section(ctx)
        // Rows are shown in the order they are added here, not the order they were created above.
        section.addItemView(roomChat) {
            reportViewModel.setReportItems(ReportType.ROOM_CHAT, null)
        }
        section.addItemView(imChat) {
            reportViewModel.loadingState.setLiveValue(true, true)
        }
        section.addItemView(avatar) {
            reportViewModel.setReportItems(ReportType.AVATAR, null)
        }
        section.addItemView(roomCover) {
            reportViewModel.setReportItems(ReportType.ROOM_COVER, null)
        }
        section.addItemView(photoWall) {
            // The photo wall is held as a JSON string; a missing user, a missing field or a parsed
            // list without entries shows a toast and stops here.
            val photos: List<String>? = reportViewModel.reportedUser?.photoWall.froJsonErrorNull<List<String>>()
            if (photos.isNullOrEmpty()) {
                ToastHelper.show(R.string.user_protect_photo_wall_empty, 0)
            } else {
                reportViewModel.uploadState.setLiveValue(true, true)
            }
        }
        section.addItemView(note) {
            reportViewModel.setReportItems(ReportType.PERSONAL_NOTE, null)
        }
        section.addItemView(name) {
            reportViewModel.setReportItems(ReportType.NICK_NAME, null)
        }
        // Turns off the default title and the title-based spacing before the section is attached.
        section.setUseDefaultTitleIfNone(false)
        section.setUseTitleViewForSectionSpace(false)
        section.addTo(binding.groupList)
    }

    companion object
}
