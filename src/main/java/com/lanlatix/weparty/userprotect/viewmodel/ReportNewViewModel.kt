/*
 * Backs a report sheet for a user or a room. It loads the report scenes, reasons and help quota
 * from the server, tracks which scene and reason are picked and whether each list is folded, and
 * sends the report. pullReportConfig should run first, because reportUser and reportRoom read the
 * picks from the lists it fills. With no pick they end without posting anything. Each change is
 * pushed to a matching LiveData, and the send result goes to reportResultLiveData.
 */
package com.lanlatix.weparty.userprotect.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.mvvm.viewmodel.setValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.module.userprotect.data.ReportUserReq
import kotlinx.coroutines.launch
import app.scene.model.ReasonItemData
import app.scene.model.SceneTypeItemData
import app.network.model.SocketResponse
import app.common.base.Result2
import userreport.UserReportHttpService

class ReportNewViewModel : BaseViewModel() {

    /**
     * Built on first use from the app's network service, so no service exists until a request
     * runs.
     */
    private val userReportHttpService by lazy {
        App.instance.networkService.create(UserReportHttpService::class.java)
    }

    /**
     * Scene type to preselect. It is read only when pullReportConfig rebuilds the scene list, so
     * setSelectedType must come before that call to take effect.
     */
    private var selectedReportType = ReportType.OTHER.value

    /**
     * Toggle paired with submitEnabledLiveData, which always carries its negation.
     * doReportTypesSelected sets it false and updateReportTypeExpand flips it.
     */
    var reportEnabled = true

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * 举报选项列表数据
     */
    private val reportReasons = arrayListOf<ReasonItemData>()
    val reportReasonsLiveData = MutableLiveData<List<ReasonItemData>>()
    /**
     * Pairs with loadingLiveData, which always carries its negation, so that LiveData reports the
     * reason list's fold state rather than any network loading.
     */
    var reasonsLoaded = true

    /**
     * 提交按钮是否可用
     */
    val submitEnabledLiveData = MutableLiveData<Boolean>()

    /**
     * 举报类型列表数据
     */
    val reportTypes = arrayListOf<SceneTypeItemData>()
    val reportTypesLiveData = MutableLiveData<List<SceneTypeItemData>>()

    val reportSuccessLiveData = MutableLiveData<Boolean>()

    val helpInfoLiveData = MutableLiveData<OfficeHelpData>()
    /**
     * Help quota from the last config pull. A report asks for help only while myHelpNum is below
     * totalHelpNum, and helpEnabled is the user's tick.
     */
    var showHelp = false
    var helpEnabled = false
    var myHelpNum = 0
    var totalHelpNum = 0

    val reportResultLiveData = MutableLiveData<Result2<SocketResponse<Any>>>()

    /**
     * Whether this report also asks the officials for help (the sheet's check box).
     */
    val requestHelpLiveData = MutableLiveData<Boolean>()

    fun setSelectedType(type: Int) {
        selectedReportType = type
    }

    /**
     * Selects the reason of this type (one at most) and folds the reason list.
     */
    fun doReasonsSelected(type: Int) {
        // Matches on type, not position, so an unknown type clears every selection and the report
        // methods then send nothing.
        reportReasons.forEach { it.selected = it.type == type }
        reportReasonsLiveData.setValue(reportReasons, true)
        reasonsLoaded = false
        loadingLiveData.setValue(true, true)
    }

    /**
     * Folds the reason list when it is open and opens it when folded; the LiveData carries
     * whether it is folded.
     */
    fun updateReasonExpand() {
        reasonsLoaded = !reasonsLoaded
        loadingLiveData.setValue(!reasonsLoaded, true)
    }

    /**
     * Selects the scene of this type (one at most) and folds the scene list.
     */
    fun doReportTypesSelected(type: Int) {
        // As with reasons, a type not in the list leaves no scene selected.
        reportTypes.forEach { it.selected = it.type == type }
        reportTypesLiveData.setValue(reportTypes, true)
        reportEnabled = false
        submitEnabledLiveData.setValue(true, true)
    }

    fun updateReportTypeExpand() {
        reportEnabled = !reportEnabled
        submitEnabledLiveData.setValue(!reportEnabled, true)
    }

    /**
     * Ticks or clears the request for help; a report sends it only while the quota lasts.
     */
    fun doRequestHelpUpdate() {
        helpEnabled = !helpEnabled
        requestHelpLiveData.setValue(helpEnabled, true)
    }
    fun reportUser(uid: Long) {
        obtainScope().launch {
            // Each early return ends the coroutine silently, so the UI gets no result when a scene
            // or reason is unselected.
            val selectedType = reportTypes.firstOrNull { it.selected }?.type ?: return@launch
            val selectedReason = reportReasons.firstOrNull { it.selected }?.type ?: return@launch
            // Example: showHelp and helpEnabled true with myHelpNum 2 and totalHelpNum 3 gives 1.
            // At 3 of 3 it gives 0, and the report goes without the help request.
            val helpFlag = if (showHelp && helpEnabled && myHelpNum < totalHelpNum) 1 else 0
            // The uid fills the user slot and the room slot stays null. reportRoom fills them the
            // other way round through the same endpoint.
            val req = ReportUserReq(selectedType, selectedReason, uid, null, helpFlag)
            val result = userReportHttpService.reportUser(req)
            reportResultLiveData.setValue(result, true)
        }
    }
    fun reportRoom(roomId: Long) {
        obtainScope().launch {
            val selectedType = reportTypes.firstOrNull { it.selected }?.type ?: return@launch
            val selectedReason = reportReasons.firstOrNull { it.selected }?.type ?: return@launch
            // Unlike reportUser, this flag ignores showHelp and needs only the tick and remaining
            // quota.
            val helpFlag = if (helpEnabled && myHelpNum < totalHelpNum) 1 else 0
            val req = ReportUserReq(selectedType, selectedReason, null, roomId, helpFlag)
            val result = userReportHttpService.reportUser(req)
            reportResultLiveData.setValue(result, true)
        }
    }

    fun pullReportConfig() {
        obtainScope().launch {
            val result = userReportHttpService.getReportConfig()
            val languageCode = App.instance.languageManager.languageCode
            // Any result other than Success takes the fallback branch, which is built from the
            // local enums.
            if (result is Result2.Success) {
                val response = result.data
                val configData = response.data
                // A null list in the config leaves the current entries and their LiveData
                // unchanged.
                configData?.reportReasons?.let {
                    reportReasons.clear()
                    // The first reason is preselected by position. For example, reasons of types
                    // 5, 2 and 7 start with type 5 selected.
                    val list = it.mapIndexed { index, item ->
                        ReasonItemData(item.type, item.getDesc(languageCode), index == 0)
                    }
                    reportReasons.addAll(list)
                    reportReasonsLiveData.setValue(reportReasons, true)
                }
                configData?.reportTypes?.let {
                    reportTypes.clear()
                    val list = it.map { item ->
                        SceneTypeItemData(item.type, item.getDesc(languageCode), item.type == selectedReportType)
                    }
                    reportTypes.addAll(list)
                    reportTypesLiveData.setValue(reportTypes, true)
                }

                // When configData itself is null, help is shown with a quota of 0 of 0, so the
                // help flag in both report methods stays 0.
                showHelp = configData?.showHelp ?: true
                myHelpNum = configData?.myHelpNum ?: 0
                totalHelpNum = configData?.totalHelpNum ?: 0
                helpInfoLiveData.setValue(OfficeHelpData(myHelpNum, totalHelpNum, showHelp), true)
            } else {
                // On failure the current entries are replaced with the enum values.
                reportReasons.clear()
                val reasons = ReportReason.values().toList()
                val list = reasons.mapIndexed { index, reason ->
                    ReasonItemData(reason.value, reason.reportReasonDesc, index == 0)
                }
                reportReasons.addAll(list)
                reportReasonsLiveData.setValue(reportReasons, true)

                reportTypes.clear()
                val types = ReportType.values().toList()
                val typeList = types.map { type ->
                    SceneTypeItemData(type.value, type.reportTypeDesc, type.value == selectedReportType)
                }
                reportTypes.addAll(typeList)
                reportTypesLiveData.setValue(reportTypes, true)

                // With a zero quota, both report methods send a help flag of 0 whatever the tick
                // says.
                showHelp = false
                myHelpNum = 0
                totalHelpNum = 0
                helpInfoLiveData.setValue(OfficeHelpData(0, 3, false), true)
            }
        }
    }

}
