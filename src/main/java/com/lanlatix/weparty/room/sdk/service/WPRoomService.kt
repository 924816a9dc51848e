/*
 * Holds the room SDK's join, attribute, member, seat and device controllers. Each is created
 * lazily on first access and receives this service and one shared Handler. Through the ApiResponse
 * properties it forwards the app dependencies and media engine. It also keeps the controllers
 * registered as channel listeners and a lifecycle flag, which the top-level roomService
 * initializer moves from DESTROY to CREATE.
 */
package com.lanlatix.weparty.room.sdk.service

import android.os.Handler
import room.listener.BaseRoomListener
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.MediaEngine
import com.lanlatix.weparty.room.sdk.controller.impl.WPAttrController
import com.lanlatix.weparty.room.sdk.controller.impl.WPDeviceController
import com.lanlatix.weparty.room.sdk.controller.impl.WPJoinController
import com.lanlatix.weparty.room.sdk.controller.impl.WPMemberController
import com.lanlatix.weparty.room.sdk.controller.impl.WPSeatController
import app.room.core.BaseRoomStateListener
import app.room.core.MicMuteController
import app.room.core.MicSeatController
import app.room.core.RoomChannelCallback
import app.room.core.RoomStateListener as RoomController
import app.room.core.RoomMemberHandler
import app.room.core.RoomSessionActions
import app.deps.AppDependencies
import app.room.listener2.MemberRoleListener
import app.room.listener2.RoomMicListener
import app.room.listener2.RoomStateListener
import app.room.listener2.RoomToggleListener
import app.room.listener2.TextEventListener
import app.network.response.ApiResponse

/**
 * 房间sdk服务
 */
class WPRoomService (private val appSupplier: AppDependencies) : ApiResponse {

    /**
     * Created once per service and passed to every controller, so all of them post to the same
     * Handler.
     */
    private val handler: Handler = Dispatcher.getSerialHandler()

    // 房间状态控制器，可以使用监听。
    private val joinController: WPJoinController by lazy {
        // By default, lazy is synchronized, so each controller is built at most once, even when
        // first accessed concurrently.
        WPJoinController(this, handler)
    }
    private val attrController: WPAttrController by lazy {
        WPAttrController(this, handler)
    }

    private val memberController: WPMemberController by lazy {
        WPMemberController(this, handler)
    }

    private val seatController: WPSeatController by lazy {
        WPSeatController(this, handler)
    }

    private val deviceController: WPDeviceController by lazy {
        WPDeviceController(this, handler)
    }

    /**
     * These properties only forward: dependencies returns the constructor's AppDependencies, and
     * mediaEngine reads its mediaManager on each access.
     */
    override val dependencies: AppDependencies
        get() = appSupplier


    override val mediaEngine: MediaEngine
        get() = appSupplier.mediaManager

    override val roomService: WPRoomService
        get() = this

    val channelListeners = ArrayList<BaseRoomStateListener<*>>()

    /**
     * Stores the listener only if it is a BaseRoomStateListener and drops anything else without
     * error. Duplicates are not checked, so adding one twice lists it twice.
     */
    fun addChannelListener(listener: RoomController<out BaseRoomListener>) {
        if (listener is BaseRoomStateListener<*>) {
            channelListeners.add(listener)
        }
    }

    /******************************  各模块controller  ******************************/
    fun getJoinController(): RoomChannelCallback<RoomStateListener> = joinController

    fun getAttrController(): RoomSessionActions<TextEventListener> = attrController

    fun getMemberController(): RoomMemberHandler<MemberRoleListener> = memberController

    fun getSeatController(): MicSeatController<RoomMicListener> = seatController

    /**
     * Returns the same instance as getMicController, typed only as MicMuteController.
     */
    fun getDeviceController(): MicMuteController<RoomToggleListener> = deviceController

    /**
     * The device controller itself, for the seat side that switches the mic as seats change.
     */
    fun getMicController(): WPDeviceController = deviceController
    /******************************  各模块controller  ******************************/

    /**
     * The joined room's state (id, info, seat layout type, join source), read from the controllers
     * on each call. The room pages read it as roomContext, roomState or getRoomState(): one holder.
     */
    private val state: WPRoomState by lazy { WPRoomState(this) }

    val roomContext: WPRoomState get() = state

    /**
     * Renames the Java getter to roomStateHolder, since getRoomState() below already takes the JVM
     * signature getRoomState.
     */
    @get:JvmName("roomStateHolder")
    val roomState: WPRoomState get() = state

    fun getRoomState(): WPRoomState = state

    /******  以下用于区分 init 还是 destroy。 ****/
    var lifecycleState = LifecycleState.DESTROY
}
