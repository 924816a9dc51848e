/*
 * Builds the shared WPRoomService lazily on first access and registers its five controllers as
 * channel listeners before returning it.
 */
package com.lanlatix.weparty.room.sdk.service

import com.lanlatix.weparty.room.sdk.supplier.AppSupplier

val roomService: WPRoomService by lazy {
    val service = WPRoomService(AppSupplier())
    // A freshly built service starts in DESTROY, so this branch always runs and moves the service
    // to CREATE.
    synchronized(service.lifecycleState) {
        if (service.lifecycleState == LifecycleState.DESTROY) {
            service.lifecycleState = (LifecycleState.CREATE)
            // Call order fixes the order of channelListeners: join, seat, attribute, member,
            // device.
            service.addChannelListener(service.getJoinController())
            service.addChannelListener(service.getSeatController())
            service.addChannelListener(service.getAttrController())
            service.addChannelListener(service.getMemberController())
            service.addChannelListener(service.getDeviceController())
            service.channelListeners.forEach { it.javaClass }
        }
    }
    return@lazy service
}

/**
 * The shared room service, as most callers reach it.
 */
@JvmName("sharedRoomService")
fun getRoomService(): WPRoomService = roomService
