/*
 * Runs a multi-page report flow in one container, swapping fragment pages when observed flags and
 * results arrive. Route injection fills uid, then onObserveViewModel either asks profileViewModel
 * to load that user or finishes the activity. A Success result stores the data as
 * viewModel.reportedUser and shows the first page without a back stack entry, while any other
 * result shows a network error. Later pages are pushed onto the back stack when itemListUpdated,
 * loadingState or uploadState emit true, so Back unwinds them in order.
 */
package com.lanlatix.weparty.userprotect.report

import androidx.activity.viewModels
import ui.binding.TopBarBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.userprotect.R
import com.lanlatix.weparty.userprotect.viewmodel.ReportViewModel
import app.common.base.Result2 as DataResult
import app.common.base.lazyNone as fastLazy
import statusbar.StatusBarHelper

class ReportActivity : BaseActivity() {
    /**
     * Exposed as a plain field so the generated injector can assign it directly; 0 is read as no
     * user and makes the activity finish.
     */
    @JvmField
    var uid: Long = 0L

    /**
     * Built once on first access without locking, since it is used only from activity callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TopBarBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<ReportViewModel>()
    /**
     * Every use goes through safe calls, so a null here means no user load and no first page.
     */
    private val profileViewModel by fastLazy { ProfileModule.observeUserAlias(this) }

    override fun onInitViews() {
        viewModel.itemListUpdated.observe(this) {
            // Only true emissions navigate, and false is ignored.
            if (it) {
                val fragment = supportFragmentManager.findFragmentByTag("select_report_reason") as? SelectReportReasonFragment
                // An existing fragment that is detached is left alone
                if (fragment == null || !fragment.isDetached) {
                    // Reusing the fragment found by tag avoids creating a second instance, and the
                    // back stack entry lets Back return to the previous page.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, fragment ?: SelectReportReasonFragment(), "select_report_reason")
                        .addToBackStack("select_report_reason")
                        .commit()
                }
            }
        }
        // Same pattern, opening the chat page when loadingState turns true.
        viewModel.loadingState.observe(this) {
            if (it) {
                val fragment = supportFragmentManager.findFragmentByTag("select_report_chat") as? SelectReportChatFragment
                if (fragment == null || !fragment.isDetached) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, fragment ?: SelectReportChatFragment(), "select_report_chat")
                        .addToBackStack("select_report_chat")
                        .commit()
                }
            }
        }
        // Same pattern, opening the photo page when uploadState turns true.
        viewModel.uploadState.observe(this) {
            if (it) {
                val fragment = supportFragmentManager.findFragmentByTag("select_report_photo") as? SelectReportPhotoFragment
                if (fragment == null || !fragment.isDetached) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, fragment ?: SelectReportPhotoFragment(), "select_report_photo")
                        .addToBackStack("select_report_photo")
                        .commit()
                }
            }
        }
        profileViewModel?.getLoadingState()?.observe(this) { result ->
            if (result is DataResult.Success) {
                // Set before the transaction, so reportedUser already holds the user when the
                // first page is committed.
                viewModel.reportedUser = result.data
                val fragment = supportFragmentManager.findFragmentByTag("select_report_type") as? SelectReportTypeFragment
                if (fragment == null || !fragment.isDetached) {
                    // The first page is not added to the back stack
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, fragment ?: SelectReportTypeFragment(), "select_report_type")
                        .commit()
                }
            } else {
                // Any result other than Success shows the network error icon and text in the empty
                // view.
                binding.emptyView.showState(
                    com.lanlatix.frame.commonui.R.drawable.common_net_error_ic,
                    com.lanlatix.weparty.R.string.common_net_error
                )
            }
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.setupStatusBar(this)
        setContentView(binding.root)
        // The back arrow goes through onBackPressed, which pops pushed pages first and closes the
        // activity once only the first page is left.
        binding.topBar.setBackCallback { onBackPressed() }
    }

    override fun onPreCreate() {
        Router.config
        // Fills the fields from the route extras
        Router.inject(this)
    }

    override fun onObserveViewModel() {
        // 0L is the default, so no usable extra arrived and the flow cannot start.
        if (uid != 0L) {
            profileViewModel?.loadUserInfo(uid, false)
        } else {
            finish()
        }
    }
}
