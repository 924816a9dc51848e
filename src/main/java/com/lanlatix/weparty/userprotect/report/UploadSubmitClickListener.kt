/*
 * Handles the submit tap on the evidence upload screen by gathering file paths from the activity's
 * picture and video pickers and passing them, with the report details, to the activity's view
 * model.
 */
package com.lanlatix.weparty.userprotect.report

import android.view.View
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.userprotect.data.ReportType
import toast.ToastUtils as ToastHelper

class UploadSubmitClickListener(val activity: UploadReportEvidenceActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val images = ArrayList<String>()
        // Items with a null path are skipped.
        activity.binding.evidencePictures.getItems().forEach { it.path?.let { p -> images.add(p) } }
        val videos = ArrayList<String>()
        activity.binding.evidenceVideos.getItems().forEach { it.path?.let { p -> videos.add(p) } }
        // At least one image or video is required; otherwise a toast shows and nothing is sent.
        if (images.isEmpty() && videos.isEmpty()) {
            ToastHelper.show(R.string.common_must_upload_evidence, 0)
            return
        }
        // The loading dialog is shown before the request is started.
        activity.showLoadingDialog()
        activity.reportFrom?.scene
        // A missing report type falls back to ReportType.OTHER.
        activity.viewModel.reportUserWithEvidences(activity.reportId, activity.reportType ?: ReportType.OTHER, activity.reportReasonValue, images, videos)
    }
}
