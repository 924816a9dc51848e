/*
 * Binds an in-progress PK row: both sides' avatars, names, ids and score bar, the two bet package
 * lists when there is a bet, and a ticking countdown. Each holder creates two list adapters and
 * one CountDownTask in init and reuses them for every item bound to it. Binding gives the task the
 * new pkInfo and schedules it one second later. Attaching to a window schedules it again, and
 * detaching cancels it. After that the task reposts itself each second while the closeLeftTime it
 * reads is above zero.
 */
package betting.pk.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.norvovo.binding.PkProgressBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import tormeren.BetInfoItemData
import tormeren.BetItem
import tormeren.BetItemCallback
import tormeren.InPKItemData
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.norvovo.R
import com.lanlatix.weparty.norvovo.data.PKInfoData
import recycler.decoration.HorizontalSpacingDecoration
import resource.ResourceUtils
import java.lang.ref.WeakReference

class PkingItemBinder(val clickListener:AvatarClickCallback?) : ItemViewBinder<InPKItemData, PkingItemBinder.PkingViewHolder>() {
    inner class PkingViewHolder(binding: PkProgressBinding) :
        BindingViewHolder<PkProgressBinding>(binding) {
        /**
         * Each side has its own adapter, so the owner and other package lists are diffed
         * separately through BetItemCallback.
         */
        val ownerPackageAdapter = MultiTypeListAdapter<BetItem>(BetItemCallback())
        val otherPackageAdapter = MultiTypeListAdapter<BetItem>(BetItemCallback())
        var countDownTask: CountDownTask? = null
        init {
            binding.rvBetItemsLeft.apply {
                ownerPackageAdapter.register(BetInfoItemData::class.java, BetInfoItemBinder(true, null))
                // With reverseLayout set to true, item 0 sits at the end edge, which is the right
                // edge in left-to-right layouts. The left list therefore grows outward from the
                // centre, mirroring the right list.
                layoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    true
                )
                adapter = ownerPackageAdapter
                addItemDecoration(
                    HorizontalSpacingDecoration(
                        1f, 0f, 0f
                    )
                )
            }
            binding.rvBetItemsRight.apply {
                otherPackageAdapter.register(BetInfoItemData::class.java, BetInfoItemBinder(true, null))
                layoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = otherPackageAdapter
                addItemDecoration(
                    HorizontalSpacingDecoration(
                        1f, 0f, 0f
                    )
                )
            }
            // The field was just initialised to null, so this always runs. It creates exactly one
            // task per holder, bound to this holder's countdown view.
            if (countDownTask == null) {
                countDownTask = CountDownTask(binding.tvCountDown)
            }
        }
    }
    /**
     * Receives a uid and a numeric user id when an avatar in the row is tapped.
     */
    interface AvatarClickCallback {
        fun clickAvatar(uid: Long, userId: Long)
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PkingViewHolder {
        val binding = PkProgressBinding.inflate(inflater, parent, false)
        return PkingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PkingViewHolder, item: InPKItemData) {
        val binding = holder.binding
        val pkInfoData = item.data
        binding.ivLeft.setImageUrl(pkInfoData.ownerImg)
        binding.tvNameLeft.text = pkInfoData.ownerName
        binding.tvIdLeft.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id,pkInfoData.ownerId)
        binding.ivLeft.setOnClickListener(
            AvatarClickListener2(
                this,
                item
            )
        )
        binding.ivRight.setImageUrl(pkInfoData.otherImg)
        binding.tvNameRight.text = pkInfoData.otherName
        binding.tvIdRight.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id,pkInfoData.otherId)
        binding.ivRight.setOnClickListener(
            AvatarClickListener(
                this,
                item
            )
        )
        binding.vProgress.setProgress(pkInfoData.ownerScore,pkInfoData.otherScore)

        // When there is a bet, null package lists become empty lists, so rows left by a recycled
        // item are cleared. When there is none, the lists are only hidden and their adapters keep
        // whatever they last held.
        val hasBet = pkInfoData.hasBet()
        if(hasBet) {
            binding.ivBg.setImageResource(R.drawable.betting_pk_pking_expand_bg)
            binding.vBetItemsBottom.show()
            binding.rvBetItemsLeft.show()
            binding.rvBetItemsRight.show()
            val leftItems = (pkInfoData.ownerPackages ?: emptyList()).map {
                BetInfoItemData(it)
            }
            holder.ownerPackageAdapter.submitList(leftItems)
            val rightItems = (pkInfoData.otherPackages ?: emptyList()).map {
                BetInfoItemData(it)
            }
            holder.otherPackageAdapter.submitList(rightItems)
        } else {
            binding.ivBg.setImageResource(R.drawable.betting_pk_pking_bg)
            binding.vBetItemsBottom.hide()
            binding.rvBetItemsLeft.hide()
            binding.rvBetItemsRight.hide()
        }
        // The text is set at once, so a recycled view does not show the previous item's time until
        // the first tick.
        binding.tvCountDown.text = DateTimeUtils.formatHms(pkInfoData.closeLeftTime)
        // The task reads pkInfo on every run, so rebinding moves the existing loop onto the new
        // item instead of starting a second task.
        holder.countDownTask?.pkInfo = pkInfoData
        holder.countDownTask?.let {
            // Removing before posting keeps at most one pending run of this task on the view, even
            // after repeated binds.
            binding.tvCountDown.removeCallbacks(it)
            binding.tvCountDown.postDelayed(it, 1000)
        }
    }

    override fun onViewAttachedToWindow(holder: PkingViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Restarts the loop, since it stops on its own whenever the view is detached.
        holder.countDownTask?.let {
            holder.binding.tvCountDown.removeCallbacks(it)
            holder.binding.tvCountDown.postDelayed(it, 1000)
        }
    }

    override fun onViewDetachedFromWindow(holder: PkingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.countDownTask?.let {
            // Cancels the pending tick so nothing updates an off-screen view until it is attached
            // again.
            holder.binding.tvCountDown.removeCallbacks(it)
        }
    }

    // Refreshes the countdown text every second while the view is attached and time is left.
    class CountDownTask(view: AppCompatTextView) :
        Runnable {
        /**
         * A weak reference keeps a queued task from holding the text view alive after the row is
         * gone.
         */
        val textView = WeakReference(view)
        var pkInfo:PKInfoData? = null
        override fun run() {
            // Returning here does not repost, so the loop ends. Only a later bind or attach
            // restarts it.
            val textView = textView.get() ?: return
            if (!textView.isAttachedToWindow) return
            // A missing pkInfo counts as zero time. The view then shows formatHms(0) and the loop
            // stops.
            val closeLeftTime = pkInfo?.closeLeftTime ?: 0L
            textView.text = DateTimeUtils.formatHms(closeLeftTime)

            textView.removeCallbacks(this)
            // For example, a closeLeftTime of 5 schedules another run in 1000 ms, while 0 or less
            // leaves the final text and ends the loop.
            if (closeLeftTime > 0) {
                textView.postDelayed(this, 1000)
            }
        }
    }
}
