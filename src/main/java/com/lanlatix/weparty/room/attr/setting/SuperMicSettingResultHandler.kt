/*
 * Handles the outcome of a setting request picked in a bottom list dialog. It sets the checked
 * state of the dialog's items from the request and its result, shows a tip under a decoration
 * theme when the new state is on and the config is type two, refreshes the list, and shows the
 * error message on failure.
 */
package com.lanlatix.weparty.room.attr.setting

import com.lanlatix.weparty.commonui.widget.CommonBottomListDialog
import com.lanlatix.weparty.commonui.widget.CommonBottomListItem
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.room.R
import app.room.model2.GetVipMicConfigInfoRes
import app.common.base.Result2
import toast.ToastUtils

internal class SuperMicSettingResultHandler(
    private val checked: Boolean?,
    private val listDialog: CommonBottomListDialog?,
    private val clickedItem: CommonBottomListItem<Any>,
    private val config: GetVipMicConfigInfoRes,
) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        // checked true with Success gives true, checked true with Failed gives false, checked
        // false with Success gives false, checked false with Failed gives true; a null checked
        // counts as false.
        val checkedResult = (checked == true) == (result is Result2.Success)

        (listDialog?.adapter?.items ?: emptyList()).forEach {
            if (it is CommonBottomListItem<*>) {
                if (it == clickedItem) {
                    it.itemChecked = checkedResult
                } else {
                    // 选中第二个，第一个状态的UI更新下
                    if (result is Result2.Success && checkedResult) {
                        // Other items are cleared only after a successful switch-on, leaving the
                        // clicked item as the sole checked one.
                        it.itemChecked = false
                    }
                }
            } else {
                // This return leaves invoke at the first item that is not a CommonBottomListItem,
                // so later items, the tip, the refresh and the failure message are skipped.
                return
            }
        }

        // Missing theme info counts as not a decoration theme, which suppresses the tip.
        val isDecoration = ThemeModule.getThemeInfo()?.isDecoration ?: false
        if (checkedResult && isDecoration && config.isTypeTwo()) {
            ToastUtils.showToast(R.string.room_setting_deluxe_mic_tip, 0)
        }

        // Notified once after all itemChecked changes so the whole list redraws together.
        listDialog?.adapter?.notifyDataSetChanged()
        when (result) {
            is Result2.Success -> {
                // Do nothing
            }

            is Result2.Failed -> {
                // Only failures show a message; success needs no toast since the list already
                // reflects it.
                ToastUtils.showMessage(result.error.msg)
            }
        }
    }
}
