/*
 * Checks the ID typed into IdCustomizeComp's input and, if it is valid, looks up that good ID
 * through the store view model. The result goes to an IdCustomizeSearchCallback wrapped in a
 * FunctionObserver.
 */
package com.lanlatix.weparty.store.id.comp

import android.view.View
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.profile.me.FunctionObserver
import toast.ToastUtils

class SearchIdClickListener(
    private val comp: IdCustomizeComp
) : View.OnClickListener {
    override fun onClick(view: View) {
        val idString = comp.binding.inputEdit.text.toString()
        // Empty input does nothing at all, and the keyboard stays open.
        if (idString.isNotEmpty()) {
            DateUtils2.hideKeyboard(comp.binding.inputEdit)
            // 判断输入数字是否合法
            if (idString.startsWith("0")) {
                ToastUtils.showRes(R.string.store_id_start_with_0_tip, 0)
            } else {
                // Text that is not a number, such as "12a", or a value beyond the Long range,
                // gives null here.
                val number = idString.toLongOrNull()
                if (number == null) {
                    ToastUtils.showRes(com.lanlatix.weparty.store.R.string.store_id_invalid, 0)
                } else {
                    // Get Good Id详细信息
                    comp.storeViewModel.getGoodIdInfo(idString.toLong())
                        .observe(comp.viewLifecycleOwner, FunctionObserver(
                            IdCustomizeSearchCallback(comp)
                        )
                    )
                }
            }
        }
    }
}
