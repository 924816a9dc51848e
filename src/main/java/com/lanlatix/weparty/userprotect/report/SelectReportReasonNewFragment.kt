/*
 * Shows a bottom sheet where the user picks a report reason and a report scene, can ask for
 * official help, and then reports a room or a user. initViews wires two multi-type lists and click
 * handlers that only forward actions to ReportNewViewModel. loadData asks the view model for the
 * report config, and observeViewModel draws whatever the view model emits back. The caller sets
 * the public fields reportFrom, roomId, uid and reportType; reportType is read in initViews and
 * the others when report is tapped. The sheet closes itself only on cancel, on a zero target id,
 * or after a successful report.
 */
package com.lanlatix.weparty.userprotect.report

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.userprotect.R
import com.lanlatix.weparty.userprotect.databinding.FragmentSelectReportReasonNewBinding
import com.lanlatix.weparty.userprotect.viewmodel.ReportNewViewModel
import recycler.decoration.EdgeSpacingDecoration
import recycler.decoration.GridSpacingDecoration
import applog.Logger
import app.report.ui.ReportReasonViewBinder
import app.report.ui.ReportSceneViewBinder
import app.scene.model.ReasonItemData
import app.scene.model.SceneTypeItemData
import resource.ResourceUtils as ResourceUtil
import app.common.base.Result2 as RequestResult
import toast.ToastUtils as ToastUtil
import app.ui.visibility.hide
import app.ui.visibility.show

class SelectReportReasonNewFragment :
    BottomDialogFragment(R.layout.fragment_select_report_reason_new) {

    companion object {
        /**
         * Column count shared by the reason grid's layout manager and its spacing decoration, so
         * the two stay in step.
         */
        private const val REASON_SPAN_COUNT = 2
    }

    /**
     * Scoped to this fragment, so selection and expand state last as long as the fragment, not the
     * activity.
     */
    private val reportViewModel: ReportNewViewModel by viewModels()
    private val binding by viewBinding(FragmentSelectReportReasonNewBinding::bind)

    /**
     * Chooses the target when report is tapped: only ROOM_DETAIL reports roomId; null or any other
     * value reports uid.
     */
    var reportFrom:ReportFrom? = null
    var roomId:Long = 0//被举报的房间id
    var uid : Long = 0L
    /**
     * Nullable; null is treated the same as OTHER when the view model's selected type is set.
     */
    var reportType :ReportType? = ReportType.OTHER

    /**
     * Starts with no items; each list emission from the view model replaces the items as a whole.
     */
    private val reasonAdapter = MultiTypeAdapter(null)
    private val sceneAdapter = MultiTypeAdapter(null)

    /**
     * Rotates the arrow about its X axis over 300 ms: true brings it to 0 degrees, false flips it
     * to 180. A new animate() call on the same property replaces the running one, so the arrow
     * ends at the latest state.
     */
    private fun doCollapseAnim(view:View, isExpand:Boolean) {
        if (isExpand) {
            view.animate()
                .rotationX(0f)
                .setDuration(300)
                .start()
        }
        else {
            view.animate()
                .rotationX(180f)
                .setDuration(300)
                .start()
        }
    }

    override fun initViews() {
        super.initViews()
        val type = reportType?.value
        // Example: with reportType null, type is null, so OTHER.value is passed.
        reportViewModel.setSelectedType(type ?: ReportType.OTHER.value)
        // A row click only passes the tapped item on; the view model decides the new selection and
        // emits the list again.
        reasonAdapter.register(
            ReasonItemData::class.java,
            ReportReasonViewBinder {
                //点击举报理由
                reportViewModel.doReasonsSelected(it)
            })
        binding.rvReportReason.adapter = reasonAdapter
        binding.rvReportReason.layoutManager = GridLayoutManager(context, REASON_SPAN_COUNT)
        binding.rvReportReason.addItemDecoration(GridSpacingDecoration(REASON_SPAN_COUNT, ScreenUtil.dpToPx(8f), ScreenUtil.dpToPx(8f), false))
        // The title text and the arrow both toggle the same expand state, so either one acts as
        // the header.
        binding.tvReportReasonDetail.setOnClickListener {
            //折叠举报理由
            reportViewModel.updateReasonExpand()
        }
        binding.ivReportReasonCollapse.setOnClickListener {
            //折叠举报理由
            reportViewModel.updateReasonExpand()
        }
        sceneAdapter.register(
            SceneTypeItemData::class.java,
            ReportSceneViewBinder {
                //点击事件
                reportViewModel.doReportTypesSelected(it)
            })
        binding.rvReportScene.adapter = sceneAdapter
        binding.rvReportScene.layoutManager = LinearLayoutManager(context)
        binding.rvReportScene.addItemDecoration(EdgeSpacingDecoration(ScreenUtil.dpToPx(8f)))
        binding.tvReportSceneDetail.setOnClickListener {
            //折叠举报场景
            reportViewModel.updateReportTypeExpand()
        }
        binding.ivReportSceneCollapse.setOnClickListener {
            reportViewModel.updateReportTypeExpand()
        }
        // Toggles the help request; the icon changes only through requestHelpLiveData.
        binding.ivReqHelpToOfficial.setOnClickListener {
            reportViewModel.doRequestHelpUpdate()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnReport.setOnClickListener {
            // A zero id means no target was set, so the sheet logs and closes instead of sending a
            // request; for example, ROOM_DETAIL with roomId 0 just dismisses.
            if (reportFrom == ReportFrom.ROOM_DETAIL) {
                if (roomId == 0L) {
                    Logger.e("tag_report", "report roomId is 0, reportFrom:$reportFrom", null)
                    dismiss()
                    return@setOnClickListener
                }
                reportViewModel.reportRoom(roomId)
            }
            else {
                if (uid == 0L) {
                    Logger.e("tag_report", "report uid is 0, reportFrom:$reportFrom", null)
                    dismiss()
                    return@setOnClickListener
                }

                reportViewModel.reportUser(uid)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The results of this request arrive through the observers below.
        reportViewModel.pullReportConfig()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // true hides the reason list and turns the arrow to 0 degrees; false shows the list and
        // turns it to 180.
        reportViewModel.loadingLiveData.observe(this) {
            doCollapseAnim(binding.ivReportReasonCollapse, it)
            if (it) {
                binding.rvReportReason.hide()
            }
            else {
                binding.rvReportReason.show()
            }
        }
        reportViewModel.reportReasonsLiveData.observe(this) { items ->
            // 更新title
            items.firstOrNull { it.selected }?.let {
                binding.tvReportReasonDetail.text = it.desc
            }
            // 更新list
            reasonAdapter.items = items
            // Redraws every row, since a change of selection can touch more than one item.
            reasonAdapter.notifyDataSetChanged()
        }
        // Same pattern as the reason section, here for the scene list and its arrow.
        reportViewModel.submitEnabledLiveData.observe(this) {
            doCollapseAnim(binding.ivReportSceneCollapse, it)
            if (it) {
                binding.rvReportScene.hide()
            }
            else {
                binding.rvReportScene.show()
            }
        }

        reportViewModel.reportTypesLiveData.observe(this) { items ->
            // 更新title
            items.firstOrNull { it.selected }?.let {
                binding.tvReportSceneDetail.text = it.desc
            }

            // 更新list
            sceneAdapter.items = items
            sceneAdapter.notifyDataSetChanged()
        }

        reportViewModel.helpInfoLiveData.observe(this) {
            // Label, checkbox and count are hidden or shown together.
            if (!it.showHelp) {
                binding.tvReqHelpToOfficial.hide()
                binding.ivReqHelpToOfficial.hide()
                binding.tvReqHelpNum.hide()
            }
            else {
                binding.tvReqHelpToOfficial.show()
                binding.ivReqHelpToOfficial.show()
                binding.tvReqHelpNum.show()

                // Example: myHelpNum 1 and totalHelpNum 3 are passed as the strings "1" and "3"
                // into report_request_help_num.
                binding.tvReqHelpNum.text = ResourceUtil.getString(R.string.report_request_help_num, it.myHelpNum.toString(), it.totalHelpNum.toString())
            }
        }

        reportViewModel.requestHelpLiveData.observe(this) {
            if (it) {
                binding.ivReqHelpToOfficial.setImageResource(com.lanlatix.frame.commonui.R.drawable.commonui_checked_ic)
            } else {
                binding.ivReqHelpToOfficial.setImageResource(com.lanlatix.frame.commonui.R.drawable.commonui_unchecked_ic)
            }
        }

        // Observed with the view lifecycle, unlike the other observers. Any result other than
        // Success shows the failure toast and keeps the sheet open so the user can try again.
        reportViewModel.reportResultLiveData.observe(viewLifecycleOwner) {
            if(it is RequestResult.Success) {
                ToastUtil.show(R.string.user_protect_report_success, 0)
                dismiss()
            }
            else {
                ToastUtil.show(R.string.user_protect_report_failed, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

}
