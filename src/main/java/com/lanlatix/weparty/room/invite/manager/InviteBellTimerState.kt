/*
 * Shared holder for the bell countdown timer and its running flag.
 */
package com.lanlatix.weparty.room.invite.manager

import android.os.CountDownTimer
import java.util.concurrent.atomic.AtomicBoolean

internal class InviteBellTimerState {
    var countDownTimer: CountDownTimer? = null
    lateinit var counting: AtomicBoolean
}
