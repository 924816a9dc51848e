/*
 * Dialog for choosing between the production and test backend. A click on row 0 derives HTTP and
 * WebSocket URLs from the first entry of HostConfig.apiHosts, while row 1 stores fixed dev URLs;
 * both are written to DebugPrefs. After that the dialog reports the chosen label to onReturnValue,
 * dismisses itself, clears the message cache, disables login and shows a toast asking for a
 * restart.
 */
package com.lanlatix.weparty.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.network.HostConfig
import app.ui.binding11.EnvironmentListBinding
import toast.ToastUtils as ToastHelper

class SwitchEnvironmentDialog : BaseDialogFragment(R.layout.switch_environment) {

    companion object

    private val binding by viewBinding(EnvironmentListBinding::bind)

    private lateinit var elist:ArrayList<String>
    /**
     * Public so the caller can set it before showing the dialog; when it is null, no result is
     * reported.
     */
    var onReturnValue:ReturnValueListener?=null

    private fun initData() {
        elist= arrayListOf()
        elist.add("生产")
        elist.add("测试")

    }

    private fun initView() {

        val context = context ?: return
        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            itemAnimator = DefaultItemAnimator()
            adapter = DebugTextAdapter(context,elist).apply {
                itemClickListener = object :DebugTextAdapter.ItemClickListener{
                    override fun onItemClick(index: Int) {

                        if(index == 0){
                            val host = HostConfig.apiHosts[0]
                            val httpUrl = "https://$host/api/"
                            DebugPrefs.httpUrl = httpUrl
                            val wsUrl = "wss://$host/api/websocket"
                            DebugPrefs.socketUrl = wsUrl
                        }
                        if(index == 1){
                            DebugPrefs.httpUrl = "http://api-dev.example/api/"

                            DebugPrefs.socketUrl = "ws://api-dev.example/api/websocket"


                        }

                        onReturnValue?.let {
                            // elist[index] is the row label, so the caller receives the displayed
                            // text rather than the index.
                            it.onReturnValue(SwitchEnvironmentDialog::class.java.name, elist[index])
                        }

                        dialog?.dismiss()

                        // Cached messages and the login state are reset after the switch; the
                        // toast text asks the user to kill and restart the app.
                        MessageModule.clearMessageCache()
                        AccountModule.setLoginEnabled(false);

                       ToastHelper.shortToast("请杀死App重启")

                    }

                }
            }
        }
    }


    override fun initViews() {
        super.initViews()
        initData()
        initView()
    }
}
