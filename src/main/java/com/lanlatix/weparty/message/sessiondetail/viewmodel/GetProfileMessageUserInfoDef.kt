/*
 * Supplies the coroutine body that starts a basic user-info fetch for one user and returns its
 * Deferred at once. create stores the CoroutineScope receiver in L$0, and invokeSuspend runs async
 * on that scope with a GetProfileMessageUserInfoDefInner, which performs the fetch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.common.base.Result2 as Result
import com.lanlatix.weparty.module.profile.data.UserInfo
import debug.DebugMetadata
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

@DebugMetadata(c = "com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel\$getProfileMessage\$userInfoDef\$1", f = "SessionDetailViewModel.kt", l = [], m = "invokeSuspend")
internal class GetProfileMessageUserInfoDef(
    private val `$toUid`: Long,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Deferred<Result<UserInfo>>>, Any?> {
    private var `L$0`: Any? = null
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val getProfileMessageUserInfoDef = GetProfileMessageUserInfoDef(`$toUid`, completion)
        getProfileMessageUserInfoDef.`L$0` = value
        return getProfileMessageUserInfoDef as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Deferred<Result<UserInfo>>>): Any? {
        return (create(scope, continuation) as GetProfileMessageUserInfoDef)
            .invokeSuspend(kotlin.Result.success(Unit))
    }

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        // label is never advanced in this class because the body does not suspend.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        // async starts the inner lambda through its create, so the instance built here with a null
        // completion is only a template for the one that actually runs.
        return (`L$0` as CoroutineScope).async(
            block = GetProfileMessageUserInfoDefInner(`$toUid`, null)
                as suspend CoroutineScope.() -> Result<UserInfo>
        )
    }
}
