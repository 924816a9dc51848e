/*
 * Runs the login screen: it builds the view from a binding, wires the Facebook and Google buttons,
 * the footer links, a looping background video and a device-ID copy gesture. A third-party button
 * click reports a stat, shows a loading dialog and hands the type to loginViewModel. The view
 * model gets the result back through onActivityResult. Invite extras are parsed and saved to
 * loginManager each time isStatusBarEnabled is read and on every new intent. When view models are
 * observed, kickReason selects a multi-login dialog, the ban flow or a token-expiry dialog.
 */
package com.lanlatix.weparty.account.login

import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.account.ui.VideoCallBinding
import app.ui.visibility.ContinuousClickListener
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.deviceid.viewmodel.DeviceIdViewModel
import com.lanlatix.frame.effect.video.VideoViewManager
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtil
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.App
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.ban.banManager
import com.lanlatix.weparty.account.login.component.LoginWayComp as LoginWayComponent
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.account.stat.ThirdTypeConverter
import com.lanlatix.weparty.module.account.data.UserKickReason
import com.lanlatix.weparty.stat.StatHelper
import applog.Logger
import statusbar.StatusBarHelper
import toast.ToastUtils as ToastHelper
import kotlinx.coroutines.launch

class LoginActivity: BaseLoginActivity() {

    companion object {
        const val defaultFlag = 0

        /**
         * This extension lives in the companion so both button collectors can share it. The stat
         * event carries the converted type and the login source. The loading dialog shown here is
         * dismissed in this class only when countDownLiveData emits in observeViewModel.
         */
        private fun LoginActivity.loginWithThirdType(type: ThirdType) {
            AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
                .apply {
                    this.typeKey.set(ThirdTypeConverter.toStatType(type))
                    this.sourceKey.set(getLoginSource())
                }.report()
            showLoadingDialog()
            loginViewModel.loginWithThirdType(type, this)
        }

        /**
         * 处理从Intent中提取的信息
         *
         * @param intent 包含需解析信息的Intent
         */
        @JvmStatic
        fun handleIntentExtras(intent: Intent?) {
            // 提取邀请用户代码
            val inviteUidCode = intent?.getStringExtra("extra_invite_uid_code")
            // 提取邀请房间代码
            val inviteRoomIdCode = intent?.getStringExtra("extra_invite_room_id_code")
            // 提取分享场景
            val shareScene = intent?.getStringExtra("share_scene")
            // 日志记录处理结果
            Logger.i(
                "tag_account_login",
                "handleIntent, inviteUidCode:$inviteUidCode, inviteRoomIdCode:$inviteRoomIdCode, shareScene:$shareScene",
                null
            )
            // 保存邀请参数到登录管理器
            loginManager.saveInviteParams(inviteUidCode, inviteRoomIdCode, shareScene)
        }
    }

    /**
     * The binding is inflated once, on first access, with no locking, so it must only be touched
     * from the main thread.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { VideoCallBinding.inflate(layoutInflater) }

    /**
     * This is public because the companion extension loginWithThirdType reaches it from outside
     * the instance scope.
     */
    val loginViewModel: LoginViewModel by viewModels { LoginViewModelFactory() }

    /**
     * This is used only by the avatar tap gesture to copy the device ID.
     */
    private val deviceIdViewModel by viewModels<DeviceIdViewModel>()

    // 登录方式、踢下线原因及封禁信息
    @JvmField
    var thirdLoginType: String? = null
    /**
     * These are read only in onObserveViewModel. A null kickReason matches none of its branches,
     * so no dialog appears.
     */
    @JvmField
    var kickReason: Long? = null
    @JvmField
    var pendingBanToken: String? = null

    override fun onPreInit() {
        // The component receives the methods container and the login types PHONE and EMAIL. It is
        // tied to this activity's lifecycle.
        LoginWayComponent(this, viewBinding.methods, HashSet<ThirdType>().apply {
            add(ThirdType.PHONE)
            add(ThirdType.EMAIL)
        }).registerLifecycle()
    }

    override fun observeViewModel() {
        // Every emission closes the loading dialog and opens the email/Google login route. If it
        // fires more than once, the route opens more than once.
        loginViewModel.countDownLiveData.observe(this) {
            dismissLoadingDialog()
            Router.createRequest(this, "/account/email/google/login").route()
        }
    }

    override fun initViews() {
        StatusBarHelper.setTransparent(this)

        // The root is set as content here, after the status bar is made transparent.
        setContentView(viewBinding.root)

        // 调整 subLabel 布局参数以适应状态栏高度
        viewBinding.elapsedTime.layoutParams = (viewBinding.elapsedTime.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The content draws under the transparent status bar, so the margin is the bar height
            // plus 12dp. For example, a 48px bar plus 24px (12dp at density 2) gives a margin of
            // 72px.
            topMargin = StatusBarHelper.getStatusBarHeight(this@LoginActivity) + ScreenUtil.dpToPx(12f)
        }

        // 使 footer 支持点击事件
        viewBinding.selfView.movementMethod = LinkMovementMethod.getInstance()

        // 获取隐私政策和用户协议链接文本
        val privacyPolicyLink = StringResources.getString(R.string.account_privacy_policy)
        val userAgreementLink = StringResources.getString(R.string.account_service_terms)

        // 格式化登录提示文本
        val footerTips = StringResources.getString(R.string.account_user_agreement_tips, userAgreementLink, privacyPolicyLink)
        val sp = SpannableStringBuilder(footerTips)

        // 获取隐私政策和用户协议在文本中的位置
        val startPolicy = footerTips.indexOf(privacyPolicyLink)
        // indexOf finds the first occurrence of each link text inside the formatted string. A span
        // covers [start, start + length), so with start 30 and length 5 it covers [30, 35). With
        // INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span and text inserted at the
        // end does not.
        val startAgreement = footerTips.indexOf(userAgreementLink)

        // 为隐私政策和用户协议添加点击事件
        sp.safeSetSpan(PrivacyLinkSpan(this, getColor(com.lanlatix.frame.commonui.R.color.color_app_main)), startAgreement, startAgreement + userAgreementLink.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sp.safeSetSpan(TermsLinkSpan(this, getColor(com.lanlatix.frame.commonui.R.color.color_app_main)), startPolicy, startPolicy + privacyPolicyLink.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置 footer 文本
        viewBinding.selfView.text = sp

        // Facebook 登录按钮的圆角背景
        val fbLoginBackground = DrawableBuilder().apply {
            properties.shape = GradientDrawable.RECTANGLE
            properties.solidColor = StringResources.getColor(com.lanlatix.weparty.R.color.color_FF0F79FC)
            properties.cornerRadius = ScreenUtil.dpToPx(24f)
        }.build()
        // This gives a filled rounded rectangle with a 24dp corner radius.
        viewBinding.selfViewPlaceholder.background = fbLoginBackground

        lifecycleScope.launch {
            // Clicks are collected in lifecycleScope, so collection stops when the activity is
            // destroyed. throttleFirst with 1_000 lets the first click through and drops any
            // others within that window.
            viewBinding.selfViewPlaceholder.clicks().throttleFirst(1_000).collect {
                loginWithThirdType(ThirdType.FB)
            }
        }

        // 白色圆角背景，Google 登录按钮与 nameText 共用
        val whiteBackground = DrawableBuilder().apply {
            properties.shape = GradientDrawable.RECTANGLE
            properties.solidColor = StringResources.getColor(com.lanlatix.weparty.R.color.white)
            properties.cornerRadius = ScreenUtil.dpToPx(24f)
        }.build()
        // The same Drawable instance also becomes the background of nameText below.
        viewBinding.callerLabel.background = whiteBackground

        lifecycleScope.launch {
            viewBinding.callerLabel.clicks().throttleFirst(1_000).collect {
                loginWithThirdType(ThirdType.GOOGLE)
            }
        }

        viewBinding.nameText.background = whiteBackground
        // nameText is hidden here, so its click listener does nothing until something makes the
        // view visible.
        viewBinding.nameText.visibility = View.GONE

        viewBinding.nameText.setOnClickListener(FacebookLoginClickListener(this))
        viewBinding.elapsedTime.setOnClickListener(FeedbackClickListener(this))
        viewBinding.selfNameLabel.visibility = View.GONE

        viewBinding.videoContainer.setResizeMode(VideoViewResizeMode.Fill)
        viewBinding.videoContainer.setVideoScalingMode(VideoScalingMode.ScaleToFitWithCropping)
        // A loop count of -1 together with auto-play keeps the video replaying. The view is
        // attached to VideoViewManager before its URI is set.
        viewBinding.videoContainer.setLoopCount(-1)
        viewBinding.videoContainer.setAutoPlay(true)
        VideoViewManager.attach(viewBinding.videoContainer)
        viewBinding.videoContainer.setUri("asset://login_bg.mp4")

        // 连续点击应用图标复制设备 ID
        viewBinding.avatar.setOnClickListener(ContinuousClickListener(LongArray(10), 10 * 300L, {
            // Each time the gesture fires, it observes a new LiveData and shows a success or
            // failure toast based on the Boolean it returns.
            deviceIdViewModel.copyDeviceIdToClipBoard(App.instance.deviceIdService).observe(this) {
                if (it) {
                    ToastHelper.show(R.string.account_copy_device_id_success, 0)
                } else {
                    ToastHelper.show(R.string.account_copy_device_id_fail, 0)
                }
            }
        }, viewBinding.avatar))
    }

    override fun onPreCreate() {
        // Injection runs in onPreCreate, before the view model observation that reads kickReason,
        // thirdLoginType and pendingBanToken.
        Router.inject(this)
    }

    /**
     * The getter has a side effect: every read calls handleIntentExtras again and saves the invite
     * parameters again. It always returns true.
     */
    override val isStatusBarEnabled: Boolean get() {
        handleIntentExtras(intent)
        return true
    }

    override fun onNewIntentHook(intent: Intent?) {
        // New extras are merged into the stored intent, and matching keys are overwritten. Later
        // reads of intent, such as the deeplink key, then see the newest values.
        intent?.extras?.let { this@LoginActivity.intent.putExtras(it) }
        handleIntentExtras(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first, then the view model receives the result so it can finish a pending
        // third-party authorization.
        loginViewModel.handleAuthResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The SHOW event is reported on every resume, not just the first display.
        AccountLoginStatEvent(CommonEventValue.Action.SHOW)
            .apply {
                this.pageKey.set(AccountLoginStatEvent.Page.SIGN_UP_LOG_IN)
                this.sourceKey.set(getLoginSource())
            }.report()
    }

    override fun onObserveViewModel() {
        // 获取深链接参数
        val params = intent.getStringExtra(deeplinkRouterManager.dispatchPathKey)
        // Only a non-empty dispatch path clears the deeplink flag. A null or empty path leaves it
        // as it was.
        if (!params.isNullOrEmpty()) {
            StatHelper.setDeeplinkFlag(false)
        }
        if (kickReason == UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value) {
            // 根据第三方登录类型获取显示字符串
            val typeStr = when (thirdLoginType) {
                ThirdType.FB.value -> StringResources.getString(R.string.account_fb)
                ThirdType.GOOGLE.value -> StringResources.getString(R.string.account_google)
                ThirdType.PHONE.value -> StringResources.getString(R.string.account_phone)
                else -> ""
            }
            val kickOffDialogTips = StringResources.getString(R.string.account_kick_off, typeStr, typeStr)
            val dialog = CommonDialog.newInstance(
                null, null, kickOffDialogTips, 17, null, null, true, null, null, false, false, null, false,
                null, true, CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
            )
            dialog.show(supportFragmentManager)
        } else if (kickReason == UserKickReason.REASON_LOCAL_KICK_BLOCK.value) {
            // The pending token is passed as is and may be null.
            banManager.value.banAccount(pendingBanToken)
        } else if (kickReason == UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value) {
            val dialog = CommonDialog.newInstance(
                null, null, StringResources.getString(R.string.account_token_expire), 17, null, null, true,
                null, null, false, false, null, false, null, true, CommonThemeColor.WHITE.value, 0, null, 0,
                null, 0, 0, false, 0L
            )
            // Both dialogs are shown through supportFragmentManager.
            dialog.show(supportFragmentManager)
        }
    }
    
}
