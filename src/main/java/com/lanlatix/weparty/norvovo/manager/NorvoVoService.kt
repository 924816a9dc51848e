/*
 * Contract for PK sessions: one-time setup, a suspending reset and a check for an ongoing PK.
 * Registered listeners get one callback for each kind of PK notification, from invite, accept or
 * reject through start, score updates and result.
 */
package com.lanlatix.weparty.norvovo.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.norvovo.data.AcceptPkNotify
import com.lanlatix.weparty.norvovo.data.InvitePkNotify
import com.lanlatix.weparty.norvovo.data.PkAddScoreNotify
import com.lanlatix.weparty.norvovo.data.PkResultNotify
import com.lanlatix.weparty.norvovo.data.PkStartNotify
import com.lanlatix.weparty.norvovo.data.PkUserStartNotify
import com.lanlatix.weparty.norvovo.data.RejectPkNotify

interface NorvoVoService : FrameListenerRegistry<NorvoVoService.Listener> {

    fun initialize()

    /**
     * Suspends, so callers must invoke it from a coroutine.
     */
    suspend fun reset()

    fun isInPk(): Boolean

    interface Listener : FrameState {

        fun onPkResult(notify: PkResultNotify)

        fun onPkStart(notify: PkStartNotify)

        fun onInvitePk(notify: InvitePkNotify)

        fun onRejectPk(notify: RejectPkNotify)

        fun onUserPkStart(notify: PkUserStartNotify)

        fun onPkAddScore(notify: PkAddScoreNotify)

        fun onAcceptPk(notify: AcceptPkNotify)
    }
}
