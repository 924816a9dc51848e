/*
 * Maintains the carousel of game entrances shown in a chat room: lucky fruit, slot, recharge
 * package and rocket. LiveData from the game, operation and room modules is observed in
 * onImmediateLoad and observeViewModel. Each result adds, removes or updates an entrance by its
 * GameEntranceType. The entrances list and entranceMap are kept in step and passed to one shared
 * GameEntranceAdapter, which the banner binds when its view is added. The layer is shown on any
 * add and removed once no entrance remains, and a rocket countdown timer is held as state until
 * replaced or destroyed.
 */
package com.lanlatix.weparty.room.game

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.common.base.Result2
import app.common.base.lazyNone
import resource.ResourceUtils as StringResources
import app.game.entrance.GameEntrance
import app.game.entrance.LuckyFruitEntrance
import app.game.entrance.RechargePackageEntrance
import app.game.entrance.RocketEntrance
import app.game.entrance.SlotEntrance
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.rechargepackage.data.EntranceType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.game.adapter.GameEntranceAdapter
import com.lanlatix.weparty.room.game.data.GameEntranceType

class GameComp(lifecycleOwner: LifecycleOwner, private val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {
    /**
     * Created on first use; addEntrance and removeEntrance show or remove this layer, and the view
     * it adds is bound to the shared adapter.
     */
    private val gameView by lazyNone { BannerDynamicView(lifecycleOwner, this, dynamicLayers, R.id.id_chat_room_game_view) }
    private val gameViewModel by lazyNone { GameModule.getGameDialog(host) }
    private val rechargePackageViewModel by lazyNone { OperationModule.getBannerViewModel(requireActivity()) }
    private val rouletteViewModel by lazyNone { GameModule.getGameRoomState(host) }

    internal val rocketViewModel by lazyNone { GameModule.getGameStatus(host) }
    private var countDownTimer: CountDownTimer? = null
    /**
     * Ordered list handed to the adapter; entranceMap holds the same entries keyed by type, so
     * both must change together.
     */
    private val entrances = arrayListOf<GameEntrance>()
    private val entranceMap = hashMapOf<GameEntranceType, GameEntrance>()
    private val gameEntranceAdapter by lazyNone { GameEntranceAdapter(arrayListOf()) }

    override fun onImmediateLoad() {
        // One observer handles both game configs: a missing or hidden config removes that
        // entrance, otherwise one is added, and an add for a type already present is ignored.
        gameViewModel?.isGameShow(listOf(DecorType.LUCKY_FRUIT_GAME, DecorType.JACKPOT))?.observe(
            viewLifecycleOwner
        ) {
            val luckyFruitConfig = it[DecorType.LUCKY_FRUIT_GAME]
            if (luckyFruitConfig == null || !luckyFruitConfig.show) {
                removeEntrance(GameEntranceType.LUCKY_FRUIT)
            } else {
                val url = StringResources.getString(R.drawable.lucky_fruit_entry_ic).toString()
                addEntrance(LuckyFruitEntrance(url, type = GameEntranceType.LUCKY_FRUIT))
            }
            val slotConfig = it[DecorType.JACKPOT]
            if (slotConfig == null || !slotConfig.show) {
                removeEntrance(GameEntranceType.SLOT)
            } else {
                val url = StringResources.getString(R.drawable.room_slot_entry_ic).toString()
                addEntrance(SlotEntrance(url, type = GameEntranceType.SLOT))
            }
        }
        rechargePackageViewModel?.reset()
        // Without an owner id, neither the roulette request nor the rocket request is made.
        RoomModule.getOwnerId()?.let { roomId ->
            rouletteViewModel?.getRouletteGameInfo(roomId)?.observe(
                viewLifecycleOwner
            ) {
                when (it) {
                    is Result2.Success -> {
                        // No dialog opens when the roulette is hidden or has no players; failures
                        // and other results are ignored.
                        if (!it.data.isShow || it.data.playerInfoList.isEmpty()) return@observe
                        (Router.getService("/game/roulette") as BaseDialogFragment?)?.apply {
                            arguments = Bundle().apply {
                                // The owner id is read again here, and 0 is passed if it has since
                                // become null.
                                putLong("extra_room_id", RoomModule.getOwnerId() ?: 0L)
                            }
                        }?.show(fragmentManager)
                    }

                    else -> {}
                }
            }
        }
        RoomModule.getOwnerId()?.let { roomId ->
            rocketViewModel?.fetchRocketProgress(roomId, false)?.observe(viewLifecycleOwner) {
                // A null or hidden progress removes the rocket entrance; a shown one is added only
                // if no rocket entrance exists yet, and later values go through updateEntrance.
                if (it != null && it.show) {
                    addEntrance(RocketEntrance(it.level, it.progress))
                } else {
                    removeEntrance(GameEntranceType.ROCKET)
                }
            }
        }
    }

    override fun observeViewModel() {
        rechargePackageViewModel?.stateMap?.get(EntranceType.ROOM_OPERATION)?.observe(
            viewLifecycleOwner
        ) {
            // A null state for ROOM_OPERATION removes the recharge package entrance; otherwise its
            // icon is chosen for the app's current language code.
            if (it == null) {
                removeEntrance(GameEntranceType.RECHARGE_PACKAGE)
            } else {
                addEntrance(
                    RechargePackageEntrance(
                        it.getIconForLanguage(App.instance.languageManager.languageCode),
                        type = GameEntranceType.RECHARGE_PACKAGE
                    )
                )
            }
        }
        rocketViewModel?.rocketProgressLiveData?.observe(viewLifecycleOwner) {
            // The timer starts only for a positive nextRoundStartSec and only while
            // isFinishedOrDetached is true.
            if (it.nextRoundStartSec <= 0 || !isFinishedOrDetached)
                return@observe
            // 更新倒计时
            val time = it.nextRoundStartSec * 1000L + 2000L
            // Any running timer is cancelled first, so only one countdown runs at a time.
            countDownTimer?.cancel()
            countDownTimer = null
            countDownTimer = RocketCountdownTimer(time, this)
            countDownTimer?.start()
        }
        rocketViewModel?.rocketResultLiveData?.observe(viewLifecycleOwner) {
            // The pair's first value supplies the level and its second value the progress.
            updateEntrance(GameEntranceType.ROCKET, RocketEntrance(it.first.level, it.second))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A CountDownTimer keeps ticking until it is cancelled, so it is stopped together with the
        // component.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private class BannerDynamicView(
        private val lifecycleOwner: LifecycleOwner,
        private val gameComp: GameComp,
        dynamicLayers: DynamicLayers<*, *>,
        viewId: Int
    ) : IDynamicView<View>(dynamicLayers, viewId) {
        override fun onViewAdded(view: View) {
            val roomGameView = view as RoomGameView
            // The view stays hidden until shown; the banner rotates every 6000 ms and binds to the
            // same adapter that entrance changes write to.
            roomGameView.visibility = View.GONE
            roomGameView.viewBinding.banner.apply {
                loopTime = 6000L
                setLifecycleOwner(lifecycleOwner)
                setIndicator(roomGameView.viewBinding.indicator, false)
                adapter = gameComp.gameEntranceAdapter
                setOnBannerListener(GameEventListener(gameComp))
            }
        }
    }

    private fun addEntrance(entrance: GameEntrance) {
        // The layer is shown on every call, even when the type is already present and nothing is
        // added.
        gameView.show()
        // One entrance per type: a second entrance of a type already present is dropped, not
        // replaced.
        if (entranceMap[entrance.type] == null) {
            entranceMap[entrance.type] = entrance
            entrances.add(entrance)
            gameEntranceAdapter.setData(entrances)
        }
    }

    internal fun removeEntrance(type: GameEntranceType) {
        val entrance = entranceMap.remove(type)
        if (entrance != null) {
            entrances.remove(entrance)
            gameEntranceAdapter.setData(entrances)
        }
        // This is checked even when the type was absent, so an empty list always removes the
        // layer.
        if (entrances.isEmpty()) {
            gameView.remove()
        }
    }

    internal fun updateEntrance(type: GameEntranceType, entrance: RocketEntrance) {
        val entranceInfo = entranceMap[type]
        if (entranceInfo != null) {
            // Only ROCKET entrances change in place; other types, and a non-rocket object stored
            // under ROCKET, return without a redraw.
            when (type) {
                GameEntranceType.LUCKY_FRUIT -> return

                GameEntranceType.RECHARGE_PACKAGE -> return

                GameEntranceType.SLOT -> return

                GameEntranceType.ROCKET -> {
                    val intel = entranceInfo as? RocketEntrance ?: return
                    // Level and progress are copied onto the stored object, and the list itself
                    // does not change, so the whole adapter is refreshed afterwards.
                    intel.rocketLevel = entrance.rocketLevel
                    intel.progress = entrance.progress
                }
            }
            // 更新视图
            gameEntranceAdapter.recyclerAdapter.notifyDataSetChanged()
        }
    }
}
