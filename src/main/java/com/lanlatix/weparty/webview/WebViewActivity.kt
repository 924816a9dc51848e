/*
 * Hosts one web fragment under a top bar, passing it launch settings that WebViewActivity_IBinder
 * copies from the intent when Router.inject runs in onPreCreate. onInitComponents packs those
 * fields into the fragment's arguments, shows the fragment, registers this activity as its
 * callback and places the bar and container below the status bar. Through the WebFragmentCallback
 * overrides the page can then hide the bar, go immersive, switch status bar mode or restart the
 * screen. Activity results, key presses and resume events are passed on to the fragment, and each
 * profile LiveData value goes to the wallet and then to the page.
 */
package com.lanlatix.weparty.webview

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.webview.constant.NavigationBarMode
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.weparty.R
import com.lanlatix.weparty.cocosgame.data.GameToNativeInfoData
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import app.ui.binding11.TopBarFragmentBinding
import jsbridge.NativeMessage
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import app.coin.model.PayChannelCountrySelectData
import statusbar.StatusBarHelper
import app.common.base.lazyNone as fastLazy
import user.viewmodel.SingleLiveProvider
import webcallback.WebFragmentCallback
import app.weburl.WebUrls

open class WebViewActivity : BaseActivity(), WebFragmentCallback {
    /**
     * Nullable: when observeUserInfo returns null, observeViewModel registers no observer at all.
     */
    private val countryViewModel: SingleLiveProvider? by fastLazy {
        ProfileModule.observeUserInfo(this)
    }

    /**
     * A single instance per activity; its arguments must be set before replaceAndShow attaches it.
     */
    private val webFragment by fastLazy { WebViewFragment() }

    /**
     * Together with the four fields below and bridgeName, filled from the launch intent by
     * WebViewActivity_IBinder.inject and copied into the fragment arguments in onInitComponents.
     */
    var offlineGameInfo: OfflineH5GameInfo? = null

    var disableHwAcc: Boolean = false

    var loadingUrl: String? = null

    var url: String? = null

    var pendingState: Int = 0

    var gameScene: IGameService.GameScene? = null

    var bridgeName: String = ""

    private val binding by lazy(LazyThreadSafetyMode.NONE){
        TopBarFragmentBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
        // The !! makes a null emission throw; each non-null value is passed to WalletModule.redeem
        // first, then wrapped as a country-select message for the page.
        countryViewModel?.liveData?.observe(this) {
            WalletModule.redeem(it!!)
            webFragment.notifyNativeMessage(
                NativeMessage(NativeMessageType.MSG_COUNTRY_SELECT.msgType, PayChannelCountrySelectData(it))
            )
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.setLightMode(this)
        setContentView(binding.root)

        // These keys match the intent extras read by the injector, so the fragment receives the
        // same values the activity was launched with.
        webFragment.arguments = Bundle().apply {
            putString("extra_url", url)
            putString("extra_loading_url", loadingUrl)
            putParcelable("extra_offline_h5_game_info", offlineGameInfo)
            putString("extra_bridge_name", bridgeName)
            putBoolean("extra_h5_game_disable_hw_acc", disableHwAcc)
            putSerializable("extra_h5_game_scene", gameScene)
        }
        webFragment.replaceAndShow(supportFragmentManager, R.id.v_webview, url.orEmpty())

        webFragment.webFragmentCallback = this

        val topBarLayoutParams = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        val containerLayoutParams =
            binding.container.layoutParams as ConstraintLayout.LayoutParams

        // The bar sits just below the status bar, and the container starts below both: with a 72
        // px status bar, the container margin is 72 plus the pixel height of 44dp.
        topBarLayoutParams.topMargin = StatusBarHelper.getStatusBarHeight(this)
        containerLayoutParams.topMargin =
            StatusBarHelper.getStatusBarHeight(this) + ScreenUtil.dpToPx(44f)

        binding.topBar.layoutParams = topBarLayoutParams
        binding.container.layoutParams = containerLayoutParams

        // 设置软键盘vpResizable
        val webUrl = Uri.parse(webFragment.url())
        // toBoolean is true only for "true" in any letter case, so vpResizable=TRUE enables
        // resizing while vpResizable=1 does not.
        val vpResizable = webUrl.getQueryParameter("vpResizable")
        if (vpResizable != null && vpResizable.toBoolean()) {
            // Mutable holders handed to ViewportResizeListener so it can keep state between layout
            // passes.
            val km = Rect()
            val viewSize = Ref.IntRef()

            // 安卓11及以上，通过WindowInsets监听调整布局
            if(Build.VERSION.SDK_INT >= 30) {
                // API 30 and above adjusts through window insets, so no global layout listener is
                // kept.
                binding.root.setOnApplyWindowInsetsListener(WindowInsetsPaddingListener())
            }
            // 安卓11以下，使用adjustResize改变布局大小
            if (Build.VERSION.SDK_INT < 30) {
                // 设置键盘窗口模式为调整大小
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                // 设置布局监听器来监听布局变化
                layoutListener = ViewportResizeListener(this, km, viewSize)
                // Kept in layoutListener so onDestroy can remove the same instance.
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    /**
     * Non-null only below API 30 when the page URL asks for vpResizable.
     */
    private var layoutListener: ViewportResizeListener? = null

    override fun onPreCreate() {
        // Fills url and the other launch fields; onInitComponents reads them afterwards.
        Router.inject(this)
    }

    /**
     * The container moves to the top edge, and turning off fitsSystemWindows lets content reach
     * under the system bars.
     */
    override fun hideNavigationBar() {
        binding.topBar.visibility = View.GONE
        (binding.container.layoutParams as ConstraintLayout.LayoutParams).topMargin = ScreenUtil.dpToPx(0f)
        binding.root.fitsSystemWindows = false
    }

    override fun setTitle(title: String?) {
        binding.topBar.setTitle(title ?: "")
    }

    /**
     * 设置沉浸式, 让H5内容能够填充到状态栏
     */
    override fun setImmersionMode() {
        // Unlike hideNavigationBar, the bar stays visible but transparent below the status bar,
        // while the page draws from the top edge behind both.
        val topBarLayoutParams =
            binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        val containerLayoutParams =
            binding.container.layoutParams as ConstraintLayout.LayoutParams

        binding.topBar.setToTransparentMode()
        topBarLayoutParams.topMargin = StatusBarHelper.getStatusBarHeight(this)
        containerLayoutParams.topMargin = ScreenUtil.dpToPx(0f)
        binding.root.fitsSystemWindows = false
        setNavigationBarMode(NavigationBarMode.DARK)
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
        // Only DARK also recolors the navigation bar; LIGHT leaves it as it is, and any other mode
        // does nothing.
        when(mode) {
            NavigationBarMode.DARK -> {
                StatusBarHelper.setDarkMode(this)
                setNavigationBarColorRes(R.color.black)
            }
            NavigationBarMode.LIGHT -> {
                StatusBarHelper.setLightMode(this)
            }
            else -> {}
        }
    }

    /**
     * javaClass keeps any subclass, and copying the current extras relaunches with the same URL
     * and game settings.
     */
    override fun recreateWebView() {
        finish()
        val intent = Intent(this, javaClass)
        val bundle = this.intent.extras ?: Bundle()
        startActivity(intent.putExtras(bundle))
        Log.i("tag_web_view", "restartSelf: restartSelf with new WebViewActivity")
    }

    /**
     * Every result goes to the fragment, the share manager and the wallet in that order, whichever
     * request started it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webFragment.onActivityResult(requestCode, resultCode, data)
        shareManager.onActivityResult(requestCode, resultCode, data)
        WalletModule.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Present only when the pre-API-30 resize path registered a listener.
        layoutListener?.let {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        super.onDestroy()
    }

    override fun onGameData(data: GameToNativeInfoData) {
    }

    override fun onPageLoadSuccess() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first included, so a VIP page reloads its state after
        // returning from another screen.
        if (webFragment.url()?.contains(WebUrls.vipUrl) == true) {
            webFragment.notifyNativeMessage(NativeMessage(NativeMessageType.MSG_REFRESH_MY_VIP.msgType, null))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The fragment sees the key first; only keys it does not consume reach the default
        // handling.
        if (webFragment.onKeyDown(keyCode, event)) return true
        return super.onKeyDown(keyCode, event)
    }
}
