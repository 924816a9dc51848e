/*
 * Shows, as a bottom dialog, the gift lists exchanged between the user `userUid` and the partner
 * `cpUid`, with a background gradient picked by `level`. `initViews` builds that background and
 * registers one binder per item type on a multi-type list adapter. `loadData` observes the store
 * balance for the two uids and turns its "send" and "receive" lists into up to two sections, or
 * into one empty-state item. `userUid`, `cpUid` and `level` are read in both methods, so they must
 * hold their final values before the views are built. `isSelf` and `isCouple` compare against the
 * signed-in uid to pick the section order and the empty-state variant.
 */
package com.lanlatix.weparty.couple.showcase

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import binding.LayoutCoupleShowcaseBinding
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R as CR
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleShowcaseEmptyData
import com.lanlatix.weparty.couple.data.CoupleShowcaseEmptyType
import com.lanlatix.weparty.couple.data.CoupleShowcaseGiveGoodSectionData
import com.lanlatix.weparty.couple.data.DiffableItem
import com.lanlatix.weparty.couple.showcase.adapter.CoupleShowcaseEmptyItemViewBinder
import com.lanlatix.weparty.couple.showcase.adapter.CoupleShowcaseGiveGoodSectionViewBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.frame.commonui.recycleview.adapter.DefaultDiffCallback
import resource.ResourceUtils

class CoupleShowcaseDialog : BottomDialogFragment(R.layout.layout_couple_showcase) {

    companion object {
        /**
         * Keys of the map delivered by `observeBalance`; a missing key reads as null and is
         * treated like an empty list.
         */
        const val KEY_SEND = "send"
        const val KEY_RECEIVE = "receive"
    }

    private val binding: LayoutCoupleShowcaseBinding by viewBinding(LayoutCoupleShowcaseBinding::bind)
    private val listAdapter by lazyNone { MultiTypeListAdapter<DiffableItem>(DefaultDiffCallback()) }
    override val fgTag: String = "CoupleShowcase"

    private val storeViewModel by lazyNone { StoreModule.createStoreView(requireActivity()) }

    /**
     * All three stay 0 unless set; a uid of 0 only matches the signed-in uid if `getSelfUid` also
     * returns 0.
     */
    var userUid: Long = 0L
    var cpUid: Long = 0L
    var level: Int = 0


    /**
     * True when the viewer is the partner of the shown user rather than that user.
     */
    private fun isCouple(): Boolean {
        return cpUid == ProfileModule.getSelfUid()
    }

    private fun isSelf(): Boolean {
        return userUid == ProfileModule.getSelfUid()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        DrawableBuilder().apply {
            shape = 0
            topLeftRadius = ScreenUtil.dpToPx(12f)
            topRightRadius = ScreenUtil.dpToPx(12f)
            useGradient = true
            type = 0
            startColor = ResourceUtils.getColor(
                when (level) {
                    0, 1 -> {
                        CR.color.color_FFFF7585
                    }

                    2 -> {
                        CR.color.color_FFB84BFF
                    }

                    3 -> {
                        CR.color.color_FF7955FF
                    }

                    4 -> {
                        CR.color.color_FFE352FF
                    }

                    5 -> {
                        CR.color.color_FFFF70C1
                    }

                    in 6..Int.MAX_VALUE -> {
                        CR.color.color_FFFF5991
                    }

                    else -> {
                        CR.color.color_FFFF7585
                    }
                }
            )

            endColor = ResourceUtils.getColor(
                when (level) {
                    0, 1 -> {
                        CR.color.color_FFFFA3B1
                    }

                    2 -> {
                        CR.color.color_D9F286FF
                    }

                    3 -> {
                        CR.color.color_FFBE55F6
                    }

                    4 -> {
                        CR.color.color_FFFF70C1
                    }

                    5 -> {
                        CR.color.color_FFFF6AB2
                    }

                    in 6..Int.MAX_VALUE -> {
                        CR.color.color_FFFF5F6C
                    }

                    else -> {
                        CR.color.color_FFFFA3B1
                    }
                }
            )

            angle = 270
        }.build().also {
            // The background is replaced on each `initViews` call, so a changed `level` shows only
            // after the views are built again.
            binding.root.background = it
        }
        listAdapter.register(
            CoupleShowcaseGiveGoodSectionData::class.java,
            CoupleShowcaseGiveGoodSectionViewBinder(level)
        )
        // Both item types must be registered before any `submitList`, or the adapter has no binder
        // for the submitted items.
        listAdapter.register(
            CoupleShowcaseEmptyData::class.java,
            CoupleShowcaseEmptyItemViewBinder()
        )

        binding.goodRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }

    }

    override fun loadData() {
        super.loadData()
        // If `storeViewModel` is null, no observer is added and the list stays empty. The observer
        // is tied to the view lifecycle, so it is dropped when the view is destroyed.
        storeViewModel?.observeBalance(userUid, cpUid)?.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                val map = it.data
                val sendList = map[KEY_SEND]//我送出的
                val receiveList = map[KEY_RECEIVE]//我收到的
                // A null or empty list produces no section rather than an empty header.
                val receiveData = if (receiveList.isNullOrEmpty()) {
                    null
                } else {
                    CoupleShowcaseGiveGoodSectionData(
                        ResourceUtils.getString(R.string.couple_showcase_i_received),
                        receiveList
                    )
                }
                val sendData = if (sendList.isNullOrEmpty()) {
                    null
                } else {
                    CoupleShowcaseGiveGoodSectionData(
                        ResourceUtils.getString(R.string.couple_showcase_i_sent),
                        sendList
                    )
                }
                // With neither section present, exactly one empty item is shown, and its type
                // depends on who is viewing.
                if (receiveData == null && sendData == null) {
                    listAdapter.submitList(
                        listOf(
                            CoupleShowcaseEmptyData(
                                type = when {
                                    // `isSelf` is tested first, so if `userUid` and `cpUid` both
                                    // equal the signed-in uid the viewer gets `Self`, not
                                    // `LookCouple`.
                                    isSelf() -> {
                                        CoupleShowcaseEmptyType.Self
                                    }

                                    isCouple() -> {
                                        CoupleShowcaseEmptyType.LookCouple
                                    }

                                    else -> {
                                        CoupleShowcaseEmptyType.LookOther
                                    }
                                }
                            )
                        )
                    )
                } else {
                    buildList {
                        // The owner sees "sent" above "received"; any other viewer sees "received"
                        // first. Either section may be missing, giving one item instead of two.
                        if (isSelf()) {
                            sendData?.let { add(it) }
                            receiveData?.let { add(it) }
                        } else {
                            receiveData?.let { add(it) }
                            sendData?.let { add(it) }
                        }
                    }.let {
                        listAdapter.submitList(it)
                    }
                }
            } else if (it is Result2.Failed) {
                listAdapter.submitList(
                    listOf(
                        CoupleShowcaseEmptyData(
                            type = when {
                                isSelf() -> {
                                    CoupleShowcaseEmptyType.Self
                                }

                                isCouple() -> {
                                    CoupleShowcaseEmptyType.LookCouple
                                }

                                else -> {
                                    CoupleShowcaseEmptyType.LookOther
                                }
                            }
                        )
                    )
                )
            }
        }
    }
}
