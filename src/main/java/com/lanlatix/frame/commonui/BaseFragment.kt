/*
 * Base fragment that runs initViews, initComponents and observeViewModel in onViewCreated, or on
 * the first onResume when isLazyInit is true. loadData runs at view creation, on the first resume
 * when lazy loading is on, or on every resume when loadDataWhenResume is set. Loading calls are
 * forwarded to a host BaseActivity and do nothing under any other host.
 */
package com.lanlatix.frame.commonui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import applog.Logger
import resource.ResourceUtils

open class BaseFragment : Fragment {


    fun showLoading() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * 延迟初始化
     */
    private var isLazyInit: Boolean = false

    /**
     * 是否需要延迟加载
     */
    private var isLazyLoad: Boolean = false

    open var loadDataWhenResume: Boolean = false

    private var isFirstInit = true

    private var isFirstResume = true

    open fun isLazyInit(): Boolean {
        return isLazyInit
    }

    /**
     * Lazy init implies lazy load, so data never loads before the deferred views exist.
     */
    open fun isLazyLoad(): Boolean = isLazyInit() || isLazyLoad


    fun isViewCreated(): Boolean {
        return this.isAdded && view != null
    }


    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!isLazyInit()) {
            initViews()
            initComponents()
            observeViewModel()
        }

        if (!isLazyLoad()) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("BaseFragment", "BaseFragment($this), onResume: ${this.javaClass.simpleName}", null)
        // isFirstInit and isFirstResume are never reset, so a lazy fragment whose view is
        // recreated does not run these hooks or the lazy load again.
        if (isLazyInit() && isFirstInit) {
            isFirstInit = false

            initViews()
            initComponents()
            observeViewModel()
        }
        // Every resume loads, and the return skips the lazy branch. A non-lazy fragment therefore
        // loads twice when first shown: once in onViewCreated and once here.
        if (loadDataWhenResume) {
            loadData()
            return
        }
        if (isLazyLoad() && isFirstResume) {
            isFirstResume = false
            this.loadData()
        }
    }

    open fun initViews() {}

    open fun initComponents() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    /**
     * a new intent was delivered to the activity that host this fragment
     */
    open fun onNewIntent(intent: Intent?) {

    }

    /**
     * 返回 false 时会通知给 activity 进行分发
     */
    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Only the host's progress dialog is dismissed; its loadingDialog tips stay as they are.
        dismissLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ResourceUtils.applyLocale(context)
    }
}
