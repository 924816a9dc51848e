/*
 * Lets one target serve two callback roles: as an OkHttp EventListener.Factory it returns the
 * target for every call, and as a wheel listener it forwards changes to the birthday picker's
 * handler.
 */
package app.util

import com.lanlatix.frame.commonui.widget.wheel.OnWheelChangedListener
import com.lanlatix.frame.commonui.widget.wheel.WheelBirthdayPickerDialogFragment
import com.lanlatix.frame.commonui.widget.wheel.WheelView
import okhttp3.Call
import okhttp3.EventListener

/**
 * 同时作为 EventListener.Factory 和滚轮监听使用，target 为对应的 EventListener 或弹窗
 */
class ListenerAdapter(val target: Any) : EventListener.Factory, OnWheelChangedListener {

    /**
     * The cast is unchecked, so a target that isn't an EventListener throws ClassCastException
     * here.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    override fun onValueChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
        WheelBirthdayPickerDialogFragment.onWheelChanged(
            target as WheelBirthdayPickerDialogFragment,
            wheel,
            oldValue,
            newValue
        )
    }
}
