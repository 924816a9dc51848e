/*
 * Runs a countdown that ticks once a second and shows the remaining time as days, hours, minutes
 * and seconds in the four text views of the holder's week-time binding. Each part is padded to at
 * least two digits. Nothing happens when the countdown finishes.
 */
package com.lanlatix.weparty.couple.view

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import kotlin.math.round

class CoupleCountdownTimer(millisInFuture: Long, private val holder: CoupleWeekTimeComp) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val distanceTime = millisUntilFinished
        // Each unit subtracts the larger units already counted. For 90,061,400 ms: days 1, total
        // hours 25 minus 24 gives 1, total minutes 1501 minus 1500 gives 1.
        val days = TimeUnit.MILLISECONDS.toDays(distanceTime)
        val remainingHours =
            TimeUnit.MILLISECONDS.toHours(distanceTime) - TimeUnit.DAYS.toHours(days)
        val remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(distanceTime) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(distanceTime))
        // Seconds are rounded, not truncated, then whole hours and whole minutes are removed:
        // 90061 minus 90000 gives 61, then 61 minus 60 gives 1.
        var seconds = round(millisUntilFinished / 1000.0).toInt()
        seconds -= (seconds / 3600) * 3600
        seconds -= (seconds / 60) * 60

        var daysString = days.toString()
        var remainingHoursString = remainingHours.toString()
        var remainingMinutesString = remainingMinutes.toString()
        var secondsString = seconds.toString()

        // Only single digits get a zero. A 100-day span still shows as three digits.
        if (daysString.length == 1) {
            daysString = "0$daysString"
        }

        if (remainingHoursString.length == 1) {
            remainingHoursString = "0$remainingHoursString"
        }

        if (remainingMinutesString.length == 1) {
            remainingMinutesString = "0$remainingMinutesString"
        }

        if (secondsString.length == 1) {
            secondsString = "0$secondsString"
        }

        // isFinishedOrDetached() is true while the component may touch its views (ViewComponent),
        // so the four fields below are written only then.
        if (!holder.isFinishedOrDetached()) return
        holder.getWeekTimeBinding().tvDay.text = daysString
        holder.getWeekTimeBinding().tvHour.text = remainingHoursString
        holder.getWeekTimeBinding().tvMinute.text = remainingMinutesString
        holder.getWeekTimeBinding().tvSecond.text = secondsString
    }

    override fun onFinish() {
    }
}
