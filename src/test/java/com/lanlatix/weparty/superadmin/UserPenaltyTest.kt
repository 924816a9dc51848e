package com.lanlatix.weparty.superadmin

import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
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
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType
import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType
import com.lanlatix.weparty.superadmin.userpenalty.UserPenaltyActivity
import com.lanlatix.weparty.superadmin.userpenalty.dialog.PenalizeConfirmDialog
import com.lanlatix.weparty.userprotect.HelpListActivity
import com.lanlatix.weparty.videoselect.VideoSelectActivity
import com.drakeet.multitype.MultiTypeAdapter
import app.userhelp.HelpDetailItemData
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ReportApi
import stubs.server.SuperAdminApi
import stubs.server.UserReport
import stubs.server.jsonOf

/**
 * A super admin penalizes a reported user: the help list (its route "/userProtect/helpList") shows
 * the server's report, the item's penalize action opens the penalty page through
 * "/super_admin/user_penalty" (the superadmin route table), the admin picks a reason, an operation
 * and a picture and confirms; the picture is uploaded and the penalty reaches the server with its
 * reason, operation, evidence URL and the report it answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class UserPenaltyTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Before
    fun device() {
        MediaStoreHost.installForUpload()
    }

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Whoever the app's session is on the server: the app's singletons keep the session of the first
     * test's application in this JVM.
     */
    private val self get() = ProfileModule.getSelfUid()

    /**
     * The signed-in user becomes an admin of [role] with penalties left; another user reports a new
     * account, which is returned.
     */
    private fun aReportedUser(role: Int = 2, reportedLevel: Int = 0): Long {
        val state = app.server.state
        val (reporter, reported) = synchronized(state) {
            state.accounts[self]!!.profile.addProperty("role", role)
            val reported = state.createAccount()
            reported.profile.addProperty("level", reportedLevel)
            state.createAccount().uid to reported.uid
        }
        SuperAdminApi.setPenaltiesLeft(state, self, SuperAdminApi.PENALTIES_PER_KIND, SuperAdminApi.PENALTIES_PER_KIND)
        val reports = ReportApi.reportsOf(state)
        synchronized(reports) {
            reports += UserReport(reporter, jsonOf("reportType" to 8, "reportedUid" to reported, "reason" to "5",
                "imgList" to "[]", "videoList" to "", "chatIds" to ""))
        }
        return reported
    }

    /**
     * Opens the help list through its route and the penalize action of the report on [reported],
     * picks the harassment reason, the 24-hour ban and the evidence [addEvidence] adds (a picture),
     * submits and confirms; returns the report's id and the confirm dialog's message.
     */
    private fun penalizeFromTheHelpList(reported: Long, addEvidence: (UserPenaltyActivity) -> Unit = this::addAPicture): Pair<Long, String> {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/userProtect/helpList").route()
        val listIntent = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        val list = Robolectric.buildActivity(HelpListActivity::class.java, listIntent).setup().visible().get()
        val rows = list.viewBinding.recyclerView
        // The server keeps its reports for the whole run: this one is the newest, first under its day.
        var position = -1
        waitFor("the report in the help list") {
            position = (rows.adapter as? MultiTypeAdapter)?.items
                ?.indexOfFirst { it is HelpDetailItemData && it.data.reportedUid == reported } ?: -1
            position >= 0
        }
        val help = ((rows.adapter as MultiTypeAdapter).items[position] as HelpDetailItemData).data
        rows.row(position).findViewById<View>(com.lanlatix.weparty.userprotect.R.id.iv_penalize_action).performClick()
        val actions = awaitDialog<CommonTextActionDialog>(list)
        actions.requireView().findViewById<View>(com.lanlatix.weparty.userprotect.R.id.key_user_help_list_penalize).performClick()
        val started = shadowOf(list).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(UserPenaltyActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(UserPenaltyActivity::class.java, started).setup().visible().get()

        val reasons = page.findViewById<RecyclerView>(R.id.punishment_reason_grid_view)
        val operations = page.findViewById<RecyclerView>(R.id.punishment_operation_check_list)
        waitFor("the reasons and operations") { reasons.adapter?.itemCount == 6 && operations.adapter?.itemCount == 8 }
        reasons.row(5).performClick() // HARASSMENT
        operations.row(5).performClick() // BLOCK_USER_24_HOUR
        addEvidence(page)

        page.findViewById<View>(R.id.complete_btn).performClick()
        val confirm = awaitDialog<PenalizeConfirmDialog>(page).requireView()
        val message = confirm.findViewById<TextView>(R.id.message_tv).text.toString()
        confirm.findViewById<View>(R.id.confirm_btn).performClick()
        return help.id to message
    }

    /** Adds a picture from the image picker through the page's picture list. */
    private fun addAPicture(page: UserPenaltyActivity) {
        MediaStoreHost.addImage("Camera", "evidence.jpg", modifiedSeconds = 1_000)
        val pictures = page.findViewById<RecyclerView>(R.id.evidence_pictures)
        waitFor("the add cell") { pictures.adapter?.itemCount == 1 }
        pictures.row(0).findViewById<View>(com.lanlatix.frame.commonui.R.id.cl_add).performClick()
        val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(page)
        val picker = pickerController.get()
        picker.awaitGrid()
        picker.cell(1).performClick()
        val (previewIntent, previewController) = startedBy<SelectPreviewActivity>(picker)
        previewController.get().findViewById<View>(com.lanlatix.weparty.R.id.btn_confirm).performClick()
        deliver(previewController.get(), picker, previewIntent)
        deliver(picker, page, pickerIntent)
        waitFor("the picture in the list") { pictures.adapter?.itemCount == 2 }
    }

    /** Adds a video from the video picker through the page's video list. */
    private fun addAVideo(page: UserPenaltyActivity) {
        MediaStoreHost.addVideo("Camera", "evidence.mp4", modifiedSeconds = 1_000, durationMs = 125_000)
        val videos = page.findViewById<RecyclerView>(R.id.evidence_videos)
        waitFor("the add cell") { videos.adapter?.itemCount == 1 }
        videos.row(0).findViewById<View>(com.lanlatix.frame.commonui.R.id.cl_add).performClick()
        val (pickerIntent, pickerController) = startedBy<VideoSelectActivity>(page)
        val picker = pickerController.get()
        val grid = picker.findViewById<RecyclerView>(com.lanlatix.weparty.R.id.video_rv)
        waitFor("the video in the picker") { grid.adapter?.itemCount == 1 }
        grid.row(0).performClick()
        deliver(picker, page, pickerIntent)
        waitFor("the video in the list") { videos.adapter?.itemCount == 2 }
    }

    private fun assertOneFile(list: String, ending: String) {
        val files = JsonParser.parseString(list).asJsonArray
        assertEquals(1, files.size())
        assertTrue(files[0].asString, files[0].asString.endsWith(ending))
    }

    private fun assertOneJpg(imgList: String) = assertOneFile(imgList, ".jpg")

    @Test
    fun aPenaltyFromTheHelpListReachesTheServer() {
        val state = app.server.state
        val reported = aReportedUser()

        val (reportId, _) = penalizeFromTheHelpList(reported)

        fun penalties() = SuperAdminApi.penaltiesOf(state).filter { it.body.get("reportedUid")?.asLong == reported }
        waitFor("the penalty on the server") { penalties().isNotEmpty() }
        val penalty = penalties().single()
        assertEquals(self, penalty.admin)
        assertEquals(reported, penalty.body.get("reportedUid").asLong)
        assertEquals(PunishmentReasonType.HARASSMENT.type, penalty.body.get("reason").asInt)
        assertEquals(listOf(PunishmentOperationType.BLOCK_USER_24_HOUR.type.toString()),
            penalty.body.getAsJsonArray("operations").map { it.asString })
        assertEquals(reportId, penalty.body.get("reportId").asLong)
        assertOneJpg(penalty.body.get("imgList").asString)
    }

    /** Video evidence from the video picker is uploaded and the penalty carries its URL. */
    @Test
    fun aVideoAsEvidenceReachesTheServer() {
        val state = app.server.state
        val reported = aReportedUser()

        penalizeFromTheHelpList(reported, this::addAVideo)

        fun penalties() = SuperAdminApi.penaltiesOf(state).filter { it.body.get("reportedUid")?.asLong == reported }
        waitFor("the penalty on the server") { penalties().isNotEmpty() }
        val penalty = penalties().single()
        assertOneFile(penalty.body.get("videoList").asString, ".mp4")
        assertEquals(0, JsonParser.parseString(penalty.body.get("imgList").asString).asJsonArray.size())
    }

    /** The admin is told [tip] and the evidence goes to the server as a report (type OTHER) instead of a penalty. */
    private fun assertReportedInsteadOfPenalized(reported: Long, tip: Int) {
        val state = app.server.state
        val reports = ReportApi.reportsOf(state)
        val before = synchronized(reports) { reports.size }

        assertEquals(app.getString(tip), penalizeFromTheHelpList(reported).second)

        waitFor("the report on the server") { synchronized(reports) { reports.size } > before }
        val report = synchronized(reports) { reports.last() }
        assertEquals(self, report.reporter)
        assertEquals(reported, report.body.get("reportedUid").asLong)
        assertEquals(8, report.body.get("reportType").asInt) // OTHER
        assertEquals(PunishmentReasonType.HARASSMENT.type.toString(), report.body.get("reason").asString)
        assertOneJpg(report.body.get("imgList").asString)
        assertTrue(SuperAdminApi.penaltiesOf(state).none { it.body.get("reportedUid")?.asLong == reported })
    }

    @Test
    fun withNoPenaltiesLeftTheEvidenceGoesAsAReport() {
        val reported = aReportedUser()
        SuperAdminApi.setPenaltiesLeft(app.server.state, self, users = 0, rooms = 0)
        assertReportedInsteadOfPenalized(reported, R.string.super_admin_user_penalty_no_remain_penalty_count_tip)
    }

    /** The restricted admin role (1) may not penalize a user of level 5 or above. */
    @Test
    fun aRestrictedAdminReportsALevel5UserInstead() {
        val reported = aReportedUser(role = 1, reportedLevel = 5)
        assertReportedInsteadOfPenalized(reported, R.string.super_admin_user_penalty_level_ge_5_user_tip)
    }

    private inline fun <reified T : androidx.fragment.app.DialogFragment> awaitDialog(activity: androidx.fragment.app.FragmentActivity): T {
        var dialog: T? = null
        waitFor("the ${T::class.java.simpleName}") {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
            dialog != null
        }
        return dialog!!
    }
}
