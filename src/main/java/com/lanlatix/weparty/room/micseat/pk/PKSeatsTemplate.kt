/*
 * Lays out and drives the mic seats of a PK room, where MIC_1–MIC_12 are split into a red and a
 * blue team, the owner and super mic sit apart, and the third row (MIC_9–MIC_12) is shown or
 * hidden by the room's mic layout. Seat views are bound by index, then team halos are drawn from a
 * per-instance index-to-team map. Owner and super-mic halos, and the MVP marker, follow the PK
 * view model's LiveData. CP and friend effects run when users go on or off mic, or when intimacy
 * events arrive. Drawn CP effects only appear between seats listed as neighbours in the
 * companion's adjacency map.
 */
package com.lanlatix.weparty.room.micseat.pk

import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentSeatsTemplatePkBinding
import com.lanlatix.weparty.room.guide.PkMvpMicGuide
import com.lanlatix.weparty.room.micseat.BaseSeatsTemplate
import com.lanlatix.weparty.room.micseat.MicSeatFragment
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import app.common.base.Result2
import app.common.base.lazyNone
import app.room.effect.MicEffectHolder
import room.mvp.MvpChecker
import room.notify.MicSeatInfo
import validation.isValid

/**
 * PK模式9/13麦位模版
 */
class PKSeatsTemplate : BaseSeatsTemplate<PKSeatsView, RoomSeatViewModel>(R.layout.fragment_seats_template_pk),
    MvpChecker {

    /**
     * Shared by every instance: the two team lists are mutable, and ADJACENT_CP_MIC_INDEX pairs
     * owner with super mic and links each seat only to its left and right neighbour within a row
     * of four (1–4, 5–8, 9–12), so MIC_2 and MIC_3 are linked across the red/blue boundary.
     */
    companion object {
        private const val TAG = "PKSeatsTemplate"

        // 红队麦位位置索引
        internal var redTeamMicIndexList = listOf(
            MicIndex.MIC_1,
            MicIndex.MIC_2,
            MicIndex.MIC_5,
            MicIndex.MIC_6,
            MicIndex.MIC_9,
            MicIndex.MIC_10,
        )

        // 蓝队麦位位置索引
        internal var blueTeamMicIndexList = listOf(
            MicIndex.MIC_3,
            MicIndex.MIC_4,
            MicIndex.MIC_7,
            MicIndex.MIC_8,
            MicIndex.MIC_11,
            MicIndex.MIC_12,
        )

        // PK模式下该麦位是否启用
        fun isPkMicEnabled(micIndex: MicIndex): Boolean {
            // Outside PK every seat is disabled; in PK the super mic follows the ready state, the
            // owner follows the in-progress state, and any other index is enabled only if a team
            // list holds it, so MIC_5 gives true while MIC_OFF gives false.
            val isPkMode = PKModule.isPkEnabled()
            if (isPkMode.not()) {
                return false
            } else {
                return when (micIndex) {
                    MicIndex.SUPER_MIC -> PKModule.isPkReady()
                    MicIndex.OWNER -> PKModule.isPkInProgress()
                    else -> {
                        redTeamMicIndexList.contains(micIndex) || blueTeamMicIndexList.contains(micIndex)
                    }
                }
            }
        }

        // 可建立CP关系的麦位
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

    /**
     * Scoped to the activity through ownerProducer, so fragments under the same activity share
     * this view model instance.
     */
    override val viewModel: RoomSeatViewModel by viewModels(ownerProducer = { requireActivity() })
    private val binding: FragmentSeatsTemplatePkBinding by viewBinding(FragmentSeatsTemplatePkBinding::bind)
    /**
     * Resolved on first use; every call site goes through ?., so when it is null, no PK observers
     * are registered and isMVP returns false.
     */
    private val pkViewModel by lazyNone { PKModule.observePkState(requireActivity()) }

    private var hasHandleCpOnMic: Boolean = false
    /**
     * Must be set by initViews before handleCpOffMic or playCpOnMicEffect runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cpMicEffectPlayer: MicEffectHolder

    // 队伍信息
    private var micSeatsTeamInfo = hashMapOf<Int, PKTeam>().apply {
        clear()
        redTeamMicIndexList.forEach { micIndex ->
            put(micIndex.index, PKTeam.Red)
        }
        blueTeamMicIndexList.forEach { micIndex ->
            put(micIndex.index, PKTeam.Blue)
        }
    }

    /**
     * Only toggles the third row; the owner, super mic and MIC_1–MIC_8 keep their current
     * visibility.
     */
    private fun switchTo13MicMode() {
        binding.mic9.visibility = View.VISIBLE // MicIndex.MIC_9
        binding.mic10.visibility = View.VISIBLE // MicIndex.MIC_10
        binding.mic11.visibility = View.VISIBLE // MicIndex.MIC_11
        binding.mic12.visibility = View.VISIBLE // MicIndex.MIC_12
    }

    private fun switchTo9MicMode() {
        binding.mic9.visibility = View.GONE // MicIndex.MIC_9
        binding.mic10.visibility = View.GONE // MicIndex.MIC_10
        binding.mic11.visibility = View.GONE // MicIndex.MIC_11
        binding.mic12.visibility = View.GONE // MicIndex.MIC_12
    }

    // 绑定麦位
    override fun bindSeatViews() {
        // Every seat goes through the overridden setSeatView, so each one gets the PK listener as
        // well as the base registration.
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

        // The guide takes the base size of MIC_1 as its seat width.
        PkMvpMicGuide.micWidth = binding.mic1.getBaseSize()
    }

    override fun setSeatView(index: MicIndex, seatView: PKSeatsView) {
        super.setSeatView(index, seatView)
        // The template, which implements MvpChecker, is handed to every seat so the seat can call
        // back into it.
        seatView.pkListener = this
    }

    // 根据麦位找到构成CP的麦位
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        // Returns null for indices missing from the map, such as MIC_OFF.
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    // 获取一个未加锁且空闲的麦位
    override fun findFirstUnlockEmptyMicSeat(): Pair<MicIndex, PKSeatsView>? {
        var firstEmptyMicIndex: MicIndex? = null
        var firstEmptyMicSeat: PKSeatsView? = null
        // Scans by numeric index from MIC_1 to MIC_12. Hidden seats are skipped, so in 9-mic mode
        // the third row is never chosen. A seat whose micSeatInfo is null counts as not empty.
        // Example: MIC_1 locked and MIC_2 empty and unlocked returns MIC_2.
        for (micIndex in MicIndex.MIC_1.index..MicIndex.MIC_12.index) {
            // 跳过大麦
            if (micIndex == MicIndex.SUPER_MIC.index) {
                continue
            }
            val seatView = getSeatView(micIndex)
            if (seatView?.visibility == View.VISIBLE) {
                // 未加锁，空闲
                if (seatView.micSeatInfo?.isEmpty() == true && seatView.micSeatInfo?.isLocked() == false) {
                    firstEmptyMicIndex = MicIndex.fromIndex(micIndex)
                    firstEmptyMicSeat = seatView
                    break
                }
            }
        }

        // This check also lets both values be smart-cast to non-null for the Pair.
        if (firstEmptyMicIndex == null || firstEmptyMicSeat == null) {
            return null
        }
        return Pair(firstEmptyMicIndex, firstEmptyMicSeat)
    }

    override fun isMVP(uid: Long): Boolean {
        // True only when the PK selection's current value equals uid; no selection yet gives
        // false.
        return pkViewModel?.getSelectionLiveData()?.value == uid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached here and detached in onDestroy, so the guide is bound to the activity for
        // exactly this fragment's lifetime.
        PkMvpMicGuide.attach(requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        PkMvpMicGuide.detach()
    }

    override fun initViews() {
        // Effects use an 80dp square; the lambda turns the index it receives into a seat view, so
        // effects can be placed on seats. The holder is created before super.initViews().
        cpMicEffectPlayer = MicEffectHolder(binding.root, Size(ScreenUtil.dpToPx(80f), ScreenUtil.dpToPx(80f))) {
            getSeatView(it)
        }
        super.initViews()
        // 麦位模式
        RoomModule.getMicModePair()?.let { (mode, layout) ->
            switchMicMode(mode, layout)
        }
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Any mode other than normal goes to the parent if it is a MicSeatFragment and is dropped
        // otherwise. In normal mode, only ROOM_MIC_12_LAYOUT shows the third row; every other
        // layout hides it.
        if (mode != RoomMicMode.ROOM_MIC_NORMAL) {
            // 非普通麦位模式交由外层处理
            (parentFragment as? MicSeatFragment)?.switchMicMode(mode, layout)
            return
        }

        when (layout) {
            RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                switchTo13MicMode()
            }
            else -> {
                switchTo9MicMode()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Runs after the base load, painting a halo on each of the 12 team seats whose view is
        // bound.
        micSeatsTeamInfo.forEach { (micIndex, team) ->
            val seatView = getSeatView(micIndex)
            seatView?.showTeamHalo(team)
        }
    }

    override fun onUserOnMic(onMicMap: Map<Int, MicSeatInfo>) {
        super.onUserOnMic(onMicMap)
        // CP effects are started only after the base class has processed the on-mic update.
        handleCpOnMic(onMicMap)
    }

    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Carries the owner's team. For Neither, the owner's avatar frame is requested again and
        // applied only on Success; failures leave the seat unchanged.
        pkViewModel?.getConfigLiveData()?.observe(viewLifecycleOwner) { team ->
            val it = team as PKTeam
            getSeatView(MicIndex.OWNER.index)?.showTeamHalo(it)
            if (it == PKTeam.Neither) {
                getSeatView(MicIndex.OWNER.index)?.micSeatInfo?.let { seatInfo ->
                    getAvatarFrame(seatInfo.micUid) { result ->
                        if (result is Result2.Success) {
                            getSeatView(MicIndex.OWNER.index)?.setDecorateData(result.data)
                        }
                    }
                }
            }
        }
        // Same handling as the owner observer, but for the super mic and the user-state LiveData.
        pkViewModel?.getUserStateLiveData()?.observe(viewLifecycleOwner) { team ->
            val it = team as PKTeam
            getSeatView(MicIndex.SUPER_MIC.index)?.showTeamHalo(it)
            if (it == PKTeam.Neither) {
                getSeatView(MicIndex.SUPER_MIC.index)?.micSeatInfo?.let { seatInfo ->
                    getAvatarFrame(seatInfo.micUid) { result ->
                        if (result is Result2.Success) {
                            getSeatView(MicIndex.SUPER_MIC.index)?.setDecorateData(result.data)
                        }
                    }
                }
            }
        }
        // Clears the MVP marker on every seat, then marks the seat of the selected uid; a uid not
        // on mic leaves no seat marked.
        pkViewModel?.getSelectionLiveData()?.observe(viewLifecycleOwner) {
            updateSeatViews { seatView ->
                seatView.showMVP(false)
            }
            getSeatViewByUid(it as Long)?.showMVP(true)
        }

        // Intimacy events from the shared view model reuse the same effect paths as on-mic
        // handling.
        viewModel.coupleIntimacyLiveData.observe(viewLifecycleOwner) {
            playCpOnMicEffect(it.coupleUid, it.onMicUid, it.level)
        }
        viewModel.friendIntimacyLiveData.observe(viewLifecycleOwner) {
            playFriendOnMicEffect(it.coupleUid, it.onMicUid)
        }
    }

    fun handleCpOnMic(seatInfoMap: Map<Int, MicSeatInfo>) {
        if (hasHandleCpOnMic) {
            return
        }
        hasHandleCpOnMic = false

        // 获得麦上玩家uid列表
        val onMicUidList = seatInfoMap.values.mapNotNull { seatInfo ->
            val uid = seatInfo.effectiveUid
            if (uid.isValid()) {
                return@mapNotNull uid
            }
            return@mapNotNull null
        }

        // 获取麦上用户CP关系
        coupleViewModel?.loadLikeRecords(ArrayList(onMicUidList), true)?.observe(viewLifecycleOwner) {
            it.forEach { (fromId, likeRecord) ->
                playCpOnMicEffect(fromId, likeRecord.findOtherCouple(fromId), likeRecord.level)
            }
        }
    }

    fun handleCpOffMic(micIndexList: List<Int>) {
        // 移除两侧麦位CP特效
        micIndexList.forEach { micIndex ->
            val seatIndex = MicIndex.fromIndex(micIndex)
            val otherSeatIndex = findAdjacentCpMicIndex(seatIndex)
            cpMicEffectPlayer.removeEffects(otherSeatIndex?.map { seatIndex to it })
        }
    }

    override fun openSuperMic(isOpen: Boolean, animate: Boolean) {
        // The animate flag is not used; visibility switches at once.
        binding.superMic.isVisible = isOpen
    }

    /**
     * 播放CP上麦特效
     */
    fun playCpOnMicEffect(fromUid: Long, toUid: Long, level: Int) {
        if (fromUid.isValid() && toUid.isValid()) {
            // Both users must be seated; if either is MIC_OFF, nothing happens.
            val fromIndex = viewModel.getMicIndexByUid(fromUid).takeIf { it != MicIndex.MIC_OFF } ?: return
            val toIndex = viewModel.getMicIndexByUid(toUid).takeIf { it != MicIndex.MIC_OFF } ?: return

            // Each seat gets a level-based look from the user's gender; a failed lookup passes
            // null to Gender.fromValue.
            memberViewModel.getRoomMemberInfo(fromUid).observe(viewLifecycleOwner) {
                getSeatView(fromIndex)?.setGender(level, Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender))
            }
            memberViewModel.getRoomMemberInfo(toUid).observe(viewLifecycleOwner) {
                getSeatView(toIndex)?.setGender(level, Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender))
            }
            // 播放入场特效
            if (findAdjacentCpMicIndex(fromIndex)?.contains(toIndex) == true) {
                val effectDrawable =
                    CoupleModule.getIntimacyLevelName(level).takeIf { it.isNullOrEmpty().not() }
                effectDrawable?.let {
                    cpMicEffectPlayer.showEffect(fromIndex, toIndex, it)
                }
            }
        }
    }

    /**
     * 播放好友上麦特效
     */
    fun playFriendOnMicEffect(fromUid: Long, toUid: Long) {
        if (fromUid.isValid() && toUid.isValid()) {
            val fromIndex = viewModel.getMicIndexByUid(fromUid).takeIf { it != MicIndex.MIC_OFF } ?: return
            val toIndex = viewModel.getMicIndexByUid(toUid).takeIf { it != MicIndex.MIC_OFF } ?: return

            // Both seats are marked as Friend once member info arrives; the info itself is not
            // read, and no drawn effect is played.
            memberViewModel.getRoomMemberInfo(fromUid).observe(viewLifecycleOwner) {
                getSeatView(fromIndex)?.setCoupleType(CoupleType.Friend)
            }
            memberViewModel.getRoomMemberInfo(toUid).observe(viewLifecycleOwner) {
                getSeatView(toIndex)?.setCoupleType(CoupleType.Friend)
            }
        }
    }
}
