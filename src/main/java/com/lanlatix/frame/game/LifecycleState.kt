/*
 * Five lifecycle stages, declared in order from CREATE to DESTROY.
 */
package com.lanlatix.frame.game

enum class LifecycleState {
    CREATE,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
