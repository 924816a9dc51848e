/*
 * Hosts a web page or an offline H5 game in a fragment. Callers set url, bridgeName,
 * offlineH5GameInfo and the other public fields before the fragment is added, and the setup hooks
 * read them to choose the JS bridges and how to load. For an offline game, loadUrl asks
 * OfflineH5ViewModel for a local copy of the game zip and loads that, falling back to the plain
 * url otherwise. WebView events arrive through the WebViewCallback overrides, which drive the
 * progress bar, ErrorComp and GameLoadingComp and forward navigation requests to
 * webFragmentCallback. What initViews sets up (retained web service, exited game scene, dynamic
 * sound directory) is undone in onDestroyView.
 */
package com.lanlatix.weparty.webview

import jsbridge.NativeMessage
import webview.util.WebViewVersionChecker
import app.webbridge.CocosWebBridge
import webview.jsbridge.JsBridge
import webcallback.WebFragmentCallback
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import app.ui.binding11.WebPageBinding
import applog.Logger
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.data.json.toJson2 as toJson
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.uiThreadHandler
import com.lanlatix.frame.webview.BaseWebView
import com.lanlatix.frame.webview.constant.NavigationBarMode
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.weparty.cocosgame.data.GameToNativeInfoData
import com.lanlatix.weparty.cocosgame.method.CocosJsMethodRegistrar
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.util.UrlParamsUtil.appendParams as generateUrlWithParams
import com.lanlatix.weparty.webview.component.ErrorComp
import com.lanlatix.weparty.webview.component.GameLoadingComp as GameLoadingComponent
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import com.lanlatix.weparty.webview.data.WebLoadingMode
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import com.lanlatix.weparty.webview.game.BSJSBridge
import com.lanlatix.weparty.webview.game.OfflineH5ViewModel
import com.lanlatix.weparty.webview.util.registerNativeMethods
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel
import java.io.File
import webview.bridge.WebViewCallback
import com.lanlatix.weparty.R

/**
 * Acts as its own WebViewCallback, registered on the WebView in initViews, so every page, error
 * and render-process event from BaseWebView lands in the overrides below.
 */
class WebViewFragment : BaseFragment(R.layout.fragment_webview), WebViewCallback {
    private val binding by viewBinding(WebPageBinding::bind)

    /**
     * Page to load. The error component's reload reuses it, and it is copied into a recreated
     * fragment; when empty, reload does nothing.
     */
    private var url: String = ""
    private var errorComp: ErrorComp? = null
    private var gameLoadingComp: GameLoadingComponent? = null
    /**
     * When true, initViews clears the root background and makes the WebView transparent before
     * anything loads; transparentBgWhenPageFinish does the same, but only once onPageFinished
     * fires.
     */
    private var transparentBg = false
    private var transparentBgWhenPageFinish = false
    /**
     * Holds the second value of the last offline H5 result, read again when the game starts
     * playing to choose how the loading progress animates.
     */
    private var isOfflineH5NeedDownload = false
    /**
     * Audio directory registered with soundManager for an offline game, kept so onDestroyView
     * unregisters exactly the same path.
     */
    private var dynamicSoundDir: String? = null

    var topRadius = 0
    var fgTag: String? = ""
    /**
     * Only an explicit true switches the WebView to a software layer; null and false leave the
     * layer type untouched.
     */
    var h5GameDisableHwAcc: Boolean? = null
    /**
     * Scene exited in initViews while this page is shown and entered again in onDestroyView.
     */
    var gameScene: IGameService.GameScene? = null
    var webFragmentCallback: WebFragmentCallback? = null
    /**
     * A name starting with "BS" selects BSJSBridge; null or empty falls through to the
     * offline-game or default bridge setup in initJsBridge.
     */
    var bridgeName: String? = ""
    var loadingUrl: String? = null
    /**
     * Chooses which callback hides the progress bar: FINISH_BY_WEB_PAGE_LOAD_SUCCESS defers it to
     * onPageLoadSuccess, while any other value, null included, hides it in onPageFinished.
     */
    var loadingMode: WebLoadingMode? = null

    // 离线H5游戏信息
    var offlineH5GameInfo: OfflineH5GameInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initComponents() {
        super.initComponents()
        // 初始化错误组件
        errorComp = ErrorComp(
            lifecycleOwner = this,
            webView = binding.webView,
            errorView = binding.emptyErrorView,
            reload = {
                errorComp?.hideError()
                if (url.isNotEmpty()) {
                    // Reload calls the WebView directly, so it skips the offline-game path in
                    // loadUrl. Restart prefers the host's recreateWebView and replaces this
                    // fragment only when no callback is set.
                    binding.webView.loadUrl(url)
                }
            },
            restart = {
                webFragmentCallback?.recreateWebView() ?: recreateSelf()
            }
        ).also { comp ->
            comp.registerLifecycle()
        }

        // Built from offlineH5GameInfo and loadingUrl as they stand now, so both must be assigned
        // before components are initialized.
        gameLoadingComp = GameLoadingComponent(
            fragment = this,
            webView = binding.webView,
            binding = binding.contentBinding,
            gameType = offlineH5GameInfo?.gameType,
            loadingUrl = loadingUrl,
            cornerRadius = ScreenUtil.dpToPx(16f)
        ).also { comp ->
            comp.registerLifecycle()
        }
    }

    override fun initViews() {
        super.initViews()
        // The argument value is taken as pixels; without arguments the default is 16dp converted
        // to pixels.
        val topRadius = arguments?.getInt(EXTRA_TOP_RADIUS) ?: ScreenUtil.dpToPx(16f)
        binding.webView.outlineProvider = TopRadiusOutlineProvider(topRadius)
        // Without clipToOutline the outline would only shape shadows; clipping is what makes the
        // radius visible on the page content.
        binding.webView.clipToOutline = true
        binding.webView.setWebViewCallback(this)
        // Paired with releaseWebView in onDestroyView.
        webService.retainWebView()

        Logger.i("tag_web_fragment", "WebViewFragment-initViews, h5GameDisableHwAcc:$h5GameDisableHwAcc, url:${url}")
        if (h5GameDisableHwAcc == true) {
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        gameScene?.let {
            GameModule.exitGameScene(it)
        }

        if (transparentBg) {
            binding.root.background = null
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
            binding.webView.background?.alpha = 0
        }

        initJsBridge()
    }

    private fun initJsBridge() {
        val bridgeName = this.bridgeName
        if (bridgeName != null && bridgeName.isNotEmpty()) {
            val bridgeNameList = bridgeName.split(".")
            // For example, "BS.123" splits into ["BS","123"] and gives room 123, and "BS.x" gives
            // room 0. "BS" alone or "BS.1.2" adds no bridge and keeps the navigation bar.
            if (bridgeName.startsWith("BS")) {
                if (bridgeNameList.size == 2) {
                    val room = bridgeNameList[1].toLongOrNull() ?: 0L
                    binding.webView.addJsBridge(BSJSBridge(binding.webView, room))
                    hideNavigationBar()
                }
            }
        } else {
            // With no bridge name the cocos view model always receives the WebView and container.
            // An offline game also gets a sound directory and, for Cocos game types, an extra
            // bridge.
            offlineH5GameInfo?.let { gameInfo ->
                cocosWebGameViewModel.apply {
                    this.webView = binding.webView
                    this.gameContainer = binding.rootView
                }
                // For example, gameType 5 gives FilePath.offlineH5 followed by "game-5/audio/",
                // the same "game-" directory name that loadUrl passes as targetDirName.
                val soundDir = "${FilePath.offlineH5}game-${gameInfo.gameType}${File.separator}audio${File.separator}"
                soundManager.addDynamicSoundDir(soundDir)
                dynamicSoundDir = soundDir

                // Cocos game types are the non-null decorType values of LuckyGameType; the offline
                // game's gameType is matched against that list.
                val cocosGameTypes = LuckyGameType.entries.mapNotNull { gameType ->
                    gameType.decorType?.value
                }
                val hasCocosBridge = cocosGameTypes.contains(gameInfo.gameType)
                if (hasCocosBridge) {
                    binding.webView.addJsBridge(CocosWebBridge(binding.webView))
                    // 注册JS bridge 方法
                    val jsBridge = binding.webView.getJsBridge("cocos_bridge")
                    if (jsBridge != null) {
                        jsBridge.registerNativeMethods(binding.webView)
                        CocosJsMethodRegistrar.registerMethods(jsBridge, binding.webView, cocosWebGameViewModel)
                    }
                } else {
                    // This bridge is not added here; if the WebView has none by this name, no
                    // native methods are registered.
                    val jsBridge = binding.webView.getJsBridge("we_bridge")
                    if (jsBridge != null) {
                        jsBridge.registerNativeMethods(binding.webView)
                        CocosJsMethodRegistrar.registerMethods(jsBridge, binding.webView, cocosWebGameViewModel)
                    }
                }
            } ?: run {
                // 离线H5游戏信息为空时，使用cocosWebGameViewModel
                cocosWebGameViewModel.apply {
                    this.webView = binding.webView
                    this.gameContainer = binding.rootView
                }
                // 注册JS bridge 方法
                val jsBridge = binding.webView.getJsBridge("we_bridge")
                if (jsBridge != null) {
                    jsBridge.registerNativeMethods(binding.webView)
                    CocosJsMethodRegistrar.registerMethods(jsBridge, binding.webView, cocosWebGameViewModel)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        loadUrl(url)
    }

    /**
     * Pages that are not offline games, and offline games without a downloadUrl, load url
     * directly. force becomes forceRefresh for the offline fetch.
     */
    private fun loadUrl(url: String, force: Boolean = false, auth: Boolean = false) {
        errorComp?.hideError()
        offlineH5GameInfo?.let { gameInfo ->
            val originalUrl = gameInfo.downloadUrl
            if (!originalUrl.isNullOrEmpty()) {
                // 显示加载中状态
                val targetGameType = gameInfo.gameType
                // Resets the loading UI to zero before the offline result arrives.
                gameLoadingComp?.updateDownloadProgress(0, 0L, 0L)
                // checkCache comes from the game info's needDownload. Each emitted pair carries a
                // local URL (possibly null or empty) and the flag stored in
                // isOfflineH5NeedDownload.
                offlineH5ViewModel.getOfflineH5Url(
                    zipUrl = originalUrl,
                    targetDirName = "game-" + targetGameType,
                    priority = TaskPriority.HIGH,
                    checkCache = gameInfo.needDownload,
                    forceRefresh = force
                ).observe(viewLifecycleOwner) { pair ->
                    isOfflineH5NeedDownload = pair.second
                    pair.first?.let { animUrl ->
                        if (animUrl.isNotEmpty()) {
                            // Every local URL is added to the shared set, and the whole set is
                            // persisted again as JSON, or as an empty string when serialization
                            // returns null.
                            WebModule.offlineH5UrlSet.value += animUrl
                            WebLocalService.offlineH5UrlsJson = WebModule.offlineH5UrlSet.value.toJson() ?: ""
                            // When the flag is false the progress animates at once. Otherwise it
                            // waits for gameStateData in observeViewModel, which passes the flag
                            // on.
                            if (!isOfflineH5NeedDownload)
                                gameLoadingComp?.animateProgress(false)
                            // Loads the local game URL with the game info's extra URL params
                            // appended.
                            binding.webView.loadUrl(generateUrlWithParams(animUrl, gameInfo.urlExtraParams))
                        } else {
                            // An empty or null local URL falls back to the remote url passed in.
                            binding.webView.loadUrl(url)
                        }
                    } ?: run {
                        binding.webView.loadUrl(url)
                    }
                }
            } else {
                binding.webView.loadUrl(url)
            }
        } ?: run {
            binding.webView.loadUrl(url)
        }
    }

    private fun notifyResumeMessage() {
        // Sends a resume message with a null payload; notifyNativeMessage drops it if the view
        // binding is no longer valid.
        val message = NativeMessage<Any?>(NativeMessageType.MSG_ON_RESUME.msgType, null)
        this.notifyNativeMessage(message)
    }

    private fun onBackPressed(): Boolean {
        // Consumes the back event only when the WebView has history to go back to.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }


    private fun recreateSelf() {
        if (!isAdded) return
        
        val fm = parentFragmentManager
        // Returns without replacing once the manager's state is saved, even though the commit
        // below would allow state loss.
        if (fm.isStateSaved) {
            Logger.w("tag_web_view", "recreateSelf: fragment state saved, ignore.")
            return
        }
        
        // The container is found from the current view's parent, so recreation works only while
        // the view is attached.
        val parentView = view?.parent as? ViewGroup ?: run {
            Logger.w("tag_web_view", "recreateSelf: parent view is null, view=$view")
            return
        }
        
        val oldContainerId = parentView.id
        // replace needs a real container id; a parent without an id cannot be targeted.
        if (oldContainerId == View.NO_ID) {
            Logger.e("tag_web_view", "recreateSelf: invalid container id (NO_ID)")
            return
        }
        
        val oldTag = tag
        val oldArgs = arguments
        
        // 创建新的 fragment 实例
        val newFragment = WebViewFragment().apply {
            arguments = oldArgs
            this.url = this@WebViewFragment.url
            this.transparentBg = this@WebViewFragment.transparentBg
            this.transparentBgWhenPageFinish = this@WebViewFragment.transparentBgWhenPageFinish
        }
        
        // 使用事务替换旧 fragment 到原来的容器
        fm.beginTransaction().apply {
            // Reusing the old tag keeps lookups by tag pointing at the replacement.
            oldTag?.let {
                replace(oldContainerId, newFragment, it)
            } ?: replace(oldContainerId, newFragment)
            commitAllowingStateLoss()
        }
        
        Logger.i("tag_web_view", "recreateSelf: replaced with new WebViewFragment, tag=$oldTag, containerId=$oldContainerId")
    }

    override fun url(): String? {
        return url
    }

    override fun isHostActive(): Boolean {
        // False when there is no activity, when it is destroyed, or when this fragment is not
        // added.
        return activity?.isDestroyed?.not() == true && isAdded
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressIndicator.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        if (loadingMode != WebLoadingMode.FINISH_BY_WEB_PAGE_LOAD_SUCCESS) {
            binding.progressIndicator.visibility = View.GONE
        }
        Logger.i("tag_web_view", "initWebVersion, webVersion:${WebLocalService.webVersion}")
        // An empty stored web version is initialized to "1.0.0" after the first finished page.
        if (WebLocalService.webVersion.isEmpty()) {
            WebLocalService.webVersion = "1.0.0"
        }
        if (transparentBgWhenPageFinish) {
            binding.root.background = null
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
            binding.webView.background?.alpha = 0
        }
    }

    override fun onPageLoadSuccess() {
        if (fgTag == "game_dialog_tag") {
        }
        // Counterpart of onPageFinished: the progress bar is hidden here only in this loading
        // mode.
        if (loadingMode == WebLoadingMode.FINISH_BY_WEB_PAGE_LOAD_SUCCESS) {
            binding.progressIndicator.visibility = View.GONE
        }
        webFragmentCallback?.onPageLoadSuccess()
    }

    override fun onReceivedError(url: String?, code: Int, msg: String?) {
        gameLoadingComp?.resetProgress()
        errorComp?.showLoadError(code, msg)
    }

    /**
     * SSL errors show the generic load error with no code or message.
     */
    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        gameLoadingComp?.resetProgress()
        errorComp?.showLoadError(null, null)
    }

    override fun onWebviewCoreCheckInvalid() {
        gameLoadingComp?.resetProgress()
        errorComp?.showUpgradeRequiredError()
    }

    override fun onProgressChanged(progress: Int) {
        binding.progressIndicator.setProgressCompat(progress, true)
    }

    fun onGameFileDamageError(serverGameDir: String?, gameType: Int, errorMsg: String?) {

    }

    override fun onRenderProcessGone(check: Boolean) {
        gameLoadingComp?.resetProgress()
        // check gates the upgrade test; when it is false, the render-process-gone error is always
        // shown.
        if (check && WebViewVersionChecker.needsWebViewUpgrade(binding.webView)) {
            errorComp?.showUpgradeRequiredError()
            return
        }
        errorComp?.showRenderProcessGoneError()
    }
    override fun onRenderProcessOOM(msg: String){
        gameLoadingComp?.resetProgress()
        // An out-of-memory render crash always runs the version check, unlike onRenderProcessGone.
        if (WebViewVersionChecker.needsWebViewUpgrade(binding.webView)) {
            errorComp?.showUpgradeRequiredError()
        } else {
            errorComp?.showRenderProcessGoneError()
        }
    }

    override fun getLifeCycleOwner(): LifecycleOwner {
        // Uses the view's lifecycle, so observers tied to it stop when the view is destroyed, not
        // the fragment.
        return viewLifecycleOwner
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        // Drops messages when the binding is invalid, for example on a resume that arrives without
        // a view.
        if (!isViewBindingValid()) return
        binding.webView.broadcastNativeMessage(message)
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
        webFragmentCallback?.setNavigationBarMode(mode)
    }

    override fun hideNavigationBar() {
        webFragmentCallback?.hideNavigationBar()
    }

    override fun setImmersionMode() {
        webFragmentCallback?.setImmersionMode()
    }

    override fun setTitle(title: String?) {
        webFragmentCallback?.setTitle(title)
    }

    val webView: BaseWebView<out WebViewCallback>?
        get() {
            // Null when the fragment is not added; otherwise the binding's WebView.
            if (!isAdded) return null
            return binding.webView
        }

    override fun closeWebView() {
        webFragmentCallback?.closeWebView()
    }

    fun getJsBridge(name: String): JsBridge? {
        if (!isViewBindingValid()) return null
        return binding.webView.getJsBridge(name)
    }

    override fun onResume() {
        super.onResume()
        // Every resume broadcasts MSG_ON_RESUME to the page.
        notifyResumeMessage()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!isViewBindingValid()) return false
        // True only for the back key when the WebView could step back in history.
        return keyCode == KeyEvent.KEYCODE_BACK && onBackPressed()
    }

    /**
     * Fragment-scoped view models outlive the view, so a view recreated in the same fragment
     * reuses them.
     */
    private val offlineH5ViewModel: OfflineH5ViewModel by viewModels()

    private val cocosWebGameViewModel: LuckyCocosWebGameViewModel by viewModels()

    override fun observeViewModel() {
        super.observeViewModel()

        // These observers exist only for offline games; the gameEventData observer below is always
        // registered.
        offlineH5GameInfo?.let { gameInfo ->
            offlineH5ViewModel.resultLiveData.observe(viewLifecycleOwner) { response ->
                when (response) {
                    is OfflineH5Response.Loading -> {}
                    is OfflineH5Response.Success<*> -> {}
                    is OfflineH5Response.Error -> {}
                    is OfflineH5Response.Progress -> {
                        // Feeds download progress values into the loading component.
                        gameLoadingComp?.updateDownloadProgress(response.value)
                    }
                }
            }
            // Observe game state change from CocosWebGameViewModel
            cocosWebGameViewModel.gameStateData.observe(viewLifecycleOwner) { isPlaying ->
                if (isPlaying) {
                    // Playing starts the progress animation with the flag from the last offline
                    // result; not playing resets it.
                    gameLoadingComp?.animateProgress(isOfflineH5NeedDownload)
                } else {
                    gameLoadingComp?.resetProgress()
                }
            }
            cocosWebGameViewModel.gameMessageData.observe(viewLifecycleOwner) {
                // Any game message closes the page through the host callback.
                closeWebView()
            }
            cocosWebGameViewModel.gameResultData.observe(viewLifecycleOwner) {
                // Each game result value is passed to the WebView as a sound name.
                binding.webView.addSoundName(it)
            }
            cocosWebGameViewModel.gameErrorData.observe(viewLifecycleOwner) { errorMsg ->
                onPageLoadSuccess()
            }
        }
        cocosWebGameViewModel.gameEventData.observe(viewLifecycleOwner){
            webFragmentCallback?.onGameData(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, while the binding can still reach the WebView, so it can be torn down.
        binding.webView.destroyWebView()
        webService.releaseWebView()
        dynamicSoundDir?.let {
            // Posted to the UI thread handler; removes the same directory that initJsBridge added.
            uiThreadHandler.value.post { soundManager.removeDynamicSoundDir(it) }
        }
        gameScene?.let {
            // Restores the game scene exited in initViews.
            GameModule.enterGameScene(it)
        }
    }

    fun replaceAndShow(fragmentManager: FragmentManager, containerId: Int, url: String, auth: Boolean = false) {
        this.url = url
        if (this.isAdded) {
            loadUrl(url, force = false, auth = auth)
        } else {
            fragmentManager.beginTransaction().apply {
                // The transaction commits asynchronously, so isAdded is still false in showUrl
                // below. That call then only records url, and the load itself happens in loadData.
                replace(containerId, this@WebViewFragment, "WebFragment")
                commit()
            }
            showUrl(url, auth)
        }
    }

    /**
     * Before the fragment is added, this only stores url for loadData to pick up.
     */
    fun showUrl(url: String, auth: Boolean = false) {
        this.url = url
        if (this.isAdded) {
            loadUrl(url, force = false, auth = auth)
        }
    }

    fun setTransparentBg() {
        // Must be set before initViews runs to take effect on the first page.
        transparentBg = true
    }

    fun setTransparentBgWhenPageFinish() {
        // Read in onPageFinished, so setting it before the page finishes is enough.
        transparentBgWhenPageFinish = true
    }

    fun dismissFloatViewNotify(): Boolean {
        return false
    }

    companion object {
        private const val EXTRA_TOP_RADIUS = "extra_top_radius"
    }
}
