/*
 * Shows a row holding country tabs over a ViewPager2 of per-country room-list pages, with a button
 * that opens a country picker. Tab state (tab titles, picked countries, server countries, current
 * country) sits on the binder, so every view holder it creates shares it. bindData builds the tab
 * list from the item's countries, CountryPagerAdapter turns each code into a page fragment, and
 * TabLayoutMediator labels the tabs from it. A picked country either switches to its tab or is
 * inserted as a new tab. Page changes update the current country, notify the listener and refresh
 * the shown page.
 */
package com.lanlatix.weparty.room.roomlist.country

import com.lanlatix.weparty.room.databinding.LayoutCountryTabBinding as CountryTabBinding
import com.lanlatix.weparty.room.databinding.ItemSelectCountryBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import resource.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentStateAdapter as BindingFragmentStateAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListItem
import com.lanlatix.weparty.room.roomlist.country.selectcountry.SelectCountryContract
import com.lanlatix.weparty.room.roomlist.country.selectcountry.SelectCountryInput
import com.lanlatix.weparty.room.roomlist.country.selectcountry.SelectCountryResult
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import nestedscroll.NestedScrollViewModel

/**
 * Receives the host fragment, which owns the page fragments and view models, and the listener that
 * hears about each tab change.
 */
class CountryRoomListItemViewBinder(
    private val attachFragment: BaseFragment,
    private val listener: CountryTabSelectListener,
) : ItemViewBinder<RoomListItem, CountryRoomListItemViewBinder.ViewHolder>() {

    /**
     * Registered anew on each add-button click and unregistered once a result arrives.
     */
    private var countryListLauncher: ActivityResultLauncher<SelectCountryInput>? = null
    /**
     * Countries picked from the picker that were not already tabs, newest first, so they survive a
     * later rebuild in bindData.
     */
    private var allCountries = mutableListOf<String>()
    /**
     * Full server country list from the last bind; the picker offers its non-empty entries.
     */
    private var tabCountries: List<String> = ArrayList()
    /**
     * Country codes in tab order; positions here match pager positions.
     */
    private var tabTitles = mutableListOf<String>()
    /**
     * Set on every page change; bindData rebuilds the tabs only while it is empty.
     */
    private var selectedCountry = ""

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemSelectCountryBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RoomListItem) {
        holder.bindData(item)
    }

    inner class ViewHolder(binding: ItemSelectCountryBinding) : BindingViewHolder<ItemSelectCountryBinding>(binding) {
        private var viewModel: NestedScrollViewModel? = null

        private val pagerAdapter by lazy { CountryPagerAdapter() }

        /**
         * The adapter has to be on the pager before the mediator attaches, since TabLayoutMediator
         * needs an adapter when attach() is called.
         */
        init {
            setupViewPager()
            attachTabLayout()
            initViewModels()
        }

        private fun setupViewPager() {
            binding.viewPager.adapter = pagerAdapter
            binding.viewPager.registerOnPageChangeCallback(PageChangeCallback(this@CountryRoomListItemViewBinder, this))
        }

        private fun attachTabLayout() {
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
                configureTab(tab, position)
            }.attach()
        }

        private fun configureTab(tab: TabLayout.Tab, position: Int) {
            tab.setCustomView(R.layout.layout_country_tab)
            tab.customView?.let {
                val tabBinding = CountryTabBinding.bind(it)
                tabBinding.tvTab.text = pagerAdapter.getFragmentTag(position)
            }
        }

        private fun initViewModels() {
            // Keyed to the host fragment, so all holders share one NestedScrollViewModel instance.
            viewModel = ViewModelProvider(attachFragment, NewInstanceFactory()).get(NestedScrollViewModel::class.java)
            val roomListViewModel = ViewModelProvider(attachFragment, NewInstanceFactory()).get(RoomListViewModel::class.java)
            viewModel?.attachView(binding.root)
        }

        private fun showCountry(country: String?) {
            if (null == country) return

            // Inserting only unknown codes keeps item ids, which come from code hash codes, unique
            // across tabs.
            val tabIndex = tabTitles.indexOf(country)
            if (tabIndex != -1) {
                binding.viewPager.currentItem = tabIndex
            } else {
                // New countries go at tab 1, after the first server country. With tabs [A, X, B],
                // picking Y gives [A, Y, X, B].
                tabTitles.add(1, country)
                allCountries.add(0, country)
                pagerAdapter.updateCountries(tabTitles)
                // 等 ViewPager 处理完数据更新后再切到新加的标签
                binding.viewPager.post {
                    selectNewTab()
                }
            }
        }

        private fun selectNewTab() {
            // The posted call can run after the host view is gone, so the pager is left alone
            // then.
            if (!attachFragment.isViewCreated()) return

            binding.viewPager.currentItem = 1
        }

        fun bindData(data: RoomListItem) {
            if (selectedCountry == "") {
                val list = mutableListOf<String>()
                // At most the first 5 server countries are taken. With countries [A, B, C, D, E,
                // F] and allCountries [X], the result is [A, X, B, C, D, E]. An empty countries
                // list puts allCountries at index 0 instead.
                list.addAll(
                    data.countries.subList(
                        0,
                        5.coerceAtMost(data.countries.size)
                    )
                )
                // If the countries list is empty, the list is also empty, so the index is 0 and
                // allCountries starts the list.
                list.addAll(1.coerceAtMost(list.size), allCountries)
                tabTitles = list
                pagerAdapter.updateCountries(tabTitles)
                // Page 0 is refreshed only if its fragment already exists; otherwise
                // findPageFragment returns null.
                pagerAdapter.findPageFragment(0)?.goTopRefresh()
            }
            tabCountries = data.countries.toList()
            binding.btnAdd.setOnClickListener {
                onAddCountryClick(it)
            }
        }

        private fun onAddCountryClick(view: View) {
            val activity = attachFragment.activity ?: return
            // With one server country or none, there is nothing to pick, so the button does
            // nothing.
            if (tabCountries.size <= 1) return
            // Local value for the picker's default, meaning the code on the current page; it
            // shadows the binder field.
            val selectedCountry = tabTitles.getOrNull(binding.viewPager.currentItem) ?: ""
            countryListLauncher = activity.activityResultRegistry.register("SelectRoomListCountry", SelectCountryContract()) {
                onCountryPicked(it)
            }
            countryListLauncher?.launch(
                SelectCountryInput(
                    supportedCountries = ArrayList(tabCountries.filter { it.isNotEmpty() }),
                    defaultCountry = selectedCountry
                )
            )
        }

        private fun onCountryPicked(result: SelectCountryResult) {
            showCountry(result.country)
            // Frees the registry key so the next click can register it again.
            countryListLauncher?.unregister()
        }

        inner class CountryPagerAdapter : BindingFragmentStateAdapter(attachFragment) {
            private var countries: List<String> = ArrayList()

            override fun createFragment(position: Int): Fragment {
                // Falls back to an EmptyFragment when the router gives no CountryRoomListFragment.
                return createCountryFragment(countries[position]) ?: EmptyFragment()
            }

            private fun createCountryFragment(country: String): CountryRoomListFragment? {
                val fragment =
                    Router.getService("/room/country_room_list") as CountryRoomListFragment?
                fragment?.arguments = Bundle().apply {
                    putString("extra_country_code", country)
                }
                return fragment
            }

            /**
             * Reads the adapter's own copy, so edits to tabTitles show up only after
             * updateCountries.
             */
            override fun getItemCount(): Int = countries.size

            override fun getItemId(position: Int): Long {
                // Stable ids let FragmentStateAdapter keep existing page fragments when tabs are
                // inserted, as long as no codes are repeated.
                return countries[position].hashCode().toLong()
            }

            /**
             * Needed with custom ids so fragments for codes no longer in the list are removed.
             */
            override fun containsItem(itemId: Long): Boolean {
                return countries.any { it.hashCode().toLong() == itemId }
            }

            override fun getFragmentTag(position: Int): String {
                // An empty code is labelled with the common_all string; every other code gets its
                // country name.
                return if (countries[position] == "") {
                    ResourceUtils.getString(com.lanlatix.weparty.R.string.common_all)
                } else {
                    ProfileModule.getCountryName(countries[position])
                }
            }

            fun updateCountries(list: List<String>) {
                // Copies the list so later changes to the caller's list leave the pages as they
                // are until the next call.
                this.countries = list.toList()
                notifyDataSetChanged()
            }

            fun findPageFragment(position: Int) : CountryRoomListFragment? {
                if (!attachFragment.isAdded) return null
                // FragmentStateAdapter tags its fragments "f" plus the item id, so the lookup
                // finds the page fragment by its code's hash.
                return attachFragment.childFragmentManager.findFragmentByTag("f" + getItemId(position)) as CountryRoomListFragment?
            }
        }

        inner class PageChangeCallback(
            private val binder: CountryRoomListItemViewBinder,
            private val holder: ViewHolder,
        ) : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // An out-of-range position maps to an empty code.
                binder.selectedCountry = binder.tabTitles.getOrNull(position) ?: ""
                binder.listener.onCountryTabSelected(binder.selectedCountry)
                holder.pagerAdapter.findPageFragment(position)?.goTopRefresh()
                // The divider is hidden only on the last tab.
                if (binder.tabTitles.size != 0 && position == binder.tabTitles.size - 1) {
                    holder.binding.divideLine.visibility = View.GONE
                } else {
                    holder.binding.divideLine.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Called with the code of each newly selected tab, which may be empty.
     */
    fun interface CountryTabSelectListener {
        fun onCountryTabSelected(countryCode: String);
    }
}
