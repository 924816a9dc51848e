package com.lanlatix.weparty.userprotect

import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.imageselect.MediaStoreHost
import com.lanlatix.weparty.imageselect.PickerSteps.awaitGrid
import com.lanlatix.weparty.imageselect.PickerSteps.cell
import com.lanlatix.weparty.imageselect.PickerSteps.deliver
import com.lanlatix.weparty.imageselect.PickerSteps.startedBy
import com.lanlatix.weparty.imageselect.selectpreview.SelectPreviewActivity
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.userprotect.report.UploadReportEvidenceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.ReportApi

/**
 * Reporting a user with evidence: the evidence page opens through its route
 * ("/common_report/upload_report_evidence", as the userprotect route table maps it), the user adds
 * a picture from the picker and submits; the picture is uploaded and the report reaches the server
 * with its URL. A report on an ID the server doesn't know is refused with the app's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ReportEvidenceTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Before
    fun device() {
        MediaStoreHost.installForUpload()
    }

    /** Opens the evidence page through its route to report [uid] and adds a picture from the picker. */
    private fun pageWithAPicture(uid: Long): UploadReportEvidenceActivity {
        MediaStoreHost.addImage("Camera", "evidence.jpg", modifiedSeconds = 1_000)
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/common_report/upload_report_evidence").apply {
            intent.putExtra("extra_uid", uid)
            intent.putExtra("extra_report_type", ReportType.AVATAR)
            intent.putExtra("extra_report_reason", ReportReason.HARASSMENT.value)
        }.route()
        val started = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(UploadReportEvidenceActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(UploadReportEvidenceActivity::class.java, started).setup().visible().get()

        // The picture list's add cell opens the picker; the picture is picked and confirmed.
        val pictures = page.findViewById<RecyclerView>(R.id.evidence_pictures)
        waitFor("the add cell") { pictures.adapter?.itemCount == 1 }
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        pictures.layout(0, 0, 1080, 400)
        pictures.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.lanlatix.frame.commonui.R.id.cl_add).performClick()
        val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(page)
        val picker = pickerController.get()
        picker.awaitGrid()
        picker.cell(1).performClick()
        val (previewIntent, previewController) = startedBy<SelectPreviewActivity>(picker)
        previewController.get().findViewById<View>(com.lanlatix.weparty.R.id.btn_confirm).performClick()
        deliver(previewController.get(), picker, previewIntent)
        deliver(picker, page, pickerIntent)
        waitFor("the picture in the list") { pictures.adapter?.itemCount == 2 }
        return page
    }

    @Test
    fun aReportWithAPictureReachesTheServer() {
        val state = app.server.state
        val other = synchronized(state) { state.createAccount().uid }
        val page = pageWithAPicture(other)

        page.findViewById<View>(R.id.complete_btn).performClick()

        val reports = ReportApi.reportsOf(state)
        waitFor("the report on the server") { synchronized(reports) { reports.isNotEmpty() } }
        val report = synchronized(reports) { reports.single() }
        assertEquals(other, report.body.get("reportedUid").asLong)
        assertEquals(ReportType.AVATAR.value, report.body.get("reportType").asInt)
        assertEquals(ReportReason.HARASSMENT.value.toString(), report.body.get("reason").asString)
        val images = com.google.gson.JsonParser.parseString(report.body.get("imgList").asString).asJsonArray
        assertEquals(1, images.size())
        assertTrue(images[0].asString, images[0].asString.endsWith(".jpg"))
        waitFor("the page closed") { page.isFinishing }
    }

    /** The server knows no such user (NOT_REGISTER): the page says the ID doesn't exist and stays open. */
    @Test
    fun reportingAnIdWithNoAccountSaysSoAndKeepsThePage() {
        val nobody = 987_654_321L
        val page = pageWithAPicture(nobody)

        page.findViewById<View>(R.id.complete_btn).performClick()

        waitFor("the message", { ShadowToast.getTextOfLatestToast() }) {
            ShadowToast.getTextOfLatestToast() == page.getString(R.string.user_protect_id_no_exist)
        }
        val reports = ReportApi.reportsOf(app.server.state)
        assertTrue(synchronized(reports) { reports.none { it.body.get("reportedUid").asLong == nobody } })
        assertFalse(page.isFinishing)
    }
}
