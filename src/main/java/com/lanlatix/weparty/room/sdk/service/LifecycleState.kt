package com.lanlatix.weparty.room.sdk.service

/**
 * Room lifecycle state description.
 */
enum class LifecycleState {
    /**
     * Set when the shared service first registers its controllers.
     */
    CREATE,

    RESUME,

    PAUSE,

    DESTROY
}
