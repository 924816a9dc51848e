/*
 * Names four lifecycle phases: create, resume, pause and destroy.
 */
package com.lanlatix.frame.room.service.impl

enum class LifecycleState {
    CREATE,
    RESUME,
    PAUSE,
    DESTROY
}
