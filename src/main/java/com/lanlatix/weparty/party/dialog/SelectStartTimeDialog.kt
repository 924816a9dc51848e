/*
 * Shows a bottom sheet with three wheels (day, hour, minute) for choosing a time up to 30 days
 * from a start timestamp passed in the arguments. onCreate reads the arguments first, then
 * initViews builds the wheel lists and positions the wheels. On the first day, the hour and minute
 * wheels snap back if they move before the start time. Confirm rebuilds the time from the start
 * plus the chosen offsets and rejects it if it is more than a minute in the past. Otherwise it
 * reports the time in millis and a text label to selectCallback.
 */
package com.lanlatix.weparty.party.dialog

import android.os.Bundle
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.databinding.DialogSelectStartTimeBinding
import resource.ResourceUtils as StringResources
import toast.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 选择开始时间的弹窗
 */
class SelectStartTimeDialog: BottomDialogFragment(R.layout.dialog_select_start_time) {

    companion object {
        /**
         * Number of selectable days, counting the start day; a preselected time must also be fewer
         * than this many days after the start.
         */
        private const val DAY_FUTURE_INTERVAL = 30

        /**
         * Argument keys that onCreate reads; both hold epoch milliseconds as longs.
         */
        private const val KEY_SELECTED_TIME = "key_selected_time"
        private const val KEY_START_TIME = "key_start_time"
    }

    private val binding by viewBinding(DialogSelectStartTimeBinding::bind)

    //三列取值
    private var dayList: MutableList<String> = mutableListOf()
    private var hourList: MutableList<String> = mutableListOf()
    private var minuteList: MutableList<String> = mutableListOf()
    private var selectTimestamp = 0L //选择时间的时间戳
    private var startTimestamp = System.currentTimeMillis() //开始时间戳
    /**
     * Wheel indices; the hour and minute lists start at 0, so these indices equal the hour and
     * minute values.
     */
    private var selectDayIndex = 0
    private var selectHourIndex = 0
    private var selectMinuteIndex = 0
    /**
     * The start time's hour and minute; the wheel listeners use them as lower bounds on the first
     * day only.
     */
    private var startHours = 0
    private var startMinute = 0
    private var hasShowCanNotSelectToast = false

    /**
     * Receives the confirmed time and label; it is never called on cancel or on a rejected past
     * time.
     */
    var selectCallback : DurationSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both fields become 0, which replaces the current-time default of
        // startTimestamp.
        selectTimestamp = arguments?.getLong(KEY_SELECTED_TIME) ?: 0
        startTimestamp = arguments?.getLong(KEY_START_TIME) ?: 0
    }

    override fun initViews() {
        super.initViews()

        val currentTimeMillis = startTimestamp

        dayList = (0 until DAY_FUTURE_INTERVAL).map {
            val calendar = Calendar.getInstance()
            calendar.time = Date(currentTimeMillis)
            // Calendar is lenient by default, so going past the last day of the year rolls into
            // the next year, e.g. day 365 + 1 becomes January 1 of the next year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + it)

            val date = calendar.time
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            dateFormat.format(date)
        }.toMutableList()

        (0 until 24).mapTo(hourList) {
            it.toString()
        }

        (0 until 60).mapTo(minuteList) {
            // Minutes are zero-padded to two digits, but hours are not, so a label reads like
            // "yyyy-MM-dd 9:05".
            if (it < 10) "0$it" else it.toString()
        }

        binding.run {
            wheelDay.setEntries(dayList)
            wheelHour.setEntries(hourList)
            wheelMinute.setEntries(minuteList)
            // The day wheel only records its index and does not move the hour or minute wheels.
            wheelDay.setOnWheelChangedListener { _, _, newIndex ->
                selectDayIndex = newIndex
            }

            // On day 0, an hour before the start hour is snapped back with animation, and
            // selectHourIndex keeps its old value.
            wheelHour.setOnWheelChangedListener { _, _, newIndex ->
                if (selectDayIndex == 0 && newIndex < startHours) {
                    wheelHour.setCurrentIndex(startHours, true)
                    return@setOnWheelChangedListener
                }
                selectHourIndex = newIndex
            }

            // Minutes are bounded only when day 0 and the start hour are both selected.
            wheelMinute.setOnWheelChangedListener { _, _, newIndex ->
                if (selectDayIndex == 0 && selectHourIndex == startHours && newIndex < startMinute) {
                    wheelMinute.setCurrentIndex(startMinute, true)
                    return@setOnWheelChangedListener
                }
                selectMinuteIndex = newIndex
            }

            val calendar = Calendar.getInstance()
            val createTime = Date(startTimestamp)
            calendar.time = createTime
            // The listeners above read these values, so they must be set before the wheels are
            // positioned below.
            startHours = calendar.get(Calendar.HOUR_OF_DAY)
            startMinute = calendar.get(Calendar.MINUTE)
            selectDayIndex = 0
            // A preselected time is used only if it is after the start and fewer than 30 days
            // away. Otherwise the calendar keeps the start time and the wheels open at day 0 with
            // the start hour and minute.
            if (selectTimestamp > 0) {
                val timeDate = Date(selectTimestamp)
                if (timeDate.after(createTime)
                    && DateTimeUtils.daysBetween(createTime, timeDate) < DAY_FUTURE_INTERVAL
                ) {
                    // 前提是选中日期在开始时间之后，且在日期限制范围内
                    selectDayIndex = DateTimeUtils.daysBetween(createTime, timeDate).toInt()
                    calendar.time = timeDate
                }
            }
            // The hour and minute come from whichever time the calendar now holds.
            selectHourIndex = calendar.get(Calendar.HOUR_OF_DAY)
            selectMinuteIndex = calendar.get(Calendar.MINUTE)

            wheelDay.setCurrentIndex(selectDayIndex)
            wheelHour.setCurrentIndex(selectHourIndex)
            wheelMinute.setCurrentIndex(selectMinuteIndex)

            btnConfirm.setOnClickListener {
                // Seconds and milliseconds are zeroed, so the result always falls on a whole
                // minute.
                val calendar = Calendar.getInstance()
                val currentTime = Date(startTimestamp)
                calendar.time = currentTime
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + selectDayIndex)
                calendar.set(Calendar.HOUR_OF_DAY, selectHourIndex)
                calendar.set(Calendar.MINUTE, selectMinuteIndex)

                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                // The one-minute tolerance accepts the start's own minute. For example, with a
                // start of 10:30:45, choosing 10:30 gives a time 45 s earlier, which is accepted;
                // choosing 10:29 gives 105 s earlier, which is rejected with a toast.
                if (calendar.timeInMillis < startTimestamp - 60000) {
                    ToastUtils.showToast(StringResources.getString(R.string.party_activity_select_past_time))
                    return@setOnClickListener
                }

                val desc = "${dayList[selectDayIndex]} ${hourList[selectHourIndex]}:${minuteList[selectMinuteIndex]}"
                selectCallback?.onDurationSelected(calendar.timeInMillis, desc)
                dismiss()
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }
}
