/*
 * Binds each waiting PK entry to a card showing the owner's avatar, name and short id, plus either
 * a challenge button or a waiting indicator. The challenge button appears only when a
 * WaitingListener is supplied and the owner is not the current user. WaitingOwnerClickListener and
 * ChallengeClickListener route taps back to that listener. Each view holder owns a nested
 * horizontal list of BetInfoItemBinder rows, which is filled with the owner's packages only when
 * the PK has a bet.
 */
package betting.pk.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.norvovo.binding.PkWaitingBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.norvovo.R
import com.lanlatix.weparty.norvovo.data.PKInfoData
import com.lanlatix.weparty.module.profile.ProfileModule
import recycler.decoration.HorizontalSpacingDecoration
import tormeren.BetInfoItemData
import tormeren.BetItem
import tormeren.BetItemCallback
import tormeren.WaitForPKItemData
import resource.resString
import app.ui.visibility.hide
import app.ui.visibility.show

/**
 * listener may be null. In that case every row shows the waiting state, and avatar taps do
 * nothing.
 */
class WaitingItemAdapter(val listener: WaitingListener?) :
    ItemViewBinder<WaitForPKItemData, WaitingItemAdapter.WaitingViewHolder>() {

    interface WaitingListener {

        fun challenge(data: PKInfoData)

        fun clickAvatar(otherUid: Long, otherId: Long)
    }


    /**
     * The nested bet list is set up once per holder in init and reused by every bind, so a bind
     * only submits a new list.
     */
    inner class WaitingViewHolder(binding: PkWaitingBinding) :
        BindingViewHolder<PkWaitingBinding>(binding) {

        val betItemAdapter = MultiTypeListAdapter<BetItem>(BetItemCallback())

        init {
            val memberList = binding.rvBetItems
            betItemAdapter.register(BetInfoItemData::class.java, BetInfoItemBinder(true, null))
            val manager = LinearLayoutManager(binding.rootLayout.context, RecyclerView.HORIZONTAL, false)
            memberList.layoutManager = manager
            memberList.adapter = betItemAdapter
            memberList.addItemDecoration(HorizontalSpacingDecoration(1f, 0f, 0f))
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): WaitingViewHolder {
        val binding = PkWaitingBinding.inflate(inflater, parent, false)
        return WaitingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WaitingViewHolder, item: WaitForPKItemData) {
        val waitingData = item.data
        val binding = holder.binding
        binding.ivOwner.setImageUrl(waitingData.ownerImg)
        binding.countText.text = waitingData.ownerName
        // Formats the short-id string resource with the owner's id.
        binding.hintText.text = com.lanlatix.weparty.R.string.common_short_id.resString(waitingData.ownerId)
        binding.ivOwner.setOnClickListener(WaitingOwnerClickListener(this, item))

        val statusText = binding.tvWaiting
        val waitingView = binding.ivWaiting
        val titleText = binding.tvChallenge
        // Only a PK owned by someone else can be challenged
        if (listener != null && waitingData.ownerUid != ProfileModule.getSelfUid()) {
            waitingView.hide()
            statusText.hide()
            titleText.show()
            titleText.setOnClickListener(ChallengeClickListener(this, item))
        } else {
            waitingView.show()
            statusText.show()
            titleText.hide()
        }

        val memberList = binding.rvBetItems
        val bgIcon = binding.bgIcon
        val divider = binding.vBetItemsBottom
        // Rows without a bet switch to the collapsed background and hide the nested list, whose
        // last submitted items are left in place.
        if (waitingData.hasBet()) {
            bgIcon.setImageResource(R.drawable.betting_pk_waiting_expand_bg)
            divider.show()
            memberList.show()
            val betItemAdapter = holder.betItemAdapter
            // A null ownerPackages yields an empty list, so a recycled holder does not keep the
            // previous row's bets.
            val list = waitingData.ownerPackages?.map { BetInfoItemData(it) } ?: emptyList()
            betItemAdapter.submitList(list)
        } else {
            bgIcon.setImageResource(R.drawable.betting_pk_waiting_bg)
            divider.hide()
            memberList.hide()
        }
    }
}
