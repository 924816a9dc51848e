/*
 * Binds one region search result, which nests two vertical lists inside a single row: one of found
 * users and one of regions the user can change to. Each holder builds its own pair of multi-type
 * adapters and wires them to its RecyclerViews once, when the holder is created. Each bind only
 * submits new lists and rewrites the title texts. An empty source list becomes a single
 * EmptyItemData, so the nested list shows the shared empty placeholder. The SearchComp passed in
 * here goes to each holder's region row binder.
 */
package ralderex.search

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.search.R
import com.lanlatix.weparty.search.SearchComp
import com.lanlatix.weparty.search.adapter.region.ChangeRegionItemViewBinder
import com.lanlatix.weparty.search.adapter.region.SearchRegionResultItemViewBinder
import databinding.ItemSearchRegionResultBinding
import recycler.decoration.EdgeSpacingDecoration
import resource.ResourceUtils
import searchdata.EmptyItemData
import searchdata.RegionItemData
import searchdata.RegionUserItemData
import searchdata.SearchItem
import searchdata.SearchResultItemData

class SearchRegionAdapter(val comp: SearchComp) : ItemViewBinder<RegionUserItemData, SearchRegionAdapter.RegionViewHolder>() {

    inner class RegionViewHolder(
        binding: ItemSearchRegionResultBinding
    ): BindingViewHolder<ItemSearchRegionResultBinding>(binding) {

        /**
         * These adapters are created once per holder, so a recycled row reuses its adapters and
         * only receives new lists in onBindViewHolder.
         */
        val roomUserAdapter = MultiTypeListAdapter<SearchItem>().apply {
            register(EmptyItemData::class.java, SearchEmptyDelegate())
            register(SearchResultItemData::class.java, SearchRegionResultItemViewBinder())
        }

        val regionAdapter = MultiTypeListAdapter<SearchItem>().apply {
            register(EmptyItemData::class.java, SearchEmptyDelegate())
            register(RegionItemData::class.java, ChangeRegionItemViewBinder(comp))
        }

        /**
         * This runs once per holder. Doing it in onBindViewHolder would add another 8dp spacing
         * decoration on every rebind.
         */
        init {
            binding.rvRegions.apply {
                adapter = regionAdapter
                layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
                addItemDecoration(
                    EdgeSpacingDecoration(ScreenUtil.dpToPx(8F))
                )
            }
            binding.rvResult.apply {
                adapter = roomUserAdapter
                layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
                addItemDecoration(
                    EdgeSpacingDecoration(ScreenUtil.dpToPx(8F))
                )
            }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = RegionViewHolder(
        ItemSearchRegionResultBinding.inflate(inflater, parent, false)
    )

    override fun onBindViewHolder(holder: RegionViewHolder, item: RegionUserItemData) {
        val binding = holder.binding
        val regionUsers = item.userRes
        if (regionUsers.roomUserInfos.isEmpty()) {
            holder.roomUserAdapter.submitList(listOf(EmptyItemData))
        } else {
            // Each user info becomes its own result row, and submitList replaces whatever the
            // nested list held before.
            val dataList = regionUsers.roomUserInfos.map { SearchResultItemData(it) }
            holder.roomUserAdapter.submitList(dataList)
        }

        // The counts are turned into strings first so that the same text can be searched for again
        // inside the formatted title.
        val changedCount = regionUsers.changedNum.toString()
        val totalCount = regionUsers.totalNum.toString()
        val changedCountHint = ResourceUtils.getString(R.string.search_change_region_title, changedCount, totalCount)
        binding.tvChangeRegionTitle.text = SpannableStringBuilder(changedCountHint).apply {
            // indexOf returns the first occurrence, for example the first "3" in the title when
            // changedNum is 3. It returns -1 when the formatted text does not contain the count,
            // and then no color is applied.
            val changedCountIndex = this.indexOf(changedCount)
            if (changedCountIndex >= 0) {
                setSpanSafely(ForegroundColorSpan(
                    ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF00E0D7)),
                    changedCountIndex, changedCountIndex + changedCount.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvCurRegion.text = regionUsers.region

        if (regionUsers.regionInfos.isEmpty()) {
            holder.regionAdapter.submitList(listOf(EmptyItemData))
        } else {
            // Each region row also receives the shared change counts and closeTs, so every row
            // carries the same values that the title shows.
            val dataList = regionUsers.regionInfos.map {
                RegionItemData(it, regionUsers.changedNum, regionUsers.totalNum, regionUsers.closeTs)
            }
            holder.regionAdapter.submitList(dataList)
        }
    }
}
