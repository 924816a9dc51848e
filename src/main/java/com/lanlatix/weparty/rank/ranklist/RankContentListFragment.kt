package com.lanlatix.weparty.rank.ranklist

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.util.DateFormatUtils
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.Refreshable
import com.lanlatix.weparty.rank.viewmodel.RankTimestampViewModel

/**
 * One page of RankContentFragment: the board of one rank type and period, on the date the rank
 * page holds (RankTimestampViewModel.createTime, which the date picker changes). The board itself
 * is the rank list page (RankListFragment), shown as a child; refresh reloads it for the page's
 * current date.
 */
class RankContentListFragment : BaseFragment(R.layout.fragment_rank_content_list), Refreshable {

    private val timestampViewModel: RankTimestampViewModel by activityViewModels()

    private val listFragment: RankListFragment?
        get() = if (isAdded) childFragmentManager.findFragmentByTag(TAG_LIST) as? RankListFragment else null

    override fun initViews() {
        if (listFragment != null) return
        val args = Bundle().apply {
            putInt("type", requireArguments().getInt("type"))
            putInt("time", requireArguments().getInt("time"))
            putLong("timeStamp", timestampViewModel.createTime)
        }
        val list = RankListFragment().apply { arguments = args }
        childFragmentManager.beginTransaction()
            .replace(R.id.layout_rank_item, list, TAG_LIST)
            .commitNowAllowingStateLoss()
    }

    override fun refresh() {
        val time = timestampViewModel.createTime
        listFragment?.reloadDataByChangeTime(time, DateFormatUtils.yymmddStr(time))
    }

    companion object {
        private const val TAG_LIST = "rank_list"

        fun newInstance(type: Int, time: Int): RankContentListFragment {
            return RankContentListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("time", time)
                }
            }
        }
    }
}
