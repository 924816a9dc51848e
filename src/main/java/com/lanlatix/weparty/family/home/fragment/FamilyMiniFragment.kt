/*
 * Shows a bottom-dialog summary of one family, chosen by familyId, and lets the user join it.
 * initViews sets up a horizontal list and the click handlers. loadData makes two requests: one for
 * family info with the basic, member-count, medal and friend attributes, and one for today's daily
 * rank limited to the top entry. Family info, and any family returned by a successful join, goes
 * to showFamilyInfo. That method fills the single shared list adapter with either friends or
 * medals, depending on whether the user has joined. Medal rows call back into this fragment, which
 * opens a medal detail dialog.
 */
package com.lanlatix.weparty.family.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import family.callback.FamilyClickListener
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.formatDate
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.databinding.FragmentFamilyMiniBinding
import com.lanlatix.weparty.family.detail.dialog.FamilyMedalDialog
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.weparty.module.family.data.FamilyAttr
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.FamilyMedal
import com.lanlatix.weparty.module.family.data.FriendInfo
import app.common.base.Result2 as Result
import app.common.base.lazyNone as createLazy
import recycler.decoration.HorizontalSpacingDecoration
import family.factory.FamilyViewModelFactory
import app.family.ui.FamilyMiniFriendAdapter
import app.family.ui.FamilyMiniMedalAdapter
import resource.color as toResColor
import resource.toResString
import toast.showError
import toast.showToast

class FamilyMiniFragment : BottomDialogFragment(R.layout.fragment_family_mini), FamilyClickListener {
    private val binding: FragmentFamilyMiniBinding by viewBinding(FragmentFamilyMiniBinding::bind)

    private val familyInfoViewModel: FamilyInfoViewModel by viewModels { FamilyViewModelFactory() }

    private val familyManageViewModel: FamilyManageViewModel by viewModels { FamilyViewModelFactory() }

    private val familyRankViewModel: FamilyRankViewModel by viewModels { FamilyViewModelFactory() }

    /**
     * One adapter serves both the medal list and the friend list; showFamilyInfo replaces its
     * items wholesale rather than creating a new adapter.
     */
    private val adapter by createLazy { BaseListAdapter() }

    /**
     * Defaults to 0L. It is read when loadData sends its requests, when the user joins, and when
     * the cover is tapped, so it must be set before any of these happen.
     */
    var familyId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, before the view setup and data loading that read
        // familyId.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()

        binding.medalsList.addItemDecoration(
            HorizontalSpacingDecoration(0f, 0f, 0f)
        )
        binding.medalsList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Registering both item types lets this one adapter render either a FamilyMedal list or a
        // FriendInfo list. FamilyMiniMedalAdapter receives this fragment so it can call
        // onFamilyMedalClick.
        adapter.register(FamilyMedal::class.java, FamilyMiniMedalAdapter(this))
        adapter.register(FriendInfo::class.java, FamilyMiniFriendAdapter())
        binding.medalsList.adapter = adapter

        binding.joinBtn.setOnClickListener {
            joinFamily()
        }

        binding.coverIv.setOnClickListener {
            // If the fragment is no longer attached, activity is null and the tap does nothing.
            activity?.let {
                val request = Router.createRequest(it, "/family/home")
                request.intent.putExtra("family_id", familyId)
                request.route()
            }
        }
    }

    override fun loadData() {
        super.loadData()

        // 获取家族信息
        familyInfoViewModel.getFamilyInfo(
            familyId = familyId,
            attrs = listOf(
                FamilyAttr.BASIC.attr,
                FamilyAttr.MEMBER_NUM.attr,
                FamilyAttr.MEDAL.attr,
                FamilyAttr.FRIEND.attr,
            )
        ).observe(this, Observer {
            when (it) {
                is Result.Success -> {
                    val family = it.data
                    showFamilyInfo(family)
                }

                is Result.Failed -> {
                    // A failed info load only shows the error, and the cover, button and list keep
                    // whatever they showed before.
                    it.showError()
                }
            }
        })

        // 获取家族榜单
        familyRankViewModel.getFamilyDailyRank(
            date = System.currentTimeMillis().formatDate(),
            familyId = familyId,
            topNum = 1
        ).observe(this, Observer {
            // Asks for today's rank, using the current time formatted as a date, with topNum = 1.
            // Only rankData[0] is ever displayed.
            when (it) {
                is Result.Success -> {
                    val data = it.data
                    val rankData = data.rankList
                    // With an empty rank list the top-family card is hidden. A failed request
                    // hides it too.
                    if (rankData.isEmpty()) {
                        binding.rank1FamilyCl.visibility = View.GONE
                    } else {
                        binding.rank1FamilyCl.visibility = View.VISIBLE
                        val rank = rankData[0]
                        binding.rank1FamilyCoverIv.setImageUrl(rank.coverUrl)
                        // Each successful result replaces the card's click listener, so a tap
                        // always opens the family from the latest rank entry.
                        binding.rank1FamilyCl.setOnClickListener {
                            activity?.let { activity ->
                                val request = Router.createRequest(activity, "/family/home")
                                // If the rank entry has no familyInfo, 0L is sent as family_id.
                                request.intent.putExtra("family_id", rank.familyInfo?.id ?: 0L)
                                request.route()
                            }
                        }
                    }
                    val familyRankInfo = data.myFamilyRank
                    // If there is no rank for this family, rankTv keeps its existing text.
                    if (familyRankInfo != null) {
                        binding.rankTv.text =
                            R.string.family_rank.toResString(familyRankInfo.ranking)
                    }
                }

                is Result.Failed -> {
                    binding.rank1FamilyCl.visibility = View.GONE
                }
            }
        })
    }

    private fun joinFamily() {
        // The first argument is null. On success a toast always appears, but the view only
        // refreshes when the result carries a FamilyInfo.
        familyManageViewModel.joinFamily(null, familyId).observe(this, Observer {
            when (it) {
                is Result.Success -> {
                    R.string.family_join_success.showToast(0)
                    it.data?.let {
                        showFamilyInfo(it)
                    }
                }

                is Result.Failed -> {
                    it.showError()
                }
            }
        })
    }

    private fun showFamilyInfo(family: FamilyInfo) {
        binding.coverIv.setImageUrl(family.coverUrl)
        // A joined family gets a disabled button with the faded color and shows its friends.
        // Otherwise the button stays enabled with the solid color and the list shows medals.
        if (family.isJoined()) {
            binding.joinBtn.isEnabled = false
            binding.joinBtn.text = com.lanlatix.weparty.R.string.common_joined.toResString()
            binding.joinBtn.setTextColor(com.lanlatix.weparty.R.color.color_80784E23.toResColor())
            binding.medalsTitleTv.text = R.string.family_friends.toResString()
            adapter.items = family.friends
            // The whole list has just been swapped, possibly from medals to friends, so the full
            // data set is refreshed instead of individual rows.
            adapter.notifyDataSetChanged()
        } else {
            binding.joinBtn.isEnabled = true
            binding.joinBtn.text = com.lanlatix.weparty.R.string.common_join.toResString()
            binding.joinBtn.setTextColor(com.lanlatix.weparty.R.color.color_FF784E23.toResColor())
            binding.medalsTitleTv.text = R.string.family_medals.toResString()
            adapter.items = family.medals
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Left empty, so family clicks from the list have no effect here.
     */
    override fun onFamilyClick(id: Long) {
    }

    override fun onFamilyMedalClick(item: FamilyMedal) {
        super.onFamilyMedalClick(item)
        val manager = childFragmentManager
        val args = Bundle()
        args.putParcelable("family_medal", item)
        // Creates the dialog through its no-argument constructor. It is shown on
        // childFragmentManager, so it belongs to this fragment, and it gets the medal under the
        // "family_medal" key.
        val instance: BaseDialogFragment = FamilyMedalDialog::class.java.newInstance()
        instance.arguments = args
        instance.show(manager)
    }

    /**
     * Left empty, so invite requests do nothing in this fragment.
     */
    override fun onClickInviteFriendJoinFamily(chatId: Long) {
    }
}
