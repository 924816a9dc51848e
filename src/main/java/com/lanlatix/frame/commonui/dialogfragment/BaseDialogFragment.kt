package com.lanlatix.frame.commonui.dialogfragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's dialogs: the layout is given to the constructor, views are set up in
 * initViews/initComponents/observeViewModel/loadData once the view exists, and the window is
 * adjusted in resetWindowAttributes each time the dialog starts.
 */
open class BaseDialogFragment : DialogFragment {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * Tag the dialog is shown under by show(FragmentManager).
     */
    open val fgTag: String
        get() = javaClass.simpleName

    open fun getCancelable(): Boolean = true

    open fun getCanceledOnTouchOutside(): Boolean = true

    open fun isShowing(): Boolean = dialog?.isShowing ?: false

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initComponents()
        observeViewModel()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        isCancelable = getCancelable()
        dialog?.setCanceledOnTouchOutside(getCanceledOnTouchOutside())
        dialog?.window?.let { resetWindowAttributes(it) }
    }

    /**
     * Called on every start with the dialog's window; the default gives it a transparent
     * background so the layout's own drawable is what shows.
     */
    open fun resetWindowAttributes(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Keeps the back key from closing the dialog (it closes through its own controls or when its
     * effect ends). Takes effect once the dialog exists, e.g. from resetWindowAttributes.
     */
    fun blockBackEvent() {
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == android.view.KeyEvent.KEYCODE_BACK }
    }

    open fun initViews() {}

    open fun initComponents() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    /** True while the dialog is added and its view exists (callbacks posted earlier may outlive it). */
    fun isViewCreated(): Boolean {
        return this.isAdded && view != null
    }

    open fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, fgTag)
    }

    private var dismissCallback: (() -> Unit)? = null

    /**
     * Runs once each time the dialog is dismissed (callers use it to show the next queued dialog).
     */
    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }
}
