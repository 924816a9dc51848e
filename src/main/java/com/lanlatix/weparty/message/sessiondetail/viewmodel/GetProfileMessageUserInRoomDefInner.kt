/*
 * Suspends while ProfileModule fetches follow counts for a single user id, then returns the
 * Result2 holding a Long-to-Long map. invokeSuspend is a two-state machine on label: 0 issues the
 * fetch, and 1 returns whatever value the resumption delivers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.common.base.Result2 as Result
import com.lanlatix.weparty.module.profile.ProfileModule
import debug.DebugMetadata
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel\$getProfileMessage\$userInRoomDef\$1\$1", f = "SessionDetailViewModel.kt", l = [264], m = "invokeSuspend")
internal class GetProfileMessageUserInRoomDefInner(
    private val `$toUid`: Long,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Result<Map<Long, Long>>>, Any?> {
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The scope argument is dropped because the body never reads it.
        return GetProfileMessageUserInRoomDefInner(`$toUid`, completion) as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Result<Map<Long, Long>>>): Any? {
        return (create(scope, continuation) as GetProfileMessageUserInRoomDefInner)
            .invokeSuspend(kotlin.Result.success(Unit))
    }

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return result.getOrThrow()
        }
        result.throwOnFailure()
        val profileModule = ProfileModule
        val uids = setOf(`$toUid`)
        // label must move to 1 before the call. If fetchFollowCounts suspends and later resumes
        // this object, the label 1 branch returns the delivered value rather than fetching again.
        // For example, label 0 becomes 1 and the call returns COROUTINE_SUSPENDED. A later resume
        // with success(r) then makes invokeSuspend return r, while a failure is rethrown by
        // getOrThrow.
        this.label = 1
        val outcome = profileModule.fetchFollowCounts(uids, this)
        if (outcome === coroutineSuspended) {
            return coroutineSuspended
        }
        return outcome
    }
}
