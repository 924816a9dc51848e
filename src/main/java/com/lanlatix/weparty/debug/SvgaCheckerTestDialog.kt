/*
 * Dialog that turns DebugPrefs.enableSvgaChecker on or off from a two-row list. initViews fills
 * the labels, then builds the RecyclerView with a DebugTextAdapter whose click handler writes the
 * flag, notifies onReturnValue with the class name and a null value, and dismisses the dialog.
 */
package com.lanlatix.weparty.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import app.ui.binding11.EnvironmentListBinding

class SvgaCheckerTestDialog : BaseDialogFragment(R.layout.switch_environment) {

    companion object

    private val binding by viewBinding(EnvironmentListBinding::bind)

    private lateinit var elist:ArrayList<String>
    private var onReturnValue:ReturnValueListener?=null

    private fun initData() {
        // Rebuilt on each initViews call; row order matters because the click handler maps
        // position 0 to enabled.
        elist= arrayListOf()
        elist.add("开启")
        elist.add("关闭")

    }

    private fun initView() {

        binding.title.text = "SVGA合规检查"

        // If the fragment has no Context yet, the list keeps no adapter and nothing can be chosen.
        val context = context ?: return
        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            itemAnimator = DefaultItemAnimator()
            adapter = DebugTextAdapter(context,elist).apply {
                itemClickListener = object :DebugTextAdapter.ItemClickListener{
                    override fun onItemClick(index: Int) {

                        // Any index other than 0, here only row 1, turns the checker off.
                        var enable = if(index == 0){
                            true
                        }else{
                            false
                        }
                        DebugPrefs.enableSvgaChecker = enable
                        onReturnValue?.let {
                            it.onReturnValue(SvgaCheckerTestDialog::class.java.name, null)
                        }

                        dialog?.dismiss()

                    }

                }
            }
        }
    }


    override fun initViews() {
        super.initViews()
        // initData must run first because elist is lateinit and is read when the adapter is built.
        initData()
        initView()
    }
}
