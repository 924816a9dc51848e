/*
 * Base activity that sets edge-to-edge and status-bar window flags, overrides the locale and caps
 * the font scale of its base context, then runs a fixed chain of subclass hooks in onCreate. The
 * hooks run in this order: injectParams, onInitComponents, onPreInit, initViews, onInitViews,
 * observeViewModel, onObserveViewModel, loadData, onPostInit. handleDeeplink follows them for the
 * first intent, and onNewIntent calls it again for later intents. Either way, a dialog fragment is
 * looked up by the sub_page extra and shown. Two DialogHolder slots are kept: progressDialog for
 * the reusable loading dialog and loadingDialog for short timed tips.
 */
package com.lanlatix.frame.commonui

import app.switches.ActivityUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import systembar.CutoutCompat
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.frame.util.applySystemWindowInsetsPadding
import com.lanlatix.frame.util.isGestureNavigation
import com.lanlatix.weparty.MainActivity
import dialog.DialogHolder
import java.util.Locale
import locale.LocaleHolder
import locale.LocaleListFactory
import localecompat.LocaleRefresher
import resource.ResourceUtils
import systembar.CloseableImage
import systembar.DirUtils

/**
 *  基类 Activity
 * 集成了状态栏更新以及子页面 deeplink 的处理
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Holds the latest timed tip from either showDialog; each new tip dismisses the previous one
     * before replacing it.
     */
    var loadingDialog: DialogHolder? = null

    /**
     * Built on the first showLoadingDialog call and reused afterwards; it is dismissed but never
     * cleared.
     */
    private var progressDialog: DialogHolder? = null

    /**
     * Activity是否启用状态栏配置
     */
    private val enableStatusBar: Boolean = true

    /**
     * 是否开启全面屏模式
     */
    private val enableEdgeToEdge = true

    /**
     * Subclasses set this to false to make handleDeeplink ignore every intent.
     */
    open val enableDeeplink: Boolean = true

    /**
     * Runs before super.onCreate, ahead of anything the superclass restores.
     */
    open fun onPreCreate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
        // 启用 edge-to-edge 显示
        if (enableStatusBar) {
            enableEdgeToEdge()
        }

        if (isStatusBarEnabled) {
            // Essential PH-1 only support on sdk >= 8.0
            val androidROrAbove = !DirUtils.romNames.contains("essential") ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            // Despite its name, this is true on any ROM not listed as essential, and on an
            // essential ROM only from Android 8.0 (O).
            if (androidROrAbove) {
                // Cutout handling needs API 28 (P), where rootWindowInsets exposes displayCutout.
                // Insets exist only once the decor view is attached, so before that a
                // CloseableImage listener is added instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val decorView = window?.decorView
                    if (decorView != null) {
                        if (decorView.isAttachedToWindow) {
                            val insets = decorView.rootWindowInsets
                            if (insets != null && insets.displayCutout != null) {
                                // The layout params are copied, changed and assigned back, because
                                // window attributes take effect only when set again.
                                val lp = window.attributes
                                CutoutCompat.applyShortEdges(lp)
                                window.attributes = lp
                            }
                        } else {
                            decorView.addOnAttachStateChangeListener(CloseableImage(window))
                        }
                    }
                }

                // On this path, content is laid out behind the status bar and the bar gets an
                // explicit colour; otherwise only the translucent-status flag is set.
                if (!DirUtils.hasFlag(8) && (DirUtils.romVersion.isNullOrEmpty() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On these two device models the bar gets 0x40000000, black at alpha 64 of
                        // 255, instead of full transparency.
                        if (Build.MODEL?.lowercase(Locale.getDefault())?.contains("zuk z1") == true || Build.MODEL?.lowercase(Locale.getDefault())?.contains("zte c2016") == true) {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.statusBarColor = 0x40000000
                        } else {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.statusBarColor = Color.TRANSPARENT
                        }
                    } else {
                        // Below API 23 every device gets the same 0x40000000 colour as those two
                        // models.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = 0x40000000
                    }
                } else {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    )
                }
            }
            // The order matters: parameters are read before views are built, observers are
            // attached before loadData starts requests, and onPostInit runs last.
            injectParams()
            onInitComponents()
            onPreInit()
            initViews()
            onInitViews()
            observeViewModel()
            onObserveViewModel()
            loadData()
            onPostInit()
            // 处理初始的 deeplink
            handleDeeplink(intent)
        }

        // MainActivity always gets the padding; other pages get it only with edge-to-edge on and
        // when isGestureNavigation returns false.
        if (this is MainActivity || (enableEdgeToEdge && !isGestureNavigation(this))) {
            // 给未适配系统窗口的内容根视图加上系统栏内边距
            val content =
                window?.decorView?.findViewById<View>(android.R.id.content)
            // Only the first child of android.R.id.content is padded, and only if it does not set
            // fitsSystemWindows itself; an empty content view gets nothing.
            val targetPadding = (content as? ViewGroup)?.takeUnless { it.childCount == 0 }?.getChildAt(0)
            targetPadding?.takeUnless { it.fitsSystemWindows }?.apply(View::applySystemWindowInsetsPadding)
        }
    }

    /**
     * Final, so every subclass gets the locale and font-scale override. With no
     * LocaleHolder.manager, or below API 24 (N), newBase is passed through unchanged.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHolder.manager?.let {
            val context: Context =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0及以上
                    val config = newBase.resources.configuration //获取设置对象
                    //限制最大缩放
                    if (config.fontScale > 1.25f) {
                        // Example: a system font scale of 1.5 becomes 1.25, while 1.1 is kept.
                        config.fontScale = 1.25f
                    }
                    config.setLocale(it.currentLocale)
                    LocaleRefresher.refresh()
                    val localeArray = arrayOf(it.currentLocale)
                    val localeList = LocaleListFactory.fromLocales(localeArray)
                    // Both the process-wide default locale list and this configuration are set to
                    // the single current locale.
                    LocaleList.setDefault(localeList)
                    config.setLocales(localeList)
                    newBase.createConfigurationContext(config)
                } else {
                    newBase
                }
            context
        } ?: newBase)
        // Runs after super.attachBaseContext, when the activity already holds the wrapped context.
        ResourceUtils.applyLocale(this)
    }

    open fun onInitComponents() {}
    open fun onPreInit() {}
    open fun onInitViews() {}

    open fun injectParams() {
        // A page that reads its route's extras in IActivityInit.navigate() gets them before its views.
        (this as? base.IActivityInit)?.navigate()
    }

    open fun initViews() {}

    open fun observeViewModel() {}

    open fun onObserveViewModel() {}

    /** Starts the page's first data requests, once its views and observers are in place. */
    open fun loadData() {}

    open fun onPostInit() {}

    /**
     * Both dialog slots are dismissed so that neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
        loadingDialog?.dismiss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The hook runs before the deeplink is handled, so a subclass can act on the new intent
        // first.
        onNewIntentHook(intent)
        handleDeeplink(intent)
    }

    /**
     * Repeated calls show the same progressDialog instance instead of building a new one.
     */
    fun showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = DialogHolder.Builder(this).apply {
                type = 1
            }.build()
        }
        progressDialog?.show()
    }

    fun dismissLoadingDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Returning false skips the status-bar setup, every init hook and the first handleDeeplink in
     * onCreate.
     */
    open val isStatusBarEnabled: Boolean
        /**
         * 是否启用状态栏
         */
        get() = true

    fun setNavigationBarColorRes(@ColorRes colorRes: Int) {
        window.navigationBarColor = ResourceUtils.getColor(colorRes)
    }

    /**
     * 处理 deeplink.
     *
     * @param intent Intent 对象
     */
    fun handleDeeplink(intent: Intent?) {
        // Returns without action when deeplinks are off, the router manager is not initialized
        // yet, or sub_page is missing or empty; this class does not retry a skipped intent.
        if (!enableDeeplink) {
            return
        }
        // 检查是否完成初始化
        if (!deeplinkRouterManager.isInitialized) {
            return
        }
        // 获取指定的要显示的子页面
        val pageName = intent?.getStringExtra("sub_page")
        if (pageName.isNullOrEmpty()) {
            return
        }
        // 尝试显示页面
        (Router.getService(pageName) as BaseDialogFragment?)?.apply {
            arguments = intent?.extras
            show(supportFragmentManager)
        }
    }

    /** A short result tip over this page: [iconId] above [textId], closing itself after 1500 ms. */
    fun showDialog(@DrawableRes iconId: Int, @StringRes textId: Int) {
        // The previous tip is dismissed even when the activity turns out invalid and no new tip is
        // shown.
        loadingDialog?.dismiss()
        if (!ActivityUtils.isActivityValid(this)) {
            return
        }
        loadingDialog = DialogHolder.Builder(this).apply {
            type = 5
            icon = iconId
            title = ResourceUtils.getString(textId)
            duration = 1500L
        }.build()
        loadingDialog?.show()
    }

    open fun onNewIntentHook(intent: Intent?) {

    }

    companion object {
        // 常量定义
        const val DEFAULT_VALUE: Int = 0

        /**
         * Builds the same timed tip as the instance showDialog, but with a title and message
         * instead of an icon, and stores it in the given activity's loadingDialog.
         */
        fun showDialog(activity: BaseActivity, textTittleId: Int, texContentId: Int) {
            activity.loadingDialog?.dismiss()
            // Returns early when isActivityValid reports false, so the dialog is built only when
            // that check is true.
            if (!ActivityUtils.isActivityValid(activity)) {
                return
            }
            activity.loadingDialog = DialogHolder.Builder(activity).apply {
                type = 5
                title = ResourceUtils.getString(textTittleId)
                message = ResourceUtils.getText(texContentId)
                duration = 1500L
            }.build()
            activity.loadingDialog?.show()
        }
    }
}
