/*
 * Supplies the coroutine body that starts a follow-count fetch for one user and hands back its
 * Deferred without waiting for it. create keeps the CoroutineScope receiver in L$0, and
 * invokeSuspend calls async on that scope with a GetProfileMessageUserInRoomDefInner, which does
 * the fetch. Result in this file means Result2, not the kotlin.Result used for resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.common.base.Result2 as Result
import debug.DebugMetadata
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

@DebugMetadata(c = "com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel\$getProfileMessage\$userInRoomDef\$1", f = "SessionDetailViewModel.kt", l = [], m = "invokeSuspend")
internal class GetProfileMessageUserInRoomDef(
    private val `$toUid`: Long,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Deferred<Result<Map<Long, Long>>>>, Any?> {
    private var `L$0`: Any? = null
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val getProfileMessageUserInRoomDef = GetProfileMessageUserInRoomDef(`$toUid`, completion)
        getProfileMessageUserInRoomDef.`L$0` = value
        return getProfileMessageUserInRoomDef as Continuation<Unit>
    }

    /**
     * Every call builds a new instance, so one lambda object is never resumed twice, and
     * success(Unit) enters the body.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Deferred<Result<Map<Long, Long>>>>): Any? {
        return (create(scope, continuation) as GetProfileMessageUserInRoomDef)
            .invokeSuspend(kotlin.Result.success(Unit))
    }

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        // The inner instance built with a null completion is only a template: async starts it
        // through create, which yields a fresh instance tied to the new coroutine.
        return (`L$0` as CoroutineScope).async(
            block = GetProfileMessageUserInRoomDefInner(`$toUid`, null)
                as suspend CoroutineScope.() -> Result<Map<Long, Long>>
        )
    }
}
