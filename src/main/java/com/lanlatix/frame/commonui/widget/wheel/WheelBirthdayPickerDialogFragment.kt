/*
 * A bottom-sheet picker with three wheels (year, month, day) that limits choices to dates at least
 * 18 years and one day before today and reports the chosen date through SelectBirthdayCallback.
 * onCreate reads the arguments and builds the year list, and initViews seeds the wheels from the
 * passed timestamp. The wheel listeners keep the month and day lists in step with the selected
 * year and month. Every report goes through onDaySelected, which writes into the shared
 * selectedCalendar that updateMonthList and updateDayList also move.
 */
package com.lanlatix.frame.commonui.widget.wheel

import android.os.Bundle
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.FragmentBirthdayPickerBinding
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.util.formatDate
import resource.ResourceUtils
import app.ui.visibility.hide as toHide
import java.util.Calendar

/**
 *
 * 生日选择弹窗
 * @see [com.lanlatix.frame.commonui.R.layout.fragment_birthday_picker]
 */
class WheelBirthdayPickerDialogFragment : BottomDialogFragment(R.layout.fragment_birthday_picker) {

    companion object {
        private const val KEY_BIRTHDAY = "key_birthday"
        private const val KEY_MODE = "key_mode"
        private const val KEY_NO_BACKGROUND = "key_no_background"
        const val MODE_SELECT = 0   // 需要点击确认以选中
        const val MODE_SCROLL = 1   // 滚动时自动选中
        /**
         * All three values travel in the arguments Bundle, so onCreate can read them back; a
         * birthday of zero or less falls back to the current time there.
         */
        fun newInstance(mode: Int, noBackground: Boolean, birthday: Long): WheelBirthdayPickerDialogFragment {
            val fragment = WheelBirthdayPickerDialogFragment()
            fragment.arguments = Bundle().apply {
                putLong(KEY_BIRTHDAY, birthday)
                putInt(KEY_MODE, mode)
                putBoolean(KEY_NO_BACKGROUND, noBackground)
            }
            return fragment
        }
        // 18岁
        private const val AGE_LIMIT = 18
        private const val AGE_LIMIT_OFFSET = 1
    }

    private val binding: FragmentBirthdayPickerBinding by viewBindings(FragmentBirthdayPickerBinding::bind)
    private val yearList = mutableListOf<String>()
    private var displayMonthList = mutableListOf<String>()
    private val dayList = mutableListOf<String>()
    /**
     * Holds all twelve localized month names; updateMonthList shows either the full list or a
     * leading slice of it.
     */
    private val monthList = mutableListOf<String>().apply {
        this.add(ResourceUtils.getString(R.string.commonui_january))
        this.add(ResourceUtils.getString(R.string.commonui_february))
        this.add(ResourceUtils.getString(R.string.commonui_march))
        this.add(ResourceUtils.getString(R.string.commonui_april))
        this.add(ResourceUtils.getString(R.string.commonui_may))
        this.add(ResourceUtils.getString(R.string.commonui_june))
        this.add(ResourceUtils.getString(R.string.commonui_july))
        this.add(ResourceUtils.getString(R.string.commonui_august))
        this.add(ResourceUtils.getString(R.string.commonui_september))
        this.add(ResourceUtils.getString(R.string.commonui_october))
        this.add(ResourceUtils.getString(R.string.commonui_november))
        this.add(ResourceUtils.getString(R.string.commonui_december))
    }
    private var birthdayTimestamp = System.currentTimeMillis() // 传入的生日时间戳

    private var nowYear = 0

    /**
     * Shared scratch calendar: the list updaters move its year, month and day, and onDaySelected
     * overwrites it before reading its millis.
     */
    private val selectedCalendar: Calendar = Calendar.getInstance()

    private var mode = MODE_SELECT
    private var noBackground = false

    // 在该UI组件中选择的birthday
    private var selectYear = 0
    /**
     * One-based month, so wheel index 0 maps to 1 and Calendar needs selectMonth - 1.
     */
    private var selectMonth = 0
    private var selectDay = 0
    /**
     * Recomputed from the clock on every read: it goes back 18 years, then one more day. This is
     * the latest date any wheel can offer.
     */
    private val maxCalendar: Calendar
        get() {
            return Calendar.getInstance().apply {
                this.add(Calendar.YEAR, -AGE_LIMIT) // -18
                this.add(Calendar.DATE, -1) // -1天
            }
        }

    override fun getDimAmount(): Float = 0.2f

    /**
     * 是否为自动滚动选中模式
     */
    private fun isScrollMode() = mode == MODE_SCROLL

    override fun initViews() {
        super.initViews()
        val currentCalendar = Calendar.getInstance()
        currentCalendar.timeInMillis = birthdayTimestamp
        // yearList.size equals maxYear - 1969, so this reduces to birthYear - 1970; for example,
        // 1975 gives index 5.
        var currentYearIndex = yearList.size - maxCalendar.get(Calendar.YEAR) + currentCalendar.get(Calendar.YEAR) - 1
        // A birthday later than the allowed maximum is clamped to that maximum and to the last
        // year entry.
        if (birthdayTimestamp > maxCalendar.timeInMillis) {
            currentCalendar.timeInMillis = maxCalendar.timeInMillis
            currentYearIndex = yearList.size - 1
        }
        selectYear = currentCalendar.get(Calendar.YEAR)
        selectMonth = currentCalendar.get(Calendar.MONTH) + 1
        selectDay = currentCalendar.get(Calendar.DAY_OF_MONTH)

        // 初始化wheel
        binding.wheelYear.setEntries(yearList)
        // The month and day entries must be trimmed for the selected year and month before the
        // indexes below are set on them.
        updateMonthList()
        updateDayList()
        binding.wheelYear.setCurrentIndex(currentYearIndex)
        binding.wheelMonth.setCurrentIndex(selectMonth - 1)
        binding.wheelDay.setCurrentIndex(selectDay - 1)
        // The index maps back to a year by adding 1970, which matches the start of yearList. Month
        // and day lists are then rebuilt, because the last allowed year can hold fewer months and
        // days.
        binding.wheelYear.setOnWheelChangedListener { wheel, oldIndex, newIndex ->
            // 年份列表从1970年开始
            selectYear = newIndex + 1970
            updateMonthList()
            updateDayList()
            if (isScrollMode()) {
                onDaySelected()
            }
        }
        binding.wheelMonth.setOnWheelChangedListener { wheel, oldIndex, newIndex ->
            selectMonth = newIndex + 1
            updateDayList()
            if (isScrollMode()) {
                onDaySelected()
            }
        }
        binding.wheelDay.setOnWheelChangedListener { wheel, oldIndex, newIndex ->
            selectDay = newIndex + 1
            if (isScrollMode()) {
                onDaySelected()
            }
        }
        // In select mode, this button is the only path that reports a date to the callback.
        binding.btnConfirm.setOnClickListener {
            onDaySelected()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // Scroll mode has no confirm step, so the buttons are hidden and the initial date is
        // reported once right away.
        if (isScrollMode()) {
            binding.btnCancel.toHide()
            binding.btnConfirm.toHide()
            // 默认滚动一次
            onDaySelected()
        }
        if (noBackground) {
            // Resource id 0 removes the root view's background.
            binding.root.setBackgroundResource(0)
        }
    }

    /**
     * set(year, month, day) leaves the time-of-day fields of selectedCalendar unchanged, so the
     * reported millis keep whatever hour and minute it already held.
     */
    private fun onDaySelected() {
        selectedCalendar.set(selectYear, selectMonth - 1, selectDay)
        selectBirthdayCallback?.onBirthdaySelected(selectedCalendar.timeInMillis, selectedCalendar.timeInMillis.formatDate())
    }

    /**
     * 选中生日回调
     */
    private var selectBirthdayCallback: SelectBirthdayCallback? = null

    fun setSelectBirthdayCallback(callback: SelectBirthdayCallback?) {
        selectBirthdayCallback = callback
    }

    fun interface SelectBirthdayCallback {
        fun onBirthdaySelected(timeMillis: Long, dateText: String)
    }

    /**
     * Offers 1 up to the month's real length, or only up to maxCalendar's day when the selected
     * month is the last allowed month.
     */
    private fun updateDayList() {
        selectedCalendar.set(Calendar.YEAR, selectYear)
        selectedCalendar.set(Calendar.MONTH, selectMonth - 1)
        // The day is reset to 1 before getActualMaximum runs. A left-over day of 31 would
        // otherwise roll a February into March and give the wrong length.
        selectedCalendar.set(Calendar.DATE, 1)
        dayList.clear()
        if (maxCalendar.get(Calendar.YEAR) == selectYear && maxCalendar.get(Calendar.MONTH) == selectMonth - 1) {
            for (i in 1..maxCalendar.get(Calendar.DAY_OF_MONTH)) {
                dayList.add(i.toString())
            }
        } else {
            for (i in 1..selectedCalendar.getActualMaximum(Calendar.DATE)) {
                dayList.add(i.toString())
            }
        }
        binding.wheelDay.setEntries(dayList)
    }

    /**
     * In the last allowed year, only January through maxCalendar's month are shown; if that month
     * is May (index 4), subList(0, 5) yields five names.
     */
    private fun updateMonthList() {
        selectedCalendar.set(Calendar.YEAR, selectYear)
        selectedCalendar.set(Calendar.MONTH, selectMonth - 1)
        if (maxCalendar.get(Calendar.YEAR) == selectYear) {
            displayMonthList = monthList.subList(0, maxCalendar.get(Calendar.MONTH) + 1)
        } else {
            displayMonthList = monthList
        }
        binding.wheelMonth.setEntries(displayMonthList)
    }

    /**
     * Arguments are read here, before initViews uses yearList, birthdayTimestamp and mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            birthdayTimestamp = it.getLong(KEY_BIRTHDAY)
        }
        if (birthdayTimestamp <= 0L) {
            birthdayTimestamp = System.currentTimeMillis()
        }
        nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val twentyYear = maxCalendar.get(Calendar.YEAR)
        val beginYear = 1970
        // The years run inclusively from 1970 to the latest allowed year, so the last index is
        // always the maximum year.
        for (i in beginYear..twentyYear) {
            yearList.add(i.toString())
        }
        mode = arguments?.getInt(KEY_MODE) ?: MODE_SELECT
        noBackground = arguments?.getBoolean(KEY_NO_BACKGROUND) ?: false
    }
}
