/*
 * Shows the room's game centre as a bottom sheet: a four-column grid in which each lucky-game
 * entrance takes one cell and every other item takes a full row. Data flows one way. loadData asks
 * roomGameCenterManager to refresh, the activity-scoped RoomGameCenterViewModel publishes
 * gameCenterList, and each emission is submitted to the multi-type adapter, which diffs it with
 * ItemDiffCallback. The entrance binder gets this fragment through PanelHost.
 */
package com.lanlatix.weparty.room.game

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.game.adapter.GamePanelLuckyGameTitleBinder
import com.lanlatix.weparty.room.game.adapter.ItemGamePanelLuckyGameEntranceBinder
import com.lanlatix.weparty.room.game.manager.roomGameCenterManager
import com.lanlatix.weparty.room.playcenter.data.GamePanelLuckyGameTitle
import com.lanlatix.weparty.room.playcenter.data.LuckyGameCenterEntrance
import com.lanlatix.weparty.room.playcenter.data.RoomGameCenterData
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import databinding.FragmentRoomGameCenterPanelBinding
import app.grid.decoration.GridSpacingItemDecoration
import app.diff.ItemDiffCallback
import gamecenter.RoomGameCenterViewModel
import app.common.base.lazyNone

class RoomGameCenterPanelFragment : BottomDialogFragment(R.layout.fragment_room_game_center_panel) {

    companion object {
        const val TAG = "RoomGameCenterPanelFragment"
        /**
         * Column count of the grid. The span lookup also returns it for full-width items, so
         * changing it changes both.
         */
        const val GRIDLAYOUT_COUNT = 4
        const val LUCKY_GAME_COUNT = 1
    }

    override val fgTag: String
        get() = TAG

    /** The panel as its entrances reach it: a tap on one dismisses the panel before the game starts. */
    interface PanelHost {
        val fragment: BottomDialogFragment
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(GamePanelLuckyGameTitle::class.java, GamePanelLuckyGameTitleBinder())
        listAdapter.register(LuckyGameCenterEntrance::class.java,
            ItemGamePanelLuckyGameEntranceBinder(object : PanelHost { override val fragment get() = this@RoomGameCenterPanelFragment }))
        val gridLayoutManager = GridLayoutManager(context, GRIDLAYOUT_COUNT, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Entrances take a single cell, every other item fills the whole row.
                override fun getSpanSize(position: Int): Int {
                    // getOrNull makes a position outside the current list count as full width
                    // instead of throwing. Example: a title followed by five entrances gives a
                    // title row, then a row of four entrances, then the fifth entrance alone on
                    // the next row.
                    return if (listAdapter.currentList.getOrNull(position) is LuckyGameCenterEntrance) {
                        1
                    } else {
                        GRIDLAYOUT_COUNT
                    }
                }
            }
        }
        with(binding.listView) {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            addItemDecoration(GridSpacingItemDecoration(
                    6.dp,
                    8.dp,
                    8.dp,
                    8.dp
            ))
        }
    }

    override fun loadData() {
        super.loadData()
        // Without an owner id no refresh is requested, and the grid shows only what the view model
        // already holds.
        if (RoomModule.getOwnerId() != null) {
            roomGameCenterManager.refreshGameData(true)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(roomGamePanelCenterViewModel) {
            // The view model is scoped to the activity, so its list is shared with other fragments
            // of the same activity.
            gameCenterList.observe(viewLifecycleOwner) { listAdapter.submitList(it) }
        }
    }

    /**
     * Lazy, so initViews and observeViewModel use one shared adapter instance.
     */
    private val listAdapter by lazyNone { MultiTypeListAdapter<RoomGameCenterData>(ItemDiffCallback()) }
    private val binding: FragmentRoomGameCenterPanelBinding by viewBinding(FragmentRoomGameCenterPanelBinding::bind)
    private val roomGamePanelCenterViewModel: RoomGameCenterViewModel by activityViewModels { RoomViewModelFactory() }
}
