/*
 * Plays room-entry vehicle effects for users joining the current room, and falls back to a
 * banner-only entry when no effect can be shown. Entry notifications come from the welnonia view
 * model's state LiveData, or from its pending list on load. Each one goes through handleCarNotify,
 * which records a welcome message, filters by room and device, downloads the effect resource and
 * queues a CarEffectItem into the effect view. A player listener attached to downloaded effects
 * drives the edge-flash overlay when playback starts and tears it down when playback completes.
 * Room attribute pairs keyed by the owner id update the welcome message.
 */
package com.lanlatix.weparty.room.car

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.common.base.Result2
import app.common.base.lazyNone
import app.callback2.PlayerListener
import app.effect.dynamic.UniqueIdGenerator
import app.welnonia.car.CarEffectItem
import app.room2.RoomUserEnterAttr
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy as viewModelLazy
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.weparty.apm.DeviceWeakChecker
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.welnonia.WelnoNiaModule
import com.lanlatix.weparty.module.welnonia.data.CarBannerType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.car.viewmodel.RoomCarViewModel
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.member.listener.RoomMemberListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.room.widget.EdgeFlashEffectView

/**
 * The RoomMemberListener callbacks are implemented as no-ops, so this component answers none of
 * the member lookups it receives.
 */
class RoomCarComp(
    lifecycleOwner: LifecycleOwner,
    private val dynamicLayers: DynamicLayers<*, *>,
    private val bannerMarginTop: () -> Int
) : BaseRoomComp(lifecycleOwner), RoomMemberListener {
    /**
     * Every entry is added to this single effect view, whether it has an effect file or is a
     * banner-only fallback.
     */
    private val carEffectView by lazyNone {
        object : IDynamicView<EffectView>(dynamicLayers, R.id.id_chat_room_car_effect_view) {}
    }

    private val edgeFlashEffectView by lazyNone {
        object : IDynamicView<EdgeFlashEffectView>(
            dynamicLayers,
            R.id.id_chat_room_car_edge_flash_effect_view
        ) {
            /**
             * The overlay starts hidden when it is added, so it appears only after onPlayStart
             * shows it for a notification that has a flash URL.
             */
            override fun onViewAdded(view: EdgeFlashEffectView) {
                view.visibility = View.GONE
            }
        }
    }

    private val welnoNiaViewModel by lazyNone { WelnoNiaModule.getWelnoNiaView(host) }
    /**
     * Member and car view models are scoped to the fragment when there is one, otherwise to the
     * activity, while device and attribute view models always use the activity's store.
     */
    private val memberViewModel by viewModelLazy(
        RoomMemberViewModel::class,
        { (fragment ?: requireActivity()).viewModelStore },
        { RoomViewModelFactory() })
    private val deviceViewModel by viewModelLazy(
        RoomDeviceViewModel::class,
        { requireActivity().viewModelStore },
        { RoomViewModelFactory() })
    private val roomAttrViewModel by viewModelLazy(
        RoomAttrViewModel::class,
        { requireActivity().viewModelStore },
        { RoomViewModelFactory() })
    private val roomCarViewModel by viewModelLazy(
        RoomCarViewModel::class,
        { (fragment ?: requireActivity()).viewModelStore },
        { RoomViewModelFactory() })

    @SuppressLint("MissingPermission")
    private fun handleCarNotify(notify: RoomUserEnterAttr) {
        // Notifications for any room other than the current owner id are dropped before anything
        // else, including the welcome message.
        if (RoomModule.getOwnerId() != notify.roomId) return
        // The welcome message is recorded before the ready check, so it is kept even when the room
        // is not ready and no effect plays.
        roomCarViewModel.addWelcomeMsg(notify)

        if (!RoomModule.isRoomReady()) return // 房间不对，直接过滤
        val carUrl = notify.effectiveCarUrl
        // Every path through this method uses the Normal banner type.
        val carBannerType = CarBannerType.Normal
        // 因为显示入场动效资源，所以没有入场动效，直接绕过
        if (carUrl.isEmpty()) {
            showNoCarWelnoNia(notify, carBannerType, carUrl)
            return
        }
        // 弱设备，且不是自己，不播放座驾动效
        if (DeviceWeakChecker.isWeakDevice()) {
            val userInfo = notify.userInfo
            // On a weak device only the local user's own entry goes on to the download; missing
            // user info counts as another user and gets the banner-only entry.
            if (userInfo == null || userInfo.userInfo?.uid != AccountModule.uid) {
                showNoCarWelnoNia(notify, carBannerType, carUrl)
                return
            }
        }

        // If welnoNiaViewModel is null, no entry of any kind is shown. The default resource is
        // forced when TCEffectManager is not licensed, and both the old and new car URLs are
        // handed over with the new anim type.
        welnoNiaViewModel?.downloadResource(
            notify.userCarUrl,
            notify.newUserCarUrl,
            notify.newAnimType,
            forceDefault = !TCEffectManager.licensed,
            priority = TaskPriority.HIGH
        )?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failed -> showNoCarWelnoNia(notify, carBannerType, carUrl)
                is Result2.Success -> {
                    val saveResource = result.data
                    val animType = saveResource.animType
                    val effectFile = saveResource.effectFile.use()
                    // A successful download with a null or empty effect file still falls back to
                    // the banner-only entry.
                    if (effectFile.isNullOrEmpty()) {
                        showNoCarWelnoNia(notify, carBannerType, carUrl)
                        return@observe
                    }
                    val effect = EffectAnimType.fromType(animType)
                    // The local user's own entry gets an id made of a zero prefix plus a counter
                    // string, while other users get a fresh unique id.
                    carEffectView.view { carView ->
                        val uniqueId =
                            if (notify.uid == ProfileModule.getSelfUid()) "0000000000${UniqueIdGenerator.nextCounterString()}" else UniqueIdGenerator.newUniqueId()
                        val configInfo = notify.userCarExtraConfig
                        // bannerMarginTop and isDeviceActive are read when the entry is added, not
                        // when it plays, and the listener travels as extraInfo so the edge flash
                        // follows this effect's playback.
                        carView.addEntity(
                            CarEffectItem(
                                effectFile,
                                uniqueId,
                                notify,
                                effect,
                                notify.effectiveCarUrl,
                                autoPlay = false,
                                slot = bannerMarginTop(),
                                skipIntro = deviceViewModel.isDeviceActive(),
                                bannerType = carBannerType,
                                loop = true,
                                goodsConfig = configInfo,
                                extraInfo = createPlayerListener(notify)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds an entry with an empty effect file and a null anim type, set to autoplay. carUrl is
     * passed through even when it is empty, and no player listener is attached, so these entries
     * never trigger the edge flash.
     */
    private fun showNoCarWelnoNia(
        notify: RoomUserEnterAttr,
        carBannerType: CarBannerType,
        carUrl: String
    ) {
        carEffectView.view {
            it.addEntity(
                CarEffectItem(
                    "",
                    UniqueIdGenerator.newUniqueId(),
                    notify,
                    null,
                    carUrl,
                    autoPlay = true,
                    slot = bannerMarginTop(),
                    skipIntro = deviceViewModel.isDeviceActive(),
                    bannerType = carBannerType,
                    loop = true
                )
            )
        }
    }

    /**
     * Callbacks that are not overridden here go to noOpDelegate, and both overrides return early
     * unless isFinishedOrDetached is true.
     */
    private fun createPlayerListener(notify: RoomUserEnterAttr): PlayerListener = object : PlayerListener by noOpDelegate() {
        override fun onComplete() {
            if (!isFinishedOrDetached) {
                return
            }
            // Inner views are released and cleared before the overlay itself is taken out of the
            // layers.
            edgeFlashEffectView.view {
                it.releaseViews()
                it.removeAllViews()
            }
            edgeFlashEffectView.remove()
        }

        override fun onPlayStart() {
            if (!isFinishedOrDetached) {
                return
            }
            // The flash plays full-bleed with the notification's round value, muted while the
            // device is active; a notification without a flash URL removes any existing overlay
            // instead.
            if (notify.flashUrl.isNotEmpty()) {
                edgeFlashEffectView.show()
                edgeFlashEffectView.view {
                    it.setEffectUrl(
                        notify.flashUrl,
                        notify.round,
                        scaleType = ImageView.ScaleType.FIT_XY,
                        mute = deviceViewModel.isDeviceActive()
                    )
                }
            } else {
                edgeFlashEffectView.remove()
            }
        }
    }

    override fun onImmediateLoad() {
        // Pending notifications are replayed through the same filtering as live ones before the
        // welcome message is loaded.
        welnoNiaViewModel?.getNotifyList()?.forEach { handleCarNotify(it) }
        roomCarViewModel.loadWelcomeMsg(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        carEffectView.view {
            // 停止当前动效，并以空参数重新调用 play
            it.stop()
            it.play(null, null)
        }
        // Once the current effect is reset, the pending notifications are replayed for the new
        // intent.
        onImmediateLoad()
    }

    override fun observeViewModel() {
        // The user info is cached in the member controller and the profile config is updated
        // before the notification is handled, so both are in place when the entry is built.
        welnoNiaViewModel?.stateLiveData?.observe(viewLifecycleOwner) {
            it.userInfo?.let { ui ->
                ui.userInfo?.let { userInfo ->
                    getRoomService().getMemberController().cacheUserInfo(userInfo)
                    it.userInfo?.configInfo?.let { info ->
                        ProfileModule.updateUserConfig(userInfo.uid, info)
                    }
                }
            }
            handleCarNotify(it)
        }
        roomAttrViewModel.roomPairData.observe(viewLifecycleOwner) { pair ->
            val ownerId = RoomModule.getOwnerId() ?: return@observe
            if (pair != null && pair.first == ownerId) {
                roomCarViewModel.welcomeMessage = pair.second
            }
        }
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {}

    override fun getBriroNixStatus(
        uid: Long,
        callback: (BriroNixStatus) -> Unit
    ) {
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {
    }

    override fun getUserRipple(uid: Long, callback: (Result2<DecorItem?>) -> Unit) {
    }

    override fun getAvatarFrame(uid: Long, callback: (Result2<DecorItem?>) -> Unit) {
    }

    /**
     * No diamond count is ever supplied.
     */
    override fun getDiamonds(uid: Long): Long? {
        return null
    }
}
