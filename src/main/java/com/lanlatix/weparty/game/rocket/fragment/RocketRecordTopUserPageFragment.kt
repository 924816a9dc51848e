/*
 * Shows the top-ranked users for one rocket round and level, using a view model shared with the
 * parent fragment. Router.inject in onCreate fills rocketRoundNum and rocketLevel from the
 * arguments. initViews wires the list adapter to the recycler. loadData passes those two values to
 * the view model, so injection must run before it. The observer then swaps the list contents and
 * shows or hides the empty view.
 */
package com.lanlatix.weparty.game.rocket.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.adapter.TopRankAdapter
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRecordTopUserPageViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import databinding.FragmentRocketRecordTopUserPageBinding
import app.rocket.RocketRankUserInfo
import app.common.base.lazyNone

class RocketRecordTopUserPageFragment : BaseFragment(R.layout.fragment_rocket_record_top_user_page) {
    private val binding: FragmentRocketRecordTopUserPageBinding by viewBinding(FragmentRocketRecordTopUserPageBinding::bind)

    /**
     * The view model is scoped to the parent fragment, so pages under the same parent share one
     * instance; requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val recordsViewModel: RocketRecordTopUserPageViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { GameViewModelFactory() }
    )

    private val listAdapter by lazyNone { MultiTypeListAdapter<RocketRankUserInfo>() }

    /**
     * Stays 0 unless the injector finds a round in the arguments.
     */
    var rocketRoundNum = 0

    var rocketLevel = 0

    companion object {
    }

    override fun initViews() {
        super.initViews()
        // Registration must happen before setItems so each RocketRankUserInfo row has a binder to
        // render it.
        listAdapter.register(RocketRankUserInfo::class.java, TopRankAdapter())
        binding.rvTopUser.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun loadData() {
        super.loadData()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched after that.
        recordsViewModel.getRewardUserLiveData(rocketRoundNum, rocketLevel).observe(viewLifecycleOwner) {
            listAdapter.setItems(it)
            // An empty result shows the shared empty icon and text instead of a blank list.
            if (it.isEmpty()) {
                binding.emptyErrorView.show(
                    com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic,
                    com.lanlatix.frame.commonui.R.string.commonui_list_empty
                )
            } else {
                binding.emptyErrorView.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
