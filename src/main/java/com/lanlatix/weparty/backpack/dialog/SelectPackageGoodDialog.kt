/*
 * Shows a bottom dialog where the user picks backpack items and how many of each, then hands the
 * picks to selectCallback on confirm. loadData asks BackpackViewModel for the backpack. The
 * observer turns a success into one BackpackSelectItemData row per item, pre-filling counts from
 * selectArray. An empty list or a failure shows a single full-width empty or error row instead.
 * Add, delete and select clicks change a row's selectNum in place, so the adapter's current list
 * is the only record of what is selected until confirm collects it.
 */
package com.lanlatix.weparty.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.backpack.adapter.BackpackErrorEmptyBinder
import app.backpack.adapter.PackageGoodsAdapter
import app.backpack.item.BackpackEmptyItemData
import app.backpack.item.BackpackSelectItemData
import app.diff.DiffItem
import app.diff.ItemDiffCallback
import app.ui.visibility.hide
import app.ui.visibility.show
import app.common.base.Result2 as ApiResult
import resource.ResourceUtils as StringResources
import toast.ToastUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.data.BackpackListErrorEmptyType
import com.lanlatix.weparty.backpack.databinding.DialogSelectPackageGoodBinding
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.module.backpack.SelectUserPackageInfo
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import recycler.decoration.GridSpacingDecoration

/**
 * 背包弹窗
 */
class SelectPackageGoodDialog : BaseDialogFragment(R.layout.dialog_select_package_good), PackageGoodsAdapter.OnItemActionListener  {

    /**
     * Earlier picks, matched to loaded items by packageInfo.id to pre-fill their counts.
     */
    var selectArray: ArrayList<SelectUserPackageInfo>? = null
    var selectCallback: ((List<SelectUserPackageInfo>) -> Unit)? = null
    var title: String? = null
    var desc: String? = null
    /**
     * Limit on how many different items may be selected; null, zero or negative means no limit.
     */
    var maxItemType: Int? = null
    private val binding: DialogSelectPackageGoodBinding by viewBinding(DialogSelectPackageGoodBinding::bind)
    override val fgTag: String = "SelectPackageGoodDialog"
    private val listAdapter by lazy { MultiTypeListAdapter<DiffItem>(ItemDiffCallback()) }
    private val backpackViewModel: BackpackViewModel by viewModels()

    private fun clickConfirm() {
        selectCallback?.invoke(getAllSelectedItems())
    }

    /**
     * Reads counts straight from the rows that the click handlers change, skipping empty or error
     * rows and rows at zero; rows with counts 2, 0 and 1 give two entries.
     */
    private fun getAllSelectedItems(): List<SelectUserPackageInfo> {
        return listAdapter.currentList
            .filterIsInstance<BackpackSelectItemData>()
            .filter { it.selectNum > 0 }
            .map { SelectUserPackageInfo(it.selectNum, it.packageInfo) }
    }

    private fun showBackpackListEmptyView() {
        listAdapter.submitList(listOf(BackpackEmptyItemData(BackpackListErrorEmptyType.Empty)))
    }

    private fun showBackpackNetErrorView() {
        listAdapter.submitList(listOf(BackpackEmptyItemData(BackpackListErrorEmptyType.NetError)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // A null or empty title falls back to the default string.
        binding.tvTitle.text = title.orEmpty().ifEmpty {
            StringResources.getString(R.string.backpack_select_package_title)
        }
        if (desc.isNullOrEmpty().not()){
            binding.tvDesc.show()
            binding.tvDesc.text = desc
        }else{
            binding.tvDesc.hide()
        }

        // Item rows fill one of the SPAN_COUNT columns, while any other row, such as the empty or
        // error placeholder, takes all of them and spans the full width.
        val gridLayoutManager = GridLayoutManager(context, SPAN_COUNT, androidx.recyclerview.widget.GridLayoutManager.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //根据position设置每个item所占的格子数
                return when (listAdapter.currentList.getOrNull(position)) {
                    is BackpackSelectItemData -> 1
                    else -> SPAN_COUNT
                }
            }
        }

        listAdapter.register(BackpackSelectItemData::class.java, PackageGoodsAdapter(this))
        listAdapter.register(BackpackEmptyItemData::class.java, BackpackErrorEmptyBinder())
        binding.rvBackpack.adapter = listAdapter
        binding.rvBackpack.layoutManager = gridLayoutManager
        // Turning off the item animator stops the default change animation from playing on every
        // count update made through notifyItemChanged.
        binding.rvBackpack.itemAnimator = null
        binding.rvBackpack.addItemDecoration(GridSpacingDecoration(SPAN_COUNT, ScreenUtil.dpToPx(8f), ScreenUtil.dpToPx(8f), true))
        // The callback runs before dismiss and receives the counts as they stand at the moment of
        // the click.
        binding.tvConfirm.setOnClickListener {
            clickConfirm()
            dismiss()
        }

    }

    override fun loadData() {
        super.loadData()
        backpackViewModel.getMyBackpack(null)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        backpackViewModel.backpackLiveData.observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    // The success data is cast without a check, so its elements are taken to be
                    // UserPackageInfo.
                    @Suppress("UNCHECKED_CAST")
                    val backpackData = it.data as List<UserPackageInfo>
                    if (backpackData.isEmpty()) {
                        showBackpackListEmptyView()
                    } else {
                        listAdapter.submitList(backpackData.map {
                            // The pre-filled count is capped at the owned amount: 5 requested with
                            // 3 owned gives 3, and an id not in selectArray gives 0.
                            val maxNum = selectArray?.firstOrNull { data ->
                                data.packageInfo.id == it.id
                            }?.selectNum ?: 0
                            BackpackSelectItemData(selectNum = maxNum.coerceAtMost(it.num), packageInfo = it)
                        })
                    }
                }

                else -> {
                    // Every result other than Success shows the error toast and replaces the list
                    // with the network error row.
                    ToastUtils.showError(it)
                    showBackpackNetErrorView()
                }
            }
        }
    }

    override fun onAddClick(item: BackpackSelectItemData, position: Int) {
        // The row is the same object held in currentList, so the new count is what
        // getAllSelectedItems later reads; only this position is redrawn.
        item.selectNum++
        listAdapter.notifyItemChanged(position)
    }

    override fun onDeleteClick(item: BackpackSelectItemData, position: Int) {
        item.selectNum--
        listAdapter.notifyItemChanged(position)
    }

    override fun onSelectClick(item: BackpackSelectItemData, position: Int) {
        val maxType = maxItemType ?: 0
        // With maxItemType 2 and two rows already above zero, selecting a third row shows the
        // toast and leaves that row at 0.
        if (maxType > 0 && getAllSelectedItems().size >= maxType){
            ToastUtils.showToast(StringResources.getString(R.string.backpack_select_package_too_many_type, "$maxType"))
            return
        }
        // Selecting sets the count to exactly 1 rather than adding to it.
        item.selectNum = 1
        listAdapter.notifyItemChanged(position)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window spans the full width, is 450dp tall, sits on the bottom edge, and dims what
        // lies behind it to 0.7.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(450))
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layout = window.attributes
        layout.gravity = Gravity.BOTTOM
        layout.dimAmount = 0.7f
        window.attributes = layout
    }


    companion object {
        /**
         * Column count shared by the grid, the span lookup and the spacing decoration.
         */
        const val SPAN_COUNT: Int = 2
    }
}
