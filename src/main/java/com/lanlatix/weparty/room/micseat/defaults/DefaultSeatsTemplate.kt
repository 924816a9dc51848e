/*
 * Lays out the default room seat grid of an owner seat, a super mic seat and twelve numbered
 * seats, and shows couple and friend decorations on seated users. The base class calls initViews,
 * bindSeatViews and observeViewModel, and reports seat changes through onUserOnMic and
 * onUserOffMic. Seat changes and the couple and friend intimacy LiveData both lead to
 * playCpOnMicEffect or playFriendOnMicEffect. Those methods map each uid to a MicIndex, decorate
 * that seat view, and draw a pair effect only for seats listed as neighbours in
 * ADJACENT_CP_MIC_INDEX.
 */
package com.lanlatix.weparty.room.micseat.defaults

import android.util.Size
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.common.base.Result2
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil as DimenUtil
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.BaseSeatsTemplate
import com.lanlatix.weparty.room.micseat.MicSeatFragment
import com.lanlatix.weparty.room.micseat.decor.MicSeatDecorCallback
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import databinding.FragmentSeatsTemplateDefaultBinding
import app.room.effect.MicEffectHolder
import room.notify.MicSeatInfo
import validation.UidValidator
import app.ui.visibility.setVisible

class DefaultSeatsTemplate : BaseSeatsTemplate<BaseDefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_default) {
    /**
     * Scoped to the activity, so this fragment shares one RoomSeatViewModel instance with other
     * fragments of the same activity.
     */
    override val viewModel by viewModels<RoomSeatViewModel>(ownerProducer = { requireActivity() })
    private val binding by viewBinding(FragmentSeatsTemplateDefaultBinding::bind)
    override val canShowSVipMicSeat: Boolean = true

    private lateinit var cpMicEffectPlayer: MicEffectHolder
    private var hasHandleCpOnMic: Boolean = false

    override fun initViews() {
        // Created before super.initViews() because reading an unset lateinit throws. The holder
        // finds seat views for an index through getSeatView and sizes its effect at 80dp square.
        cpMicEffectPlayer = MicEffectHolder(binding.root, Size(DimenUtil.dpToPx(80f), DimenUtil.dpToPx(80f))) { getSeatView(it) }
        super.initViews()
        // When no mode pair is stored, the seat visibility from the inflated layout stays as it
        // is.
        RoomModule.getMicModePair()?.let {
            switchMicMode(it.first, it.second)
        }
    }

    override fun onUserOnMic(onMicMap: Map<Int, MicSeatInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    /**
     * Only normal mode is handled here. With the 12 layout, seats 9 to 12 are shown next to the
     * owner, which gives 13 seats. Any other layout hides them. Other modes go to the parent, and
     * nothing happens if the parent is not a MicSeatFragment.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode == RoomMicMode.ROOM_MIC_NORMAL) {
            when (layout) {
                RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                    switchTo13MicMode()
                }
                else -> {
                    switchTo9MicMode()
                }
            }
        } else {
            (parentFragment as? MicSeatFragment)?.switchMicMode(mode, layout)
        }
    }

    private fun switchTo9MicMode() {
        binding.mic9.visibility = View.GONE
        binding.mic10.visibility = View.GONE
        binding.mic11.visibility = View.GONE
        binding.mic12.visibility = View.GONE
    }

    private fun switchTo13MicMode() {
        binding.mic9.visibility = View.VISIBLE
        binding.mic10.visibility = View.VISIBLE
        binding.mic11.visibility = View.VISIBLE
        binding.mic12.visibility = View.VISIBLE
    }

    /**
     * The same micOpen flag goes to both the super mic seat and the owner seat, each with its own
     * index, so the two seats always show the same open state.
     */
    override fun openSuperMic(visible: Boolean, micOpen: Boolean) {
        binding.superMic.setVisible(visible)
        (binding.superMic as MicSeatDecorCallback).setMicSeatState(
            MicIndex.SUPER_MIC.index,
            micOpen
        )
        (binding.micOwner as MicSeatDecorCallback).setMicSeatState(MicIndex.OWNER.index, micOpen)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.coupleIntimacyLiveData.observe(viewLifecycleOwner) {
            playCpOnMicEffect(it.coupleUid, it.onMicUid, it.level)
        }
        viewModel.friendIntimacyLiveData.observe(viewLifecycleOwner) {
            playFriendOnMicEffect(it.coupleUid, it.onMicUid)
        }
    }

    /**
     * Each MicIndex must map to its view here, because getSeatView lookups and the effect holder
     * depend on this mapping.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
        setSeatView(MicIndex.MIC_8, binding.mic8)
        setSeatView(MicIndex.SUPER_MIC, binding.superMic)
        setSeatView(MicIndex.MIC_9, binding.mic9)
        setSeatView(MicIndex.MIC_10, binding.mic10)
        setSeatView(MicIndex.MIC_11, binding.mic11)
        setSeatView(MicIndex.MIC_12, binding.mic12)
    }

    /**
     * Does nothing unless both uids are valid and both users are seated, meaning not MIC_OFF. Both
     * seats get the gender decoration for the level. The pair effect also needs adjacency and a
     * non-empty level name. For example, MIC_2 with MIC_3 draws the effect, but MIC_4 with MIC_5
     * only gets the decoration, because MIC_4 lists only MIC_3.
     */
    fun playCpOnMicEffect(cp1: Long, cp2: Long, level: Int) {
        if (!UidValidator.isValid(cp1) || !UidValidator.isValid(cp2)) {
            return
        }
        val micIndex1 = viewModel.getMicIndexByUid(cp1)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val micIndex2 = viewModel.getMicIndexByUid(cp2)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getRoomMemberInfo(cp1).observe(viewLifecycleOwner) {
            // A failed or missing member lookup gives a null gender to Gender.fromValue.
            getSeatView(micIndex1)?.setGender(level, Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender))
        }
        memberViewModel.getRoomMemberInfo(cp2).observe(viewLifecycleOwner) {
            getSeatView(micIndex2)?.setGender(level, Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender))
        }
        if (findAdjacentCpMicIndex(micIndex1)?.contains(micIndex2) == true) {
            CoupleModule.getIntimacyLevelName(level)?.takeIf { it.isNotEmpty() }?.let {
                cpMicEffectPlayer.showEffect(micIndex1, micIndex2, it)
            }
        }
    }

    /**
     * Uses the same seating checks as playCpOnMicEffect, but only marks both seats as Friend,
     * whatever their position, and draws no pair effect.
     */
    fun playFriendOnMicEffect(cp1: Long, cp2: Long) {
        if (!UidValidator.isValid(cp1) || !UidValidator.isValid(cp2)) {
            return
        }
        val micIndex1 = viewModel.getMicIndexByUid(cp1)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val micIndex2 = viewModel.getMicIndexByUid(cp2)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getRoomMemberInfo(cp1).observe(viewLifecycleOwner) {
            getSeatView(micIndex1)?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getRoomMemberInfo(cp2).observe(viewLifecycleOwner) {
            getSeatView(micIndex2)?.setCoupleType(CoupleType.Friend)
        }
    }

    fun handleCpOnMic(seatInfoMap: Map<Int, MicSeatInfo>) {
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = false
        // Uses each seat's effectiveUid and drops invalid ones, so empty seats add nothing to the
        // like-record request.
        val uidList = seatInfoMap.values.mapNotNull {
            val uid = it.effectiveUid
            if (UidValidator.isValid(uid)) uid else null
        }
        coupleViewModel?.loadLikeRecords(ArrayList(uidList), true)?.observe(viewLifecycleOwner) {
            // Each record pairs a uid with its couple, and findOtherCouple picks the partner that
            // is passed as the second uid.
            it.forEach { (uid, couple) ->
                playCpOnMicEffect(uid, couple.findOtherCouple(uid), couple.level)
            }
        }
    }

    /**
     * Removes every pair effect that could involve a vacated seat. For example, leaving MIC_6
     * removes the (MIC_6, MIC_5) and (MIC_6, MIC_7) pairs.
     */
    fun handleCpOffMic(micIndexList: List<Int>) {
        micIndexList.forEach {
            val micIndex = MicIndex.fromIndex(it)
            val list = ADJACENT_CP_MIC_INDEX[micIndex]?.map { Pair(micIndex, it) }
            cpMicEffectPlayer.removeEffects(list)
        }
    }

    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    override fun findFirstUnlockEmptyMicSeat(): Pair<MicIndex, BaseDefaultSeatView>? {
        // Scans the numbered indices in ascending order and skips the super mic index if it falls
        // in this range. Hidden seats 9 to 12 in 9-seat mode fail the isVisible check, so the
        // result is the lowest visible seat that is empty and unlocked, or null.
        for (index in MicIndex.MIC_1.index..MicIndex.MIC_12.index) {
            if (index == MicIndex.SUPER_MIC.index) {
                continue
            }
            getSeatView(index)?.let { view ->
                if (view.isVisible && view.micSeatInfo?.let { it.isEmpty() && !it.isLocked() } == true) {
                    return Pair(MicIndex.fromIndex(index), view)
                }
            }
        }
        return null
    }

    /**
     * ADJACENT_CP_MIC_INDEX is symmetric: if A lists B, then B lists A. It pairs the owner with
     * the super mic and links seats 1 to 4, 5 to 8 and 9 to 12 as three separate chains. End seats
     * have one neighbour and inner seats have two, so the map never links seat 4 to seat 5 or seat
     * 8 to seat 9.
     */
    companion object {
        private const val TAG = "DefaultSeatsTemplate"
        // 相邻c-cp麦位映射关系
        private val ADJACENT_CP_MIC_INDEX: Map<MicIndex, Set<MicIndex>> = mapOf(
            MicIndex.OWNER to setOf(MicIndex.SUPER_MIC),
            MicIndex.SUPER_MIC to setOf(MicIndex.OWNER),
            MicIndex.MIC_1 to setOf(MicIndex.MIC_2),
            MicIndex.MIC_2 to setOf(MicIndex.MIC_1, MicIndex.MIC_3),
            MicIndex.MIC_3 to setOf(MicIndex.MIC_2, MicIndex.MIC_4),
            MicIndex.MIC_4 to setOf(MicIndex.MIC_3),
            MicIndex.MIC_5 to setOf(MicIndex.MIC_6),
            MicIndex.MIC_6 to setOf(MicIndex.MIC_5, MicIndex.MIC_7),
            MicIndex.MIC_7 to setOf(MicIndex.MIC_6, MicIndex.MIC_8),
            MicIndex.MIC_8 to setOf(MicIndex.MIC_7),
            MicIndex.MIC_9 to setOf(MicIndex.MIC_10),
            MicIndex.MIC_10 to setOf(MicIndex.MIC_9, MicIndex.MIC_11),
            MicIndex.MIC_11 to setOf(MicIndex.MIC_10, MicIndex.MIC_12),
            MicIndex.MIC_12 to setOf(MicIndex.MIC_11),
        )
    }
}
