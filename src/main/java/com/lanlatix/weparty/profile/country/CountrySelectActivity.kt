/*
 * Shows a selectable list of countries with an optional hot section above the full list. Setup
 * binds the layout and registers one binder per row type on the adapter. Country data from the
 * view model is rebuilt into a single mixed list and replaces the adapter's items.
 */
package com.lanlatix.weparty.profile.country

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import statusbar.StatusBarHelper
import app.country.CountryViewModel
import com.lanlatix.weparty.profile.country.adapter.CountryItemBinder
import com.lanlatix.weparty.profile.country.adapter.CountrySectionBinder
import app.profile.binding.RecyclerListBinding
import app.profile.section.CountryInfo
import app.profile.section.CountrySectionItem
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.country.data.CountrySection
import com.lanlatix.weparty.profile.country.manager.countryManager
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory

class CountrySelectActivity : BaseActivity() {

    companion object {
        const val SELECTED_NONE = 0
    }

    /**
     * Inflated without a parent. The non-synchronized lazy suits access from the main thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RecyclerListBinding.bind(layoutInflater.inflate(R.layout.activity_country_select, null, false))
    }

    private val listAdapter by lazy { MultiTypeAdapter(null) }

    /**
     * The factory supplies the view model, which is scoped to this activity.
     */
    private val viewModel: CountryViewModel by viewModels {
        ProfileViewModelFactory()
    }

    override fun onInitComponents() {
        StatusBarHelper.applyStatusBar(this)    // 调整状态栏
        setContentView(binding.root)

        // Every object put into the list must be a CountryInfo or a CountrySectionItem, the two
        // registered classes.
        listAdapter.register(CountryInfo::class.java, CountryItemBinder(this))
        listAdapter.register(CountrySectionItem::class.java, CountrySectionBinder())
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@CountrySelectActivity)
        }
    }

    override fun onObserveViewModel() {
        viewModel.countryCodeLiveData.observe(this) {
            // 全部类表
            val list = mutableListOf<Any>()
            // 添加 "全部" 标头
            list.add(CountrySectionItem(CountrySection.ALL))
            // 热门类表
            val hotList = mutableListOf<Any>()

            // A hot country is added to both lists, so it appears twice on screen.
            it.forEach { model ->
                val name = model.name
                val code = model.iconUrl
                val countryPinyin = countryManager.findCountryName(model.name)
                val item = CountryInfo(code, name, countryPinyin)
                // 是否是热门
                if (model.hot == 1) {
                    hotList.add(item)
                }
                list.add(item)
            }
            // 添加热门标头
            if (hotList.size > 0) {
                hotList.add(0, CountrySectionItem(CountrySection.HOT))
            }
            // With three countries, one of them hot, the result is HOT, A, ALL, A, B, C: six rows.
            hotList.addAll(list)
            listAdapter.items = hotList
            // Every item is replaced, so the whole list is redrawn.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onInitViews() {
        // Results come back through the countryCodeLiveData observer.
        viewModel.load()
    }

}
