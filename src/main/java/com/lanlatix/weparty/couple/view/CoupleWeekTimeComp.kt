/*
 * Holds the binding for a four-field week countdown and a slot for a CountDownTimer. It starts no
 * timer itself, so whoever assigns countDownTimer has to start and cancel it.
 */
package com.lanlatix.weparty.couple.view

import android.os.CountDownTimer
import androidx.lifecycle.LifecycleOwner
import binding.FourTextBinding
import com.lanlatix.frame.mvvm.view.ViewComponent

class CoupleWeekTimeComp(lifecycleOwner: LifecycleOwner, private val layoutCoupleWeekTime: FourTextBinding) : ViewComponent(lifecycleOwner) {
    var countDownTimer: CountDownTimer? = null

    /** The countdown's four fields (days, hours, minutes, seconds). */
    fun getWeekTimeBinding(): FourTextBinding = layoutCoupleWeekTime
}
