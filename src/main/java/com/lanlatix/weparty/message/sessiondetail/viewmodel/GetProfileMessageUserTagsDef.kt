/*
 * Supplies the coroutine body that starts a tag fetch for one user and hands back a Deferred of
 * Result2<List<MatchTag>> without suspending. create records the CoroutineScope receiver in L$0,
 * and invokeSuspend reads it back and calls async with a GetProfileMessageUserTagsDefInner that
 * performs the fetch.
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
import tag.MatchTag

@DebugMetadata(c = "com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel\$getProfileMessage\$userTagsDef\$1", f = "SessionDetailViewModel.kt", l = [], m = "invokeSuspend")
internal class GetProfileMessageUserTagsDef(
    private val `$toUid`: Long,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Deferred<Result<List<MatchTag>>>>, Any?> {
    private var `L$0`: Any? = null
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val getProfileMessageUserTagsDef = GetProfileMessageUserTagsDef(`$toUid`, completion)
        getProfileMessageUserTagsDef.`L$0` = value
        return getProfileMessageUserTagsDef as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Deferred<Result<List<MatchTag>>>>): Any? {
        // A fresh instance per invoke carries the same uid, so repeated calls start independent
        // bodies.
        return (create(scope, continuation) as GetProfileMessageUserTagsDef)
            .invokeSuspend(kotlin.Result.success(Unit))
    }

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        // Because the block is a SuspendLambda, async creates a new instance from this
        // null-completion one via create and runs that, inheriting the scope's context.
        return (`L$0` as CoroutineScope).async(
            block = GetProfileMessageUserTagsDefInner(`$toUid`, null)
                as suspend CoroutineScope.() -> Result<List<MatchTag>>
        )
    }
}
