/*
 * On each launch, reports an enter-app event for cold starts only, plus two one-time events: a
 * first-open event and a next-calendar-day retention event, which also posts a standard ad event
 * to the purchase reporter's handler. Both one-time events need a non-empty device id and set
 * AppPref flags so they fire once. The first-open block stores its time before the retention check
 * reads it, so a first launch gives a day difference of 0 and never counts as retention.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.App
import com.lanlatix.weparty.stat.standard.FacebookStandardEventTask
import com.lanlatix.weparty.stat.standard.PurchaseStatReporter
import com.lanlatix.weparty.storage.AppPref
import java.util.Calendar
import java.util.Date

fun reportLaunchStats(isFromBackground: Boolean) {
    // 上报启动app统计事件，该事件只统计app全新启动的情况，不统计从后台切换回前台的情况
    reportEnterApp(isFromBackground)

    //启动app platform统计上报
    if (!isFromBackground && App.instance.deviceIdService.getDeviceId().isNotEmpty() && !AppPref.firstOpenReported) {
        AppPref.firstOpenReported = true
        AppPref.firstOpenTime = System.currentTimeMillis()
        FirstOpenAppStatEvent().report()
    }

    //启动app platform统计上报次日留存
    if (!isFromBackground && App.instance.deviceIdService.getDeviceId().isNotEmpty() && !AppPref.secondOpenReported) {

        // The first-open and current times are turned into day-of-year values so the check counts
        // calendar days, not 24-hour spans.
        val date1 = Date(AppPref.firstOpenTime)
        val calendar1 = Calendar.getInstance().apply { time = date1 }

        val date2 = Date()
        val calendar2 = Calendar.getInstance().apply { time = date2 }

        val days1 = calendar1.get(Calendar.DAY_OF_YEAR)
        // 跨年时加上首次启动那一年的天数
        val days2 = calendar2.get(Calendar.DAY_OF_YEAR) +
            if (calendar2.get(Calendar.YEAR) != calendar1.get(Calendar.YEAR)) calendar1.getActualMaximum(Calendar.DAY_OF_YEAR) else 0

        // Must be within 48 hours and exactly one calendar day later. For example, a first open on
        // day 365 of a 365-day year and a launch on the next day's day 1 give days2 = 1 + 365 =
        // 366, a difference of 1. Until this passes, the check repeats on every cold start.
        if (System.currentTimeMillis()-AppPref.firstOpenTime<48*60*60*1000 && days2 - days1 == 1) {
            AppPref.secondOpenReported = true
            OpenAppSecondDayStatEvent().report()
            Dispatcher.postImmediately(PurchaseStatReporter.handler, FacebookStandardEventTask())
        }
    }

}

/**
 * 上报启动app统计事件
 * @param isFromBackground 是否从后台切换回前台
 */
fun reportEnterApp(isFromBackground: Boolean) {
    // A return from the background reports nothing.
    if (isFromBackground) {
        return
    }
    EnterAppEvent().report()
}
