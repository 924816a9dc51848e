/*
 * Shows a bottom-sheet date picker with three wheels (year, month, day) that offers only dates
 * from two months before today up to today. It reports the chosen day as a local-midnight
 * timestamp and a formatted string. initViews reads the arguments, computes the bounds and fills
 * the wheels. Its listeners then rebuild the month list when the year changes and the day list
 * when the month changes. The select* fields hold the current choice and the string lists are what
 * the wheels show, so each list is rebuilt before its index is set.
 */
package com.lanlatix.frame.commonui.dialogfragment

import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.FragmentWheelDatePickerBinding
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.FormatPattern
import resource.ResourceUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class WheelDatePickerDialogFragment : BottomDialogFragment(R.layout.fragment_wheel_date_picker) {

    private val binding by viewBinding(FragmentWheelDatePickerBinding::bind)

    /**
     * The min* fields are the lower bound, two calendar months before now, and the curr* fields
     * are today; all months here are 1-based, unlike Calendar.MONTH.
     */
    private var minYear: Int = 1970 //最小年
    private var currYear: Int = 0 //当前年
    private var selectYear: Int = 0 //轮播选中年
    private val yearList = ArrayList<String>()
    private var minMonth: Int = 1
    private var currMonth: Int = 1
    private var selectMonth: Int = 0
    private val monthList = ArrayList<String>()
    /**
     * Kept in the same order and size as monthList, so a month wheel index maps to a 1-based month
     * number here.
     */
    private val monthIntList = ArrayList<Int>()
    private var minDay: Int = 1
    private var currDay: Int = 1
    private var selectDay: Int = 0
    private val dayList = ArrayList<String>()
    private var tips: String? = null
    /**
     * Starts as now, is replaced by the argument in parseIntent and is moved back to now in
     * initDataPicker if it is older than the window.
     */
    private var initTimestamp: Long = System.currentTimeMillis()

    var selectBirthdayCallback: SelectBirthdayCallback? = null


    override fun getDimAmount(): Float
        = 0.2f


    /**
     * Appends to both lists together so they stay aligned; any value outside 1..11 gets the
     * December label.
     */
    private fun inflateMonthList(month: Int) {
        monthIntList.add(month)
        when (month) {
            1 -> monthList.add(ResourceUtils.getString(R.string.commonui_january))
            2 -> monthList.add(ResourceUtils.getString(R.string.commonui_february))
            3 -> monthList.add(ResourceUtils.getString(R.string.commonui_march))
            4 -> monthList.add(ResourceUtils.getString(R.string.commonui_april))
            5 -> monthList.add(ResourceUtils.getString(R.string.commonui_may))
            6 -> monthList.add(ResourceUtils.getString(R.string.commonui_june))
            7 -> monthList.add(ResourceUtils.getString(R.string.commonui_july))
            8 -> monthList.add(ResourceUtils.getString(R.string.commonui_august))
            9 -> monthList.add(ResourceUtils.getString(R.string.commonui_september))
            10 -> monthList.add(ResourceUtils.getString(R.string.commonui_october))
            11 -> monthList.add(ResourceUtils.getString(R.string.commonui_november))
            else -> monthList.add(ResourceUtils.getString(R.string.commonui_december))
        }
    }

    private fun initDataPicker() {
        val instance = Calendar.getInstance()
        currYear = instance.get(Calendar.YEAR)
        //月份从0开始
        currMonth = instance.get(Calendar.MONTH) + 1
        currDay = instance.get(Calendar.DAY_OF_MONTH)

        // Calendar.add keeps the day when it fits and clamps it otherwise, e.g. 2024-04-30 becomes
        // 2024-02-29.
        instance.add(Calendar.MONTH, -2)
        minYear = instance.get(Calendar.YEAR)
        minMonth = instance.get(Calendar.MONTH) + 1
        minDay = instance.get(Calendar.DAY_OF_MONTH)

        // An initial date older than the window falls back to now, so the preselected date is one
        // the lists contain.
        if (instance.timeInMillis > initTimestamp) {
            initTimestamp = System.currentTimeMillis()
        }

        instance.time = Date(initTimestamp)


        selectYear = instance.get(Calendar.YEAR)
        selectMonth = instance.get(Calendar.MONTH) + 1
        selectDay = instance.get(Calendar.DAY_OF_MONTH)

        //填入年份数据
        for (i in minYear..currYear) {
            // The window spans at most three months, so this holds one year or two consecutive
            // years.
            yearList.add(i.toString())
        }

    }


    private fun parseIntent() {
        arguments?.let {
            initTimestamp = it.getLong(EXTRA_INIT_DATE)
        }

        // A missing argument reads back as 0 from getLong and also lands here.
        if (initTimestamp <= 0) {
            initTimestamp = System.currentTimeMillis()
        }

        val localTips = arguments?.getString(EXTRA_TIPS)

        if (localTips != null) {
            tips = localTips
        }

    }

    /**更新日期列表*/
    private fun updateDayList() {
        val calendar = Calendar.getInstance()
        // Day of month is set to the first so that setting a shorter month cannot roll the
        // calendar into the next month before getActualMaximum is read.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, selectYear)
        calendar.set(Calendar.MONTH, selectMonth - 1)
        // The days are then cut to the window: with today 2024-03-15 the minimum is 2024-01-15, so
        // January shows 15..31, February 1..29 and March 1..15.
        val total = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        dayList.clear()
        //填入日期
        try {
            // Only month numbers are compared, not years; in a three-month window the minimum and
            // current months always differ, and the minimum branch is checked first.
            when (selectMonth) {
                minMonth -> {
                    for (i in minDay..total) {
                        dayList.add(i.toString())
                    }
                }
                currMonth -> {
                    for (i in 1..currDay) {
                        dayList.add(i.toString())
                    }
                }
                else -> {
                    for (i in 1..total) {
                        dayList.add(i.toString())
                    }
                }
            }
        } catch (e: Exception) {
            // On any failure the whole month is offered instead of a partial one.
            dayList.clear()
            for (i in 1..total) {
                dayList.add(i.toString())
            }
        }
        binding.wheelDay.setEntries(dayList)
    }

    private fun updateMonthList() {
        monthList.clear()
        monthIntList.clear()
        // With two years, the first runs from minMonth to December and the second from January to
        // currMonth, e.g. a November minimum with January today gives Nov and Dec, then Jan.
        if (yearList.size < 2) {
            // 只有当前年的情况，最小月份到当前月的数据
            for (i in minMonth..currMonth) {
                inflateMonthList(i)
            }
        } else {
            //两年的情况，最小年从最小月开始，之后的年从一月开始
            if (selectYear.toString() == yearList[0]) {
                // 如果是两年中的第一年则不从一月开始

                for (i in minMonth..12) {
                    inflateMonthList(i)
                }
            } else {
                // 否则是最后一年的数据 从1月到currMonth月加入list
                for (i in 1..currMonth) {
                    inflateMonthList(i)
                }
            }
        }
        binding.wheelMonth.setEntries(monthList)
    }

    override fun initViews() {
        // The arguments must be read before the bounds are computed, and the month and day lists
        // must exist before their indexes are set below.
        parseIntent()
        initDataPicker()
        binding.tvTips.text = tips
        // 初始化年份时间
        binding.wheelYear.setEntries(yearList)
        // 初始化月份 日历数据
        updateMonthList()
        updateDayList()

        // 初始化选中下标
        binding.wheelYear.setCurrentIndex(selectYear - minYear)
        binding.wheelMonth.setCurrentIndex(monthIntList.indexOf(selectMonth))
        binding.wheelDay.setCurrentIndex(dayList.indexOf(selectDay.toString()))

        binding.wheelYear.setOnWheelChangedListener { _, _, newValue ->
            selectYear = yearList[newValue].toInt()
            updateMonthList()
            // After a year change the selection moves to the first month offered for that year.
            selectMonth = monthIntList[0]
            updateDayList()
        }
        binding.wheelMonth.setOnWheelChangedListener { _, _, newValue ->
            selectMonth = monthIntList[newValue]
            updateDayList()
            // Keeps the previous day if it still exists and otherwise pulls it to the nearest end
            // of the new list, e.g. 31 becomes 15 when only 1..15 is offered.
            selectDay = selectDay.coerceIn(dayList.first().toInt(), dayList.last().toInt())
            binding.wheelDay.setCurrentIndex(dayList.indexOf(selectDay.toString()))
        }
        binding.wheelDay.setOnWheelChangedListener { _, _, newValue ->
            selectDay = dayList[newValue].toInt()
        }

        binding.btnConfirm.setOnClickListener {
            val calendar = Calendar.getInstance()
            // clear() zeroes every field, milliseconds included, so the result is exactly local
            // midnight of the chosen day.
            calendar.clear()
            calendar.set(selectYear, selectMonth - 1, selectDay, 0, 0, 0)
            val timestamp = calendar.timeInMillis
            // The callback is optional; the dialog closes whether or not one is set.
            selectBirthdayCallback?.onDateSelected(timestamp, DateTimeUtils.formatWithPattern(timestamp, FormatPattern.YYYYMMDD))
            dismiss()
        }
    }

    /**
     * Receives the chosen day in epoch milliseconds and the same day formatted with the YYYYMMDD
     * pattern.
     */
    interface SelectBirthdayCallback {
        fun onDateSelected(timestamp: Long, date: String)
    }


    companion object {

        private const val EXTRA_INIT_DATE = "extra_init_date"
        private const val EXTRA_TIPS = "extra_tips"

        @JvmField
        val SIMPLE_NAME: String = WheelDatePickerDialogFragment::class.java.simpleName

        /** A picker starting on [initDate] (ms; 0 or less: today) with [tips] above the wheels. */
        fun newInstance(initDate: Long, tips: String?): WheelDatePickerDialogFragment =
            WheelDatePickerDialogFragment().apply {
                // The values go into the arguments Bundle so that parseIntent can read them back
                // in initViews.
                arguments = android.os.Bundle().apply {
                    putLong(EXTRA_INIT_DATE, initDate)
                    putString(EXTRA_TIPS, tips)
                }
            }

    }

}
