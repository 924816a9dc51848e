/*
 * Bottom dialog for sending a red packet: the user picks a coin amount and a number of people from
 * two grids of buttons, then sends it for the room id passed in the arguments. onCreate reads the
 * room id. loadData observes the global red-packet config, and each emission replaces the option
 * lists and the default picks before rebuilding both grids. Taps on the buttons update
 * curSelectNum and curSelectPeopleNum, which the send button later passes to the view model. A
 * successful send shows a toast, closes the dialog and reports a stat event; a failure for
 * insufficient currency opens the recharge dialog.
 */
package com.lanlatix.weparty.game.redpacket.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.base.Result2
import app.redpacket.data.RedPacketDefaults
import app.redpacket.data.SendRedPacketConfig
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.DialogSendRedPacketBinding
import app.ui.binding10.RedPacketSelectBtnBinding
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.stat.RoomRedPacketStatEvent
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import toast.ToastUtils

class SendRedPacketDialog : BottomDialogFragment(R.layout.dialog_send_red_packet) {
    override val fgTag: String
        get() = "SendRedPacketDialog"

    private val binding by viewBinding(DialogSendRedPacketBinding::bind)
    private var isSending: Boolean = false

    // 传递进来的房间id
    private var roomId = 0L

    private val coinsSelectBindings = mutableListOf<RedPacketSelectBtnBinding>()
    /**
     * In RTL layouts the options are kept reversed so they read right to left; the default pick
     * then comes from the end of the list instead of the start.
     */
    private var coins = if (ScreenUtil.isRtlLanguage()) RedPacketDefaults.coinValues.reversed() else RedPacketDefaults.coinValues

    private val peopleNumSelectBindings = mutableListOf<RedPacketSelectBtnBinding>()
    private var peopleNum = if (ScreenUtil.isRtlLanguage()) RedPacketDefaults.peopleCounts.reversed() else RedPacketDefaults.peopleCounts

    // 每行4个
    companion object {
        private const val SPAN_COUNT = 4
        /**
         * Width of each of the four buttons in a row, after 44dp of spacing is subtracted. For
         * example, on a 1080px screen at density 3: (1080 - 132) / 4 = 237px.
         */
        private val itemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(44f)) / SPAN_COUNT
        private val itemHeight = ScreenUtil.dpToPx(32f)
    }

    private val redPacketViewModel by viewModels<RedPacketViewModel>() { GameViewModelFactory() }

    /**
     * Both directions select the same value. For example, [10, 50, 100] becomes [100, 50, 10] in
     * RTL, and taking the last index still picks 10.
     */
    private var curSelectNum: Int = coins[if (ScreenUtil.isRtlLanguage()) coins.lastIndex else 0]
    private var curSelectPeopleNum: Int = peopleNum[if (ScreenUtil.isRtlLanguage()) peopleNum.lastIndex else 0]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = arguments?.getLong("extra_room_id") ?: 0L
    }

    override fun loadData() {
        // The second argument is true only when cached values exist and are empty; a null cache
        // yields false.
        val data = globalConfigManager.observeConfig(
            GlobalConfigType.GLOBAL_SEND_RED_PACKET_CONFIG,
            globalConfigManager.getConfigValues(
                GlobalConfigType.GLOBAL_SEND_RED_PACKET_CONFIG
            )?.isEmpty() == true
        )
        data.observe(viewLifecycleOwner, Observer {
            // A null or empty emission, or JSON that fails to parse, keeps the current lists and
            // selections, but the grids are still rebuilt below.
            if (!it.isNullOrEmpty()) {
                froJsonErrorNull<SendRedPacketConfig>(it.first()).also {cfg ->
                    if (cfg != null) {
                        if (ScreenUtil.isRtlLanguage()) {
                            coins = cfg.coins.reversed()
                            peopleNum = cfg.numOfPeople.reversed()

                            // A new config always resets the selection to its default, which
                            // discards any pick the user made before this emission.
                            curSelectNum = coins.last()
                            curSelectPeopleNum = peopleNum.last()
                        } else {
                            coins = cfg.coins
                            peopleNum = cfg.numOfPeople

                            curSelectNum = coins.first()
                            curSelectPeopleNum = peopleNum.first()
                        }
                    }
                }
            }
            // This runs on every emission, so the grids always match the latest lists and
            // selections.
            addCoins()
            addSendNumOfPeople()
        })
    }

    private fun addCoins() {
        // Both the binding list and the views already added to flCoins are cleared, so each
        // observer emission rebuilds a single set of buttons.
        coinsSelectBindings.clear()
        binding.flCoins.removeAllViews()
        // The list index is captured as position so that a tap maps straight back to
        // coins[position].
        coins.forEachIndexed { position, coin ->
            coinsSelectBindings.add(
                RedPacketSelectBtnBinding.inflate(layoutInflater, binding.root).apply {
                    selectButton.text = coin.toString()
                    // Only the button whose value equals the current pick starts out selected; if
                    // two options share that value, both are highlighted.
                    selectButton.isSelected = coin == curSelectNum
                    binding.flCoins.addView(
                        root, ViewGroup.LayoutParams(
                            itemWidth, itemHeight
                        )
                    )
                    // The listener is on the root view, but onCoinsSelect toggles selectButton on
                    // each binding.
                    root.setOnClickListener {
                        onCoinsSelect(position)
                    }
                }
            )
        }
    }

    private fun addSendNumOfPeople() {
        peopleNumSelectBindings.clear()
        binding.flPeople.removeAllViews()
        peopleNum.forEachIndexed { position, people ->
            peopleNumSelectBindings.add(
                RedPacketSelectBtnBinding.inflate(layoutInflater, binding.root).apply {
                    selectButton.text = people.toString()
                    root.isSelected = people == curSelectPeopleNum
                    binding.flPeople.addView(
                        root, ViewGroup.LayoutParams(
                            itemWidth, itemHeight
                        )
                    )
                    root.setOnClickListener {
                        onPeopleNumSelect(position)
                    }
                }
            )
        }
    }

    private fun onCoinsSelect(position: Int) {
        // Every button is selected only when its index equals the tapped position, so exactly one
        // stays highlighted after a tap.
        coinsSelectBindings.forEachIndexed { index, it ->
            it.selectButton.isSelected = position == index
            curSelectNum = coins[position]
        }
    }

    private fun onPeopleNumSelect(position: Int) {
        // Works the same way as onCoinsSelect, but for the people-count buttons and
        // curSelectPeopleNum.
        peopleNumSelectBindings.forEachIndexed { index, it ->
            it.selectButton.isSelected = position == index
            curSelectPeopleNum = peopleNum[position]
        }
    }

    private fun showCoinNoEnoughDialog() {
        // There is no recharge dialog once the fragment has detached from its activity.
        val activity = activity ?: return
        WalletModule.showRechargeDialog(activity, childFragmentManager)
    }

    override fun initViews() {
        super.initViews()
        binding.tvRecord.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            Router.createRequest(activity, "/game/red_packet_history").apply {
                // The history screen gets the same room id this dialog received.
                intent.putExtra("extra_room_id", roomId)
            }.route()
        }

        binding.tvSend.setOnClickListener {
            if (LevelModule.isLevelEnabled()) {
                return@setOnClickListener
            }
            // Sending is skipped when no owner id is available; the argument passed at creation
            // is sent as the room id.
            val ownerId = RoomModule.getOwnerId() ?: return@setOnClickListener
            // The isSending flag stops repeated taps from starting a second request while one is
            // in flight. It is cleared when the first result arrives, whether success or failure.
            if (isSending) return@setOnClickListener
            isSending = true
            redPacketViewModel.sendRedPacket(curSelectNum, curSelectPeopleNum, roomId)
                .observe(viewLifecycleOwner, Observer { result ->
                    isSending = false
                    when (result) {
                        is Result2.Success -> {
                            ToastUtils.showResult(result)
                            dismiss()
                            // The event reads curSelectNum when the result arrives, and the id it
                            // records is the data returned in the success result.
                            RoomRedPacketStatEvent(RoomRedPacketStatEvent.Action.SEND).apply {
                                roomIdParam.set(roomId)
                                ownerIdParam.set(ownerId)
                                senderUid.set(ProfileModule.getSelfUid())
                                this.id.set(result.data)
                                amount.set(curSelectNum)
                            }.report()
                        }
                        is Result2.Failed -> {
                            // The failure toast is shown in every case; an insufficient-currency
                            // error also opens the recharge dialog.
                            if (result.error is CurrencyNotSufficientError) {
                                showCoinNoEnoughDialog()
                            }
                            ToastUtils.showResult(result)
                        }
                    }
                })
        }
    }
}
