/*
 * Draws the my-treasure tab bar and forwards its clicks to a BrileLioDialogViewModel scoped to the
 * parent fragment. Any fragment using that same owner therefore sees these events. Tapping the
 * today tab sends a count of 0, and the close icon sends a refresh event.
 */
package com.lanlatix.weparty.brilelio

import android.text.TextUtils
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue as send
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.brilelio.databinding.FragmentMyTreasureBinding
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioDialogViewModel

class MyTreasureFragment : BaseFragment(R.layout.fragment_my_treasure) {
    companion object {
        const val TAG = "MyTreasureFragment"
    }

    private val binding by viewBinding(FragmentMyTreasureBinding::bind)
    /**
     * requireParentFragment throws unless this fragment sits inside another fragment.
     */
    private val dialogViewModel by viewModels<BrileLioDialogViewModel>(ownerProducer = { requireParentFragment() })

    override fun initViews() {
        super.initViews()
        // Right-to-left languages get the right-side background; all others get the left-side one.
        if (ScreenUtil.isRtlLanguage()) {
            binding.tabTodayTreasure.setBackgroundResource(R.drawable.guard_treasure_tab_right_unselected)
        } else {
            binding.tabTodayTreasure.setBackgroundResource(R.drawable.guard_treasure_tab_left_unselected)
        }
        // Long titles scroll as a marquee and are cut with an ellipsis at the end.
        binding.tabMyTreasure.setMarqueeEnable(true, TextUtils.TruncateAt.END)
        binding.tabTodayTreasure.setOnClickListener {
            dialogViewModel.count.send(0, true)
        }
        binding.ivClose.setOnClickListener {
            dialogViewModel.refreshEvent.send(Unit, true)
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun loadData() {
        super.loadData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }
}
