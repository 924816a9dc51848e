/*
 * Shows a weekly couple ranking board as a one-column list, first for the current time and then
 * for any day picked from a date dialog. Both paths ask the activity-scoped CoupleViewModel for
 * the board by timestamp. The observer rebuilds the rows from the result, submits them to the
 * adapter, and passes the couple's own rank and the remaining time to the listener. Ranking rows
 * get avatar frames back through this fragment as a UserInfoProvider.
 */
package com.lanlatix.weparty.couple.fragment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.common.base.lazyNone
import binding.ImageRecyclerBinding
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CoupleFriendGridItemDecoration
import com.lanlatix.weparty.couple.adapter.CoupleRankingItemViewBinder
import com.lanlatix.weparty.couple.data.CoupleRankingData
import com.lanlatix.weparty.couple.data.DiffableItem
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import common.DiffableItemCallback
import listener.OnEventListener as RankListener
import app.avatar.api.UserInfoProvider
import user.viewmodel.DecorViewModel
import java.util.Calendar

class CoupleRankingFragment : BaseFragment(R.layout.fragment_couple_ranking), UserInfoProvider {

    companion object {
        const val COUPLE_COUNT = 2
        /**
         * Event key whose payload is the non-null selfRankInfo from the board result.
         */
        const val COUPLE_RANKING_FRAGMENT_SELF_RANK_INFO = "selfRankInfo"
        /**
         * Event key whose payload is the board's remainingTime, sent with every successful result.
         */
        const val COUPLE_TIME_INFO = "couple_time_info"

        /** The ranking tab, telling [listener] of the couple's own rank and the time left in the week. */
        fun newInstance(listener: RankListener): CoupleRankingFragment =
            CoupleRankingFragment().also { it.onListener = listener }
    }

    private val binding by viewBinding(ImageRecyclerBinding::bind)

    /**
     * The safe calls in getAvatarFrame mean that, if this yields null, frame requests get no
     * callback at all.
     */
    private val userDecorViewModel: DecorViewModel? by lazy {
        ProfileModule.observeUserTags(this)
    }
    var userUid: Long = 0
    @JvmField
    var onListener: RankListener? = null
    private val listAdapter by lazyNone { MultiTypeListAdapter<DiffableItem>(DiffableItemCallback()) }

    /**
     * A span count of 1 makes the grid lay out as a plain vertical list.
     */
    private val gridLayoutManager by lazyNone { GridLayoutManager(context, 1, RecyclerView.VERTICAL, false) }
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * board LiveData.
     */
    private val coupleViewModel by viewModels<CoupleViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { CoupleViewModelFactory() }
    )
    /**
     * A reusable buffer cleared on each result; a copy is submitted so later clearing cannot
     * change the list the adapter holds.
     */
    private val dataListAll = ArrayList<DiffableItem>()

    override fun getAvatarFrame(uid: Long, callback: (Result2<DecorItem?>) -> Unit) {
        // Each call adds a new observer tied to the view lifecycle, so it needs a live view, and
        // the callback may fire more than once.
        userDecorViewModel?.loadDecor(uid, DecorType.AVATAR_FRAME, true)?.observe(viewLifecycleOwner) {
            callback(it as Result2<DecorItem?>)
        }
    }

    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
    }

    @SuppressLint("SimpleDateFormat")
    override fun initViews() {
        super.initViews()
        with(binding.recyclerView) {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            addItemDecoration(CoupleFriendGridItemDecoration())
            // Removes item animations when a new board replaces the old one.
            itemAnimator = null
        }
        // The binder gets this fragment so its rows can request avatar frames.
        listAdapter.register(CoupleRankingData::class.java, CoupleRankingItemViewBinder(this))
        binding.imageView.setOnClickListener {
            // The dialog opens on today's date.
            val currentDateTime = Calendar.getInstance()
            DatePickerDialog(requireActivity(), { _, year, month, day ->
                //处理时间
                currentDateTime.set(year, month, day)
                val selectCalendarInstance = Calendar.getInstance()
                // Local midnight of the picked day; DatePicker months are zero-based, so choosing
                // 5 March gives month = 2.
                selectCalendarInstance.set(year, month, day, 0, 0, 0)
                // set(...) leaves milliseconds untouched, so they are cleared to give an exact day
                // start.
                selectCalendarInstance.set(Calendar.MILLISECOND, 0)
                coupleViewModel.getCpWeeklyRankBoard(
                    selectCalendarInstance.timeInMillis
                )
            }, currentDateTime[Calendar.YEAR], currentDateTime[Calendar.MONTH], currentDateTime[Calendar.DATE]).show()
        }
    }


    override fun loadData() {
        super.loadData()
        coupleViewModel.getCpWeeklyRankBoard(System.currentTimeMillis())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        coupleViewModel.userInfoLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                // A success without data returns early and leaves the previous list on screen.
                val data = result.data.data ?: return@observe
                dataListAll.clear()
                // A null rankBoardList leads to an empty list being submitted.
                data.rankBoardList?.forEach {
                    dataListAll.add(CoupleRankingData(it))
                }
                listAdapter.submitList(ArrayList(dataListAll))
                data.selfRankInfo?.let {
                    onListener?.onEventReceived(COUPLE_RANKING_FRAGMENT_SELF_RANK_INFO, it)
                }
                onListener?.onEventReceived(COUPLE_TIME_INFO, data.remainingTime)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before initViews and loadData use the fragment.
        Router.inject(this)
    }

}
