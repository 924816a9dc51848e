/*
 * A dialog fragment on the switch_environment layout that lists two choices and sets whether the
 * SVGA check result is shown. Clicking a row writes DebugPrefs.enableShowSvgaCheckResult, notifies
 * the listener given to newInstance, then dismisses. initViews fills the list before the adapter
 * is built from it.
 */
package com.lanlatix.weparty.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import app.ui.binding11.EnvironmentListBinding

class ShowSvgaCheckResultTestDialog : BaseDialogFragment(R.layout.switch_environment) {

    /**
     * The order is meaningful: index 0 means on, index 1 means off.
     */
    private lateinit var elist: ArrayList<String>

    private var onReturnValue: ReturnValueListener? = null

    private val binding by viewBinding(EnvironmentListBinding::bind)

    private fun initData() {
        elist = arrayListOf(
            "开启", "关闭",
        )
    }

    private fun initView() {
        binding.title.text = "SVGA检查弹窗(会影响点击事件)"
        // If the fragment has no context, the title is set but the list gets no adapter.
        val context = context ?: return
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            itemAnimator = DefaultItemAnimator()
            adapter = DebugTextAdapter(context, elist).apply {
                itemClickListener = object : DebugTextAdapter.ItemClickListener {
                    override fun onItemClick(position: Int) {
                        // Row 0 stores true; row 1 stores false.
                        val result = position == 0
                        DebugPrefs.enableShowSvgaCheckResult = result
                        // Reports this class's name with a null value, so the receiver can tell
                        // which dialog closed.
                        onReturnValue?.onReturnValue(ShowSvgaCheckResultTestDialog::class.java.name, null)
                        dialog?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * initData must run before initView, since the adapter reads elist, which is lateinit.
     */
    override fun initViews() {
        super.initViews()
        initData()
        initView()
    }

    companion object {
        /**
         * Dialogs built without this method keep a null listener, so row clicks notify no one.
         */
        fun newInstance(onReturnValue: ReturnValueListener): ShowSvgaCheckResultTestDialog {
            val dialog = ShowSvgaCheckResultTestDialog()
            dialog.onReturnValue = onReturnValue
            return dialog
        }
    }
}
