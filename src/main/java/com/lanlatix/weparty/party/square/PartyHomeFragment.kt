/*
 * Hosts a two-page pager of party lists under a tab bar, a skinned top background and a create
 * button. onCreate reads the starting page from the fragment arguments, and initViews wires the
 * adapter, tab bar and pager to that page. onNewIntent can later switch pages by the same extra
 * key. The create button asks the view model for an official config, then either routes to the
 * edit screen in create mode or shows a limit toast. A skin-style observer recolors the tabs
 * whenever the style changes.
 */
package com.lanlatix.weparty.party.square

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.frame.commonui.widget.CommonTabLayout
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.operation.party.data.PartyEditType
import com.lanlatix.weparty.module.skin.data.SkinColorStyle
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.databinding.FragmentPartyHomeBinding
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import com.lanlatix.weparty.widget.skin.appOtherBgSkin
import com.lanlatix.weparty.widget.skin.skinStyleObserveData
import app.ui.visibility.disableOverScroll
import resource.color as toResourceColor
import resource.toResString as toResourceString
import app.common.base.Result2 as Result
import statusbar.getStatusBarHeight
import toast.ToastUtils as ToastHelper

class PartyHomeFragment : BaseFragment(R.layout.fragment_party_home) {

    private val partyViewModel: PartyViewModel by viewModels {
        PartyViewModelFactory()
    }

    private val binding: FragmentPartyHomeBinding by viewBinding(FragmentPartyHomeBinding::bind)
    private lateinit var partyListPageAdapter: PartyListPageAdapter

    /**
     * Set in onCreate from the arguments and then used by initViews as the first page shown, so it
     * must be assigned before the views are set up.
     */
    private var tabIndex: Int = 0

    /**
     * Has a fixed count of two: position 0 is the square list and every other position is the
     * subscription list, for both the tag and the fragment.
     */
    inner class PartyListPageAdapter(fragment: Fragment) : BaseFragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun getFragmentTag(position: Int): String {
            return (if (position == 0) R.string.party_square else R.string.party_subscription).toResourceString()
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                PartySquareFragment()
            } else {
                SubscriptionPartyFragment()
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // Keep the tab bar below the status bar.
        activity?.let { activity ->
            (binding.commonTabLayout.layoutParams as ConstraintLayout.LayoutParams).also {
                // Pushes the tab bar down by the status bar height; the params are assigned back
                // so the layout picks up the new margin.
                it.topMargin = activity.getStatusBarHeight()
                binding.commonTabLayout.layoutParams = it
            }
        }


        partyListPageAdapter = PartyListPageAdapter(this)
        binding.partyListViewPage.adapter = partyListPageAdapter
        // A limit of 2 covers both pages, so neither page is destroyed when the user switches
        // tabs.
        binding.partyListViewPage.offscreenPageLimit = 2
        // With saving disabled the pager does not restore its own page, so the page set just below
        // always comes from tabIndex.
        binding.partyListViewPage.isSaveEnabled = false
        (binding.partyListViewPage.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        CommonTabLayout.bindViewPager(
            binding.commonTabLayout,
            binding.partyListViewPage,
            partyListPageAdapter,
            tabIndex
        )
        binding.partyListViewPage.setCurrentItem(tabIndex, false)

        binding.ivCreate.setOnClickListener {
            showLoading()
            // Each click observes a new result with the fragment as owner. Loading is dismissed
            // for any result, but only a Success leads to routing or a toast.
            partyViewModel.getPartyActivityOfficialConfig(false).observe(this) {
                dismissLoading()
                if (it is Result.Success) {
                    if (it.data.hasNewActivityChance) {
                        activity?.let { a ->
                            val request = Router.createRequest(a, "/party/edit_party")
                            request.intent.putExtra("extra_edit_type", PartyEditType.Create.type)
                            request.route()
                        }
                    } else {
                        ToastHelper.show(R.string.party_create_activity_limit.toResourceString())
                    }
                }
            }
        }

        binding.ivTopBg.observeSkin(viewLifecycleOwner, appOtherBgSkin.value, null)
        skinStyleObserveData.entityData.observe(viewLifecycleOwner) {
            this.onSkinStyleChanged(it.style)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Uses -1 as the "absent" marker; a null intent or missing extras also gives null. For
        // example, an index of 1 jumps straight to the subscription page without animation.
        val index = intent?.extras?.getInt("extra_party_tab_index", -1)
        if (index != null && index != -1) {
            binding.partyListViewPage.setCurrentItem(index, false)
        }
    }

    override fun isLazyInit(): Boolean = true

    override fun isLazyLoad(): Boolean = true

    /**
     * DARK passes white for all three tab colors. LIGHT and a missing style share one branch,
     * which passes gray twice and a dark text color last.
     */
    private fun onSkinStyleChanged(style: SkinColorStyle?) {
        when (style) {
            SkinColorStyle.DARK -> {
                val white = com.lanlatix.weparty.R.color.white.toResourceColor()
                binding.commonTabLayout.refreshTabs(white, white, white)
            }
            SkinColorStyle.LIGHT, null -> {
                val gray = com.lanlatix.frame.commonui.R.color.color_tab_normal.toResourceColor()
                binding.commonTabLayout.refreshTabs(
                    gray,
                    gray,
                    com.lanlatix.weparty.R.color.color_313131.toResourceColor()
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0, the square page, when there are no arguments or the key is missing.
        tabIndex = arguments?.getInt("extra_party_tab_index", 0) ?: 0
    }
}
