/*
 * Shows a bottom-sheet dialog listing countries to pick from, filtered by a search box, and
 * reports the picked country through a view model shared with the host activity. loadData builds
 * the list once from countryCodes, gives each entry a device-locale name, sorts it and caches it
 * in the view model, so later openings reuse the cache. Both loading and SearchWatcher write lists
 * into countryListLiveData, and observeViewModel feeds each list to the adapter. Keyboard changes
 * resize the dialog between full height and three quarters of the screen.
 */
package com.lanlatix.weparty.account.login.countryselect

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.SlideBottomDialogFragment
import com.lanlatix.frame.commonui.widget.SlideLayout
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.setValue
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.account.R
import app.account.ui.ListSlideBinding
import com.lanlatix.weparty.account.login.countryselect.data.Country
import com.lanlatix.weparty.account.login.countryselect.data.countryCodes
import app.countryselect2.CountryAdapter
import app.countryselect.CountrySelectCallback
import countryviewmodel.CountrySelectViewModel
import keyboard.SoftKeyboardListener
import app.common.base.lazyNone as fastLazy
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Locale

class CountrySelectFragment : SlideBottomDialogFragment(R.layout.fragment_country_select), CountrySelectCallback,
    SoftKeyboardListener.OnKeyboardChangeListener {
    private var keyboardChangeListener: SoftKeyboardListener? = null
    private val binding: ListSlideBinding by viewBinding(ListSlideBinding::bind)

    private val adapter: MultiTypeAdapter by fastLazy { MultiTypeAdapter(null) }
    /**
     * Scoped to the activity, so the cached countries and the selected country outlive this dialog
     * and are shared with anything else that uses the same activity's view model.
     */
    private val countrySelectViewModel: CountrySelectViewModel by viewModels(ownerProducer = { requireActivity() })

    override val searchKeyword: String
        get() = binding.searchEdit.text.toString()

    override fun getHeight(): Int {
        // For example, a 2000 px screen gives 1500 px; the result is truncated, not rounded.
        return (ScreenUtil.getScreenHeight() * 0.75).toInt()
    }

    override fun initViews() {
        super.initViews()
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(Country::class.java, CountryAdapter(this))
        binding.list.adapter = adapter
        binding.searchEdit.addTextChangedListener(SearchWatcher(this))
    }

    override fun loadData() {
        super.loadData()
        val countrySelectViewModel = countrySelectViewModel
        val liveData = countrySelectViewModel.countryListLiveData
        // A non-empty cache means the list was already built and sorted, so it is republished as
        // it is.
        if (countrySelectViewModel.countries.isNotEmpty()) {
            liveData.setValue(countrySelectViewModel.countries, force = true)
        } else {
            val list = countryCodes.entries.map { entry ->
                val country = entry.value
                // Starts from the stored name, so that name is kept whenever the platform returns
                // an empty display name for the code.
                country.localeName = country.countryName
                val code = country.countryCode
                val displayCountry = Locale("", code).displayCountry
                if (displayCountry.isNotEmpty()) {
                    country.localeName = displayCountry
                }
                // These regions are listed together with the name of China
                if ("TW" == code || "MO" == code || "HK" == code) {
                    // For these three codes, localeName is prefixed with CN's display name and
                    // countryName with CN's stored name, each joined by "/", so searches for
                    // either part still match.
                    val chinaDisplayName = Locale("", "CN").displayCountry
                    if (chinaDisplayName.isNotEmpty()) {
                        country.localeName = chinaDisplayName + "/" + country.localeName
                    }
                    country.countryName = countryCodes["CN"]?.countryName + "/" + country.countryName
                }
                country
            }
            // sortedBy compares the strings with plain String ordering, not with locale-aware
            // collation.
            countrySelectViewModel.countries = list.sortedBy { it.localeName }.toMutableList()
            liveData.setValue(countrySelectViewModel.countries, force = true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        super.observeViewModel()
        countrySelectViewModel.countryListLiveData.observe(this) {
            adapter.items = it
            // Each emission replaces the whole list, so a full refresh is used instead of
            // item-level updates.
            adapter.notifyDataSetChanged()
        }
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is only created for an Activity context, and it is reused if onAttach runs
        // again before onDetach.
        if (context is Activity) {
            if (keyboardChangeListener == null) {
                keyboardChangeListener = SoftKeyboardListener(context)
            }
            keyboardChangeListener?.listener = this
        }
    }

    /**
     * Delegating TextWatcher to a do-nothing proxy means only afterTextChanged needs overriding;
     * beforeTextChanged and onTextChanged fall through to the proxy.
     */
    private class SearchWatcher(private val fragment: CountrySelectFragment) : TextWatcher by inlineProxy() {


        override fun afterTextChanged(editable: Editable) {
            val countrySelectViewModel = fragment.countrySelectViewModel
            val keyword = editable.toString()
            val keywordLength = keyword.length
            val liveData = countrySelectViewModel.countryListLiveData
            if (keywordLength == 0) {
                // An empty box restores the full cached list, not the last filtered one.
                liveData.setValue(countrySelectViewModel.countries, force = true)
            } else {
                // The keyword is lowered twice so that each name is compared under the same casing
                // rule that was used to lower it.
                val keywordDefaultLocale = keyword.lowercase(Locale.getDefault())
                val keywordUSLocale = keyword.lowercase(Locale.US)
                val list = mutableListOf<Country>()
                for (item in countrySelectViewModel.countries) {
                    val countryName = item.localeName.lowercase(Locale.getDefault())
                    // A country matches when its localized name contains the keyword, so
                    // "kingdom" finds "United Kingdom".
                    var isSelected = countryName.contains(keywordDefaultLocale)
                    if (!isSelected) {
                        val englishName = item.countryName.lowercase(Locale.US)
                        isSelected = englishName.contains(keywordUSLocale)
                    }
                    if (!isSelected) {
                        // Area codes are matched last, so typing "1" keeps every country whose
                        // area code contains a 1, even if its name does not.
                        isSelected = item.areaCode.contains(keywordUSLocale)
                    }
                    if (isSelected) {
                        list.add(item)
                    }
                }
                // The result keeps the sorted order of the cache, because it is filled by walking
                // that list in order.
                liveData.setValue(list, force = true)
            }
        }
    }

    override fun onCountrySelect(country: Country) {
        val countrySelectViewModel = countrySelectViewModel
        // The selection is published before dismiss, so the activity-scoped observers receive it
        // even though this dialog then goes away.
        countrySelectViewModel.selectedCountryLiveData.setValue(country, force = true)
        dismiss()
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        keyboardChangeListener?.detach()
        // Clearing the field makes the next onAttach build a fresh listener instead of reusing a
        // detached one.
        keyboardChangeListener = null
    }

    override fun onKeyboardChange(isShow: Boolean, height: Int) {
        if (isShow) {
            // With the keyboard up, the dialog takes the full height so the list stays visible
            // above it; hiding the keyboard restores getHeight().
            setDialogAttributes(ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            setDialogAttributes(getHeight())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootView.setNestedScrollHandler(object : SlideLayout.ScrollInterceptor {
            override fun shouldDeferToChild(): Boolean {
                // This is true while the list is not at its top, so nested scrolling goes to the
                // list until it has scrolled back up.
                return binding.list.canScrollVertically(-1)
            }
        })
    }
}

/** Creates an instance of [T] whose methods do nothing. */
private inline fun <reified T : Any> inlineProxy(): T {
    val javaClass = T::class.java
    // Every call on the proxy returns Unit and does nothing, which fits TextWatcher because its
    // methods return void.
    return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(javaClass), InvocationHandler { _, _, _ -> Unit }) as T
}
