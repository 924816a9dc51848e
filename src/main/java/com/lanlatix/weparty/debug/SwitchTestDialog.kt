/*
 * Debug dialog that lists account numbers 1 to 20 and switches the stored uid to the chosen one.
 * initData fills the strings, and initView hands them to a TextItemAdapter together with a
 * SwitchTestItemClickListener. That listener shows a CommonDialog confirmation over the top
 * activity; only on confirm does it write AppPref.uid, clear the message cache and show a toast.
 */
package com.lanlatix.weparty.debug

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.R
import app.ui.binding11.RecyclerBinding
import toast.ToastUtils as ToastHelper

class SwitchTestDialog: BaseDialogFragment(R.layout.switch_test_account) {
    private val binding by viewBindings(RecyclerBinding::bind)
    private lateinit var list: ArrayList<String>

    /**
     * Holds no state, so one instance per adapter is enough; item becomes the uid as a Long, so 7
     * gives 7L.
     */
    class SwitchTestItemClickListener{
        fun onItemClicked(item: Int)
        {
            var dialog = CommonDialog.Builder().apply {
                setTitle("提示")
                setContent("确定要切换吗? 杀死app后重启生效")
                positiveText("确认")
                onPositive {

                    AppPref.uid = item.toLong()

                    MessageModule.clearMessageCache()

                    ToastHelper.shortToast("已修改,请杀死app重启")

                }

            }


            // The top activity must be a FragmentActivity, otherwise this cast throws
            // ClassCastException before anything is shown.
            var fragmentManager = (AppManager.getTopActivity() as FragmentActivity).supportFragmentManager
            dialog.show(fragmentManager, "SwitchAccountDialog")

        }
    }
    private fun initData() {

        list= arrayListOf()
        // Produces the strings "1" through "20", one per row.
        for (item in 1..20){
            list.add(item.toString())
        }
    }

    private fun initView() {
        val context = this.context ?: return

        with(binding.recyclerView) {

            var layoutmanager = LinearLayoutManager(context)
            layoutmanager.orientation = LinearLayoutManager.VERTICAL


            layoutManager = layoutmanager

            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            itemAnimator = DefaultItemAnimator()
            var textAdapter=TextItemAdapter()
            // items and context are lateinit in the adapter and must be set before it is attached
            // to the RecyclerView.
            textAdapter.items = list
            textAdapter.context = context

            adapter = textAdapter.apply {

                itemClickListener = SwitchTestItemClickListener()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        initData()
        initView()
    }


}
