/*
 * Shows one medal card with the current user's profile, and lets the user save the card as an
 * image or share it as a link. Router.inject runs in onPreCreate and fills medalData, which
 * initViews then reads to fill in the card. Both buttons show a loading dialog and observe a
 * view-model result built from clShareContent. Saving shows a success or failure toast. Sharing
 * passes the uploaded URL through ShareLinkResultHandler to a share dialog, and the dialog's
 * callback closes the loading dialog.
 */
package com.lanlatix.weparty.medal

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import databinding.ActivityMedalShareBinding
import toast.ToastUtils as ToastHelper
import share.ShareRequest
import statusbar.StatusBarHelper
import resource.string as asString
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.module.share.data.ShareLinkSource

class MedalShareActivity : BaseActivity() {

    private val viewModel by viewModels<MedalViewModel>()

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMedalShareBinding.inflate(layoutInflater)
    }

    /**
     * Holds this activity only as a reference, and is called later with each upload result.
     */
    private val shareLinkResultHandler = ShareLinkResultHandler(this)

    private val openAppSettingsAction = OpenAppSettingsAction(this)

    /**
     * Exposed as a plain field so the router injector can assign it directly; it stays null until
     * Router.inject runs.
     */
    @JvmField
    var medalData: MedalData? = null

    /**
     * Holds the URL from the latest successful upload.
     */
    private var shareUrl: String? = null

    private val shareCallback = object : ShareCallback {
        override fun onSuccess(channel: ShareChannel) {
            dismissLoadingDialog()
            ToastHelper.showToast(com.lanlatix.weparty.R.string.common_thanks_share.asString())
        }

        override fun onError(channel: ShareChannel, code: Int) {
            // Every outcome closes the loading dialog opened before the upload, but only code 1
            // shows a toast; any other error code closes the dialog without a message.
            dismissLoadingDialog()
            // code 1: the target app is not installed
            if (code == 1) {
                ToastHelper.showToast(
                    com.lanlatix.weparty.R.string.common_no_install.asString(
                        ShareModule.getShareTitle(channel)
                    )
                )
            }
        }

        override fun onCancel() {
            dismissLoadingDialog()
        }
    }

    override fun initViews() {
        StatusBarHelper.applyStatusBar(this)
        setContentView(binding.root)

        // Pushes the top bar down by the status bar height so it sits below the status bar.
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarHelper.getStatusBarHeight(this@MedalShareActivity)
        }

        // Missing medal data falls back to an empty URL and level and sublevel 0, so setMedal
        // always gets values.
        val imgUrl = medalData?.url ?: ""
        val medalLevel = medalData?.level ?: 0
        val sublevel = medalData?.userSubLevel ?: 0
        binding.ivMedal.setMedal(imgUrl, medalLevel, sublevel)

        binding.tvMedalName.text = medalData?.name
        val createTime = medalData?.createTime
        // A createTime that is null or at most 0 clears the description instead of formatting it;
        // for example, 0 leaves the text empty.
        if (createTime != null && createTime > 0) {
            binding.tvMedalDesc.text = DateTimeUtils.formatDateTime(createTime)
        } else {
            binding.tvMedalDesc.text = null
        }

        // With no profile, the avatar, name and id all receive null.
        val login = ProfileModule.getSelfInfo()
        binding.ivAvatar.setImageUrl(login?.url)
        binding.tvUserName.text = login?.name
        binding.tvUserId.text = login?.shortId?.toString()

        binding.tvSaveImg.setOnClickListener {
            doSaveImageToAlbum()
        }

        binding.tvShareTo.setOnClickListener {
            showLoadingDialog()
            // Each tap starts a new upload and a new observer tied to this activity; the handler
            // then closes the loading dialog and opens the share dialog or shows a retry toast.
            viewModel.saveImgAndUpload(binding.clShareContent).observe(this) { shareLinkResultHandler(it) }
        }
    }

    override fun onPreCreate() {
        // Must run before initViews, because initViews reads medalData.
        Router.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to shareManager, which handles the return from a share channel.
        shareManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun doSaveImageToAlbum() {
        val context = this
        showLoadingDialog()
        viewModel.saveImageToAlbum(binding.clShareContent)
            .observe(context) { (success, _) ->
                dismissLoadingDialog()
                // The second value of the pair is ignored; only the flag chooses the toast.
                if (success) {
                    ToastHelper.showToastRes(R.string.toast_medal_share_page_save_img_success, 0)
                } else {
                    ToastHelper.showToastRes(R.string.toast_medal_share_fail_retry_again, 0)
                }
            }
    }

    private fun showShareDialog(url: String) {
        // The deeplink comes from the router's resolution of the "/main" route.
        val deeplinkUrl = Uri.parse(Router.resolveUrl("/main")).toString()
        // The dialog is shown only when createDialog returns a non-null value.
        ShareRequest().apply {
            text = R.string.medal_title.asString()
            link = url
            deeplink = deeplinkUrl
            shareCallback = this@MedalShareActivity.shareCallback
            source = ShareLinkSource.MedalShare.source
        }.createDialog()?.show(supportFragmentManager)
    }

    private class ShareLinkResultHandler(
        private val activity: MedalShareActivity
    ) : Function1<Pair<Boolean, String>, Unit> {
        /**
         * The first value marks success, and the second is the uploaded URL that becomes the share
         * link.
         */
        override fun invoke(param: Pair<Boolean, String>) {
            activity.dismissLoadingDialog()
            if (param.first) {
                activity.shareUrl = param.second
                activity.showShareDialog(param.second)
            } else {
                ToastHelper.showToastRes(R.string.toast_medal_share_fail_retry_again, 0)
            }
        }
    }

    private class OpenAppSettingsAction(
        private val activity: MedalShareActivity
    ) : Function0<Unit> {
        /**
         * Opens this app's page in system settings; any exception from starting it is caught and
         * ignored.
         */
        override fun invoke() {
            activity.let {
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data =
                    Uri.parse("package:" + AppManager.getAppContext().packageName)
                try {
                    it.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }
}
