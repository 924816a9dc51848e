/*
 * Shows the country codes from the launch intent in a three-column grid, marks the preselected
 * one, and returns the tapped code as the activity result. Router.inject fills the two public
 * fields that onObserveViewModel turns into SelectCountryData rows. A tap in CountryItemViewBinder
 * calls selectCountry, which updates those rows, sets the result and closes the screen.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

import com.lanlatix.weparty.room.databinding.ActivitySelectRoomListCountryBinding
import country.SelectCountryData
import statusbar.StatusBarHelper

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router

class SelectRoomListCountryActivity : BaseActivity() {

    // Filled from the launch intent by SelectRoomListCountryActivity_IBinder
    @JvmField
    var countryList: List<String>? = null

    @JvmField
    var selectedCountryCode: String? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySelectRoomListCountryBinding.inflate(layoutInflater) }
    private val listAdapter by lazy { MultiTypeListAdapter<SelectCountryData>() }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onInitComponents() {
        StatusBarHelper.setTransparent(this)
        setContentView(binding.root)
        listAdapter.register(SelectCountryData::class.java, CountryItemViewBinder(this))
        with(binding.rvCountry) {
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            // With no item animator, notifyItemChanged redraws a row without a change animation.
            itemAnimator = null
        }
    }

    override fun onObserveViewModel() {
        // A null list leaves the adapter empty. A row is selected only when its code equals
        // selectedCountryCode exactly, so a null code selects no row.
        countryList?.let { countryList ->
            listAdapter.submitList(countryList.map { SelectCountryData(it, it == selectedCountryCode) })
        }
    }

    /**
     * Changes isSelected on the existing rows and notifies only the rows that changed. If A is
     * selected and B is tapped, both positions are notified. If A is tapped again, only A's
     * position is notified.
     */
    fun selectCountry(countryCode: String) {
        val changedPositions = ArrayList<Int>()
        listAdapter.items.forEachIndexed { index, data ->
            if (data is SelectCountryData) {
                if (data.countryCode == countryCode) {
                    data.isSelected = true
                    changedPositions.add(index)
                } else if (data.isSelected) {
                    data.isSelected = false
                    changedPositions.add(index)
                }
            }
        }
        changedPositions.forEach { listAdapter.notifyItemChanged(it) }
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("result_extra_selected_country", countryCode)
        })
        finish()
    }
}
