/*
 * Shows a bottom dialog that hosts a WebViewFragment child. The url is stored first: initViews
 * loads it through replaceAndShow, and showUrl loads it directly when the dialog is already
 * showing. onCreate calls Router.inject, which fills heightPx, transparent and dimAmountProp from
 * arguments. onStart then writes bottom gravity, full width, the clamped height and the dim amount
 * into the window. As the web fragment's callback, a recreate request starts a fresh dialog with
 * the same arguments, url and tag, a close request dismisses it, and navigation or title requests
 * are ignored.
 */
package com.lanlatix.weparty.webview

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import applog.Logger.Companion.error as logE
import applog.Logger.Companion.info as logI
import applog.Logger.Companion.warn as logW
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.webview.constant.NavigationBarMode
import com.lanlatix.weparty.R
import com.lanlatix.weparty.cocosgame.data.GameToNativeInfoData
import com.lanlatix.weparty.databinding.DialogWebviewBinding
import app.common.base.lazyNone as fastLazy
import resource.color as getColor
import webcallback.WebFragmentCallback

class WebViewDialogFragment : BottomDialogFragment(R.layout.dialog_webview), WebFragmentCallback {
    private val binding: DialogWebviewBinding by viewBinding(DialogWebviewBinding::bind)
    private var url = ""

    /**
     * Created once per dialog instance; restartSelf builds a new dialog, and with it a new web
     * fragment.
     */
    private val webFragment by fastLazy {
        WebViewFragment()
    }

    /**
     * 弹层高度，单位为px，-1表示match_parent
     */
    var heightPx: Int = 0
        set(value) {
            field = value
            // Before the fragment is added there is no window to update, so onStart applies the
            // value later.
            if (isAdded) {
                resetDialogAttributes()
            }
        }

    /**
     * 弹层是否是透明
     */
    var transparent: Boolean? = false

    /**
     * 设置弹窗背景遮罩阴影程度
     */
    var dimAmountProp: Float = getDimAmount()
        set(value) {
            field = value
            if (isAdded) {
                resetDialogAttributes()
            }
        }

    private fun getRealHeight(): Int {
        var height = heightPx
        // A value of -1 passes through as MATCH_PARENT, and larger values are capped only once the
        // window exists. With a 2000px screen and 80px status bar, 2500 becomes 1920, while 0 or
        // -2 becomes 1000.
        if (height == -1) {
            return -1
        }
        dialog?.window?.let {
            // 高度不超过屏幕高度减去状态栏高度
            if (heightPx > ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(it)) {
                height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(it)
            }
        }
        // 未设置有效高度时使用屏幕高度的一半
        if (height <= 0) {
            height = (ScreenUtil.getScreenHeight() * 0.5).toInt()
        }
        return height
    }

    private fun resetDialogAttributes() {
        (dialog ?: return).window?.let {
            val wlp = it.attributes
            wlp.gravity = Gravity.BOTTOM
            // FLAG_DIM_BEHIND is set, so the window dims behind by dimAmountProp.
            wlp.flags = wlp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = getRealHeight()

            wlp.dimAmount = dimAmountProp
            it.attributes = wlp
        }
    }

    private fun restartSelf() {
        // Both early returns avoid committing fragment transactions when the dialog is detached or
        // after state has been saved.
        if (!isAdded) {
            return
        }
        val fm = parentFragmentManager
        if (fm.isStateSaved) {
            logW("tag_web_view", "restartSelf: fragment state saved, ignore", null)
            return
        }
        // Arguments and tag are read before dismiss, and the url is copied, so the new instance
        // reloads the same page under the same tag.
        val args = arguments
        val selfTag = tag    // 获取当前的Tag
        try {
            dismiss()
            val fragment = WebViewDialogFragment()
            fragment.arguments = args
            fragment.url = url
            // 如果没有旧的Tag，则使用原来的类名作为Tag
            fragment.show(fm, selfTag ?: WebViewDialogFragment::class.java.name)
            logI("tag_web_view", "restartSelf: restartSelf with new WebViewDialogFragment, tag=$selfTag", null)
        } catch (e: Exception) {
            logE("tag_web_view", "restartSelf at class:${WebViewDialogFragment::class.java.name}", e)
        }
    }

    override fun initViews() {
        super.initViews()
        webFragment.arguments = arguments
        webFragment.webFragmentCallback = this
        webFragment.replaceAndShow(childFragmentManager, R.id.v_webview, url)

        val topRadius = arguments?.getInt("extra_top_radius") ?: ScreenUtil.dpToPx(16f)
        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(R.color.white.getColor())
            // The first four values are the x/y radii of the top-left and top-right corners; the
            // bottom corners stay square.
            cornerRadii = floatArrayOf(topRadius.toFloat(), topRadius.toFloat(), topRadius.toFloat(), topRadius.toFloat(), 0f, 0f, 0f, 0f)
        }
        binding.root.background = bg
        // Key events go to the web fragment, and its return value decides whether the dialog
        // consumes them.
        dialog?.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener webFragment.onKeyDown(keyCode, event)
        }
        // Replaces the white rounded background set above.
        if (transparent == true) {
            webFragment.setTransparentBg()
            binding.root.setBackgroundColor(R.color.transparent.getColor())
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    fun showUrl(fragmentManager: FragmentManager, url: String) {
        this.url = url
        // When the dialog is shown but the child is not yet added, the url is only stored.
        if (isAdded) {
            if (webFragment.isAdded) {
                webFragment.showUrl(url)
            }
        } else {
            show(fragmentManager)
        }
    }

    override fun recreateWebView() {
        restartSelf()
    }

    override fun closeWebView() {
        dismiss()
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
        // dialog不处理
    }

    override fun setImmersionMode() {
        // dialog不处理
    }

    override fun hideNavigationBar() {
        // dialog不处理
    }

    override fun setTitle(title: String?) {
        // dialog不处理
    }

    override fun onPageLoadSuccess() {

    }

    override fun onGameData(data: GameToNativeInfoData) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs here, before onStart, so the injected values are in place when the window
        // attributes are first applied.
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
