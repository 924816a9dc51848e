/*
 * Runs a search screen. It wires the search box, the back, clear and submit buttons, a flow of
 * saved history words, and a list with result, empty and region rows. Typing or tapping a history
 * word calls performSearch. That method saves the keyword into the comma-joined history and asks
 * the activity-level SearchViewModel for results. Results come back through the userSearchResults
 * observer, which fills searchResults and calls updateDisplay. updateDisplay rebuilds the list
 * from searchResults and regionUser and sets the tip and layout visibility. searchType chooses the
 * hint, the row button, the add button (type 1), and the empty-page action and region flag (type
 * 3).
 */
package com.lanlatix.weparty.search

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2 as ApiResult
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.text.FlowAdapter
import com.lanlatix.frame.ext.subListSafe as safeSubList
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.util.AppUtil
import keyboard.hideKeyboard
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.SearchResultItem
import com.lanlatix.weparty.search.adapter.SearchItemRightBtnType
import com.lanlatix.weparty.search.datasource.local.SearchLocalService
import com.lanlatix.weparty.search.viewmodel.SearchViewModel
import edittext.bindDebounce
import resource.ResourceUtils
import ralderex.search.SearchEmptyDelegate
import ralderex.search.SearchRegionAdapter
import ralderex.search.SearchResultViewBinder
import searchdata.RegionUserItemData as RegionUserItem
import searchdata.EmptyItemData as SearchEmptyItem
import searchdata.SearchItemDiffCallback
import searchdata.SearchItem as SearchListItem
import searchdata.SearchResultItemData
import searchview.SearchBinding
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.R as CommonUiR
import com.lanlatix.weparty.R as AppR

/**
 * selectCallback receives the uids of the result rows when submitSearch runs. backCallback being
 * non-null is what makes the back button visible.
 */
class SearchComp constructor(
    lifecycleOwner: LifecycleOwner,
    val binding: SearchBinding,
    val searchType: Int,
    private val tipText: String?,
    private val buttonText: String?,
    val backCallback: (() -> Unit)?,
    private val selectCallback: ((longArray: LongArray) -> Unit)?
) : ViewComponent(lifecycleOwner) {

    private val viewModel by activityViewModels<SearchViewModel>()
    /**
     * The value may be null. Every use goes through a null check, so the profile-driven parts
     * (region change, the hasData flag) are skipped when it is null.
     */
    val profileViewModelLazy = lazyNone { ProfileModule.observeUserAlias(requireActivity()) }
    private val profileViewModel by profileViewModelLazy
    val adapter by lazyNone { MultiTypeListAdapter(SearchItemDiffCallback()) }
    val searchResults = ArrayList<SearchResultItem>()
    /**
     * Set by ChangeRegionSearchClickHandler on a successful region search. When non-null, it is
     * appended as the last list row.
     */
    var regionUser: RegionUserRes? = null
    /**
     * A scratch list that updateDisplay rebuilds each time. The adapter only ever receives a copy
     * of it.
     */
    private val displayItems = ArrayList<SearchListItem>()
    /**
     * Assigned in onCreate. performSearch writes to it, so no search may run before onCreate.
     */
    private lateinit var historyAdapter: FlowAdapter<String>

    override fun onCreate() {
        super.onCreate()

        // 1. 顶部控件绑定
        binding.etSearch.bindDebounce(200)
        if(backCallback != null) {
            binding.ivBack.show()
            binding.ivBack.setOnClickListener(SearchCancelClickListener(this))
        } else {
            binding.ivBack.hide()
        }
        binding.searchInputView.setOnClickListener(SearchInputClickListener(this))
        // Type 2 and type 1 each get their own hint. Every other type, including 3 and 4, gets the
        // combined user-or-room hint.
        binding.hintText.setText(
            when(searchType) {
                2 -> ResourceUtils.getString(AppR.string.common_enter_id)
                1 -> ResourceUtils.getString(R.string.search_enter_user_id)
                else -> ResourceUtils.getString(R.string.search_enter_user_room_id)
            }
        )

        // 2. 搜索框
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.clearButton.setOnClickListener(SearchClearClickListener(this))
        binding.submitButton.setOnClickListener(SubmitClickListener(this))
        binding.searchHistoryClear.setOnClickListener(ClearSearchClickListener(this))

        // 3. RecyclerView
        val layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // Sets the button shown on each result row: 2 adds, 1 removes, 4 invites, and any other
        // type shows none.
        val rightBtnType = when(searchType) {
            2 -> SearchItemRightBtnType.Add
            1 -> SearchItemRightBtnType.Remove
            4 -> SearchItemRightBtnType.Invite
            else -> SearchItemRightBtnType.None
        }
        adapter.register(SearchResultItemData::class.java, SearchResultViewBinder(rightBtnType, this))
        adapter.register(SearchEmptyItem::class.java, SearchEmptyDelegate())
        adapter.register(RegionUserItem::class.java, SearchRegionAdapter(this))
        binding.recyclerView.adapter = adapter

        // 4. 历史记录：读取本地保存的搜索记录展示，点击记录直接搜索
        historyAdapter = FlowAdapter(
            R.layout.item_search_history_word,
            emptyList(),
            { layout: View, item: String, _: Int ->
                layout.findViewById<AppCompatTextView>(R.id.search_text)?.text = item
            },
            { _: View, item: String, _: Int ->
                binding.etSearch.setText(item)
                performSearch(item)
            },
            R.layout.item_search_history_expand,
            expandInterceptor = { expand: View, isExpanded: Boolean ->
                expand.findViewById<AppCompatTextView>(R.id.search_img_expand)?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (isExpanded) R.drawable.search_expand else R.drawable.search_shrink,
                    0
                )
                false
            }
        )
        binding.searchHistoryFlow.setAdapter(historyAdapter)
        // History is saved as one comma-joined string. Empty pieces are dropped, so "a,,b" gives
        // [a, b] and an empty string gives no history.
        val historyList = SearchLocalService.searchHistoryRecords.split(",").filter { it.isNotEmpty() }.toMutableList()
        if(historyList.isEmpty()) {
            hideHistory()
        } else {
            showHistory()
            historyAdapter.items = historyList
            historyAdapter.populate()
        }

        // 5. add按钮 还有顶部的文案
        if(searchType == 1) {
            binding.addButton.setOnClickListener(ActionClickListener(this))

            if (tipText != null) {
                binding.addTip.text = tipText
            }

            // An empty buttonText keeps the button's default label, just as a null one does.
            if (buttonText != null && buttonText.isNotEmpty()) {
                binding.addButton.text = buttonText
            }
        }

        // 6. 在搜索没结果后 空结果页点击事件
        if(searchType == 3) {
            binding.emptyLayout.addButton.setOnClickListener(SearchClickListener(this))
        }

        // 7. 结果监听
        viewModel.userSearchResults.observe(this) {
            // The arrival of a result ends the isSearching guard that performSearch set. A null
            // list counts as no results.
            isSearching = false
            hideHistory()
            searchResults.clear()
            searchResults.addAll(it ?: emptyList())
            updateDisplay()
        }

        // 8. 用户的数据变化
        profileViewModel?.countryName?.observe(viewLifecycleOwner) {
            hasData = it
        }

        if(3 == searchType) {
            profileViewModel?.loadList()?.observe(viewLifecycleOwner) {
                hasData = it
            }
        }

    }

    /**
     * Set to true in performSearch and cleared only when userSearchResults emits. While it is
     * true, further searches are ignored.
     */
    var isSearching = false

    private var hasData = false

    /**
     * Posted by ChangeRegionSearchClickHandler after a successful region search.
     */
    val refreshTask = ChangeRegionCountdownTask(this)

    /**
     * Copied from the region result in ChangeRegionSearchClickHandler.
     */
    var closeTs: Long = 0

    /** The region countdown runs while the page is alive and a region result is shown. */
    fun isCountdownActive(): Boolean = isFinishedOrDetached() && regionUser != null

    /** The region search's answer (SearchClickListener): shows the region's users and regions. */
    fun onChangeRegionSearchClick(result: ApiResult<RegionUserRes>) = ChangeRegionSearchClickHandler(this).invoke(result)

    /** An Observer that hands each value to a function (a member reference of the component). */
    class FunctionWrapper<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = function(value)
    }

    /**
     * An empty region returns before any dialog is shown. Otherwise the loading dialog is closed
     * on every path: when the result arrives, or at once if there is no profile view model.
     */
    fun onChangeRegion(region: String) {
        if(region.isEmpty()) {
            return
        }
        (activity as? BaseActivity)?.showLoadingDialog()
        val profileViewModel = this.profileViewModel
        if(profileViewModel != null) {
            profileViewModel.queryByKeyword(region).observe(viewLifecycleOwner) {
                (activity as? BaseActivity)?.dismissLoadingDialog()
                when(it) {
                    is ApiResult.Failed -> {
                        // A no-permission server code gets a specific tip instead of the generic
                        // error toast.
                        if(it.error.serverCode == ServerCode.NO_PERMISSION.code) {
                            ToastUtils.show(AppR.string.profile_change_region_disable_tips, 0)
                        } else {
                            ToastUtils.showError(it)
                        }
                    }
                    is ApiResult.Success -> {
                        ToastUtils.show(CommonUiR.string.common_success, 0)
                        // After a successful region change the app is restarted.
                        AppUtil.restartApp()
                    }
                }
            }
        } else {
            (activity as? BaseActivity)?.dismissLoadingDialog()
        }
    }

    /**
     * Works in three steps: add tip and button visibility (type 1 only), empty or result layout
     * (type 3 only), then the list rows. For example, two results plus a regionUser give three
     * rows: two result rows followed by one region row.
     */
    fun updateDisplay() {
        when(searchType) {
            1 -> {
                if(searchResults.isEmpty()) {
                    binding.addTip.hide()
                    binding.addButton.hide()
                } else {
                    binding.addTip.show()
                    binding.addButton.show()
                }
            }
            else -> {
                binding.addTip.hide()
                binding.addButton.hide()
            }
        }

        if(3 == searchType) {
            // When hasData is false, both layouts are hidden whatever regionUser holds.
            if(hasData) {
                if(regionUser == null) {
                    binding.emptyLayout.root.show()
                    binding.resultLayout.root.hide()
                } else {
                    binding.emptyLayout.root.hide()
                    binding.resultLayout.root.show()
                }
            } else {
                binding.emptyLayout.root.hide()
                binding.resultLayout.root.hide()
            }
        } else {
            binding.emptyLayout.root.hide()
            binding.resultLayout.root.hide()
        }

        displayItems.clear()
        if(searchResults.isEmpty()) {
            // The empty placeholder row is added even when a region row follows it.
            displayItems.add(SearchEmptyItem)
        } else {
            displayItems.addAll(searchResults.map { SearchResultItemData(it) })
        }
        if(regionUser != null) {
            displayItems.add(RegionUserItem(regionUser!!))
        }
        // A copy is submitted because displayItems is cleared and refilled on the next call.
        adapter.submitList(displayItems.toList())
    }

    fun showHistory() {
        binding.searchHistoryFlow.show()
        binding.searchRecordTv.show()
        binding.searchHistoryClear.show()
    }

    fun hideHistory() {
        binding.searchHistoryFlow.hide()
        binding.searchRecordTv.hide()
        binding.searchHistoryClear.hide()
    }

    fun invite(itemData: SearchResultItemData) {
        viewModel.singleResult.setLiveValue(itemData.item, true)
    }

    /**
     * Type 2 treats the whole input as one keyword. Other types split on the Latin or Arabic
     * semicolon and trim each piece, so "a; b؛c" gives [a, b, c].
     */
    fun splitKeywords(s: String): List<String> {
        if(searchType == 2) {
            return listOf(s.trim())
        }
        return s.split(";", "؛").map { it.trim() }
    }

    fun performSearch(s: String?) {
        // A blank input such as "  " passes this check. The history is left alone, but the search
        // still runs.
        if (isSearching || s.isNullOrEmpty()) {
            return
        }
        isSearching = true

        val keyword = s.trim()
        if(keyword.isNotEmpty()) {
            var value = SearchLocalService.searchHistoryRecords
            // Moves the keyword to the front and removes its older copy. For example, history
            // "b,a" plus a search for "a" saves "a,b". Only the first 10 entries are saved.
            val list = value.split(",").filter { it.isNotEmpty() }.toMutableList()
            list.remove(keyword)
            list.add(0, keyword)
            value = list.safeSubList(0, 10).joinToString(",")
            SearchLocalService.searchHistoryRecords = value
            historyAdapter.items = list
            historyAdapter.populate()
        }
        // The untrimmed input is passed on, because splitKeywords trims each piece itself.
        viewModel.searchUsers(searchType, splitKeywords(s))
        binding.etSearch.clearFocus()
        binding.etSearch.hideKeyboard()
    }

    fun submitSearch() {
        // Only result rows are kept, so the empty placeholder and the region row are left out. The
        // rows are read from the adapter's current list, meaning what is on screen.
        val results = adapter.items.mapNotNull { it as? SearchResultItemData }
        selectCallback?.invoke(results.map { it.item.uid }.toLongArray())
        viewModel.searchResults.setLiveValue(results.map { it.item }, true)
    }

}
