/*
 * A bottom dialog that lets the user pick one report reason and send a report through
 * ReportViewModel. onCreate calls Router.inject to fill the public fields from the fragment's
 * arguments. initViews builds the reason choices, keeps the picked id in curReason, and on click
 * sends either a group report or a single-user report. observeViewModel shows a toast for each
 * result and closes the dialog only on success.
 */
package com.lanlatix.weparty.userprotect.report

import android.os.Bundle
import androidx.fragment.app.viewModels
import applog.Logger
import ui.binding.ChoiceListBinding
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.frame.commonui.widget.choicelist.OnCheckChangeListener
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.userprotect.R
import com.lanlatix.weparty.userprotect.viewmodel.ReportViewModel
import app.common.base.Result2
import toast.ToastUtils

class SelectReportReasonFragment : BottomDialogFragment(R.layout.fragment_select_report_reason) {

    /**
     * 0 means no user id arrived. The click handler still sends a user report with it, but logs
     * the case first.
     */
    var uid: Long = 0

    var reportItemList: List<String>? = null

    /**
     * When this is non-null, the button sends a group report with this map. uid, reportItemList
     * and reportFrom are then not used.
     */
    var reportGroupItem: HashMap<Long, HashMap<Long, String>>? = null

    var reportFrom: ReportFrom? = ReportFrom.NO_INIT

    /**
     * A null value here is replaced by ReportType.OTHER when the report is sent.
     */
    var reportType: ReportType? = ReportType.OTHER

    /**
     * The ReportReason value of the picked choice, sent as the reason on click.
     */
    private var curReason = 0

    private val reportViewModel by viewModels<ReportViewModel>()

    private val binding by fragmentViewBinding(ChoiceListBinding::bind)

    private val reasonList = ArrayList<ChoiceModel>()

    companion object {}

    override fun initViews() {
        super.initViews()
        // This matches PORN, the only choice created as checked, so a submit without touching the
        // list sends PORN.
        curReason = ReportReason.PORN.value
        reasonList.add(
            ChoiceModel(
                ReportReason.PORN.value,
                resource.ResourceUtils.getString(com.lanlatix.weparty.R.string.common_porn),
                true
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.MALICIOUS_INSULTS.value,
                resource.ResourceUtils.getString(com.lanlatix.weparty.R.string.common_malicious_insults),
                false
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.SWINDLE.value,
                resource.ResourceUtils.getString(com.lanlatix.weparty.R.string.common_fraud),
                false
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.VIOLENCE.value,
                resource.ResourceUtils.getString(com.lanlatix.weparty.R.string.common_violence),
                false
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.ADS.value,
                resource.ResourceUtils.getString(com.lanlatix.weparty.R.string.common_ads),
                false
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.HARASSMENT.value,
                resource.ResourceUtils.getString(com.lanlatix.weparty.R.string.common_harassment),
                false
            )
        )
        // UNDERAGE takes its label from reportReasonDesc rather than from a string resource like
        // the other entries.
        reasonList.add(
            ChoiceModel(
                ReportReason.UNDERAGE.value,
                ReportReason.UNDERAGE.reportReasonDesc,
                false
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.OTHER.value,
                resource.ResourceUtils.getString(com.lanlatix.weparty.R.string.common_other),
                false
            )
        )
        binding.run {
            // The order in which entries were added to reasonList is the order shown.
            choiceList.choiceModelList = reasonList
            choiceList.onCheckChangeListener = object : OnCheckChangeListener { override fun onCheckChanged(chosenModel: ArrayList<ChoiceModel>) {
                // With nothing chosen, the button is disabled. curReason keeps its previous id,
                // but it cannot be sent while the button is disabled.
                binding.button.isEnabled = chosenModel.isNotEmpty()
                if (chosenModel.isNotEmpty()) {
                    // Only the first chosen model counts, so if the list allows several picks, the
                    // rest are ignored.
                    curReason = chosenModel[0].id
                }
            } }
            button.setOnClickListener {
                // The group branch wins whenever reportGroupItem was set. The run block below
                // handles only the null case.
                reportGroupItem?.let {
                    reportViewModel.reportGroupUser(
                        it,
                        reportType ?: ReportType.OTHER,
                        curReason
                    )
                } ?: run {
                    // A zero uid is only logged with reportFrom for tracing. The report is still
                    // sent.
                    if (uid == 0L) {
                        Logger.log(
                            "tag_report",
                            "report uid is 0, reportFrom:$reportFrom",
                            null
                        )
                    }
                    reportViewModel.reportUser(
                        uid,
                        reportType ?: ReportType.OTHER,
                        curReason,
                        reportItemList,
                        reportFrom?.scene
                    )
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any result that is not Result2.Success counts as a failure. The dialog then stays open,
        // so the user can try again.
        reportViewModel.reportResult.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                ToastUtils.show(R.string.user_protect_report_success, 0)
                dismiss()
            } else {
                ToastUtils.show(R.string.user_protect_report_failed, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initViews reads uid, reportGroupItem and the other fields.
        // Otherwise their defaults would be used.
        Router.inject(this)
    }
}
