/*
 * Singleton no-op callback: invoking it runs an empty body and returns Unit.
 */
package com.lanlatix.weparty.room.micseat

private object ShowMicSeatListenedDialogLambda : Function0<Unit> {
    override fun invoke() {
    }
}
