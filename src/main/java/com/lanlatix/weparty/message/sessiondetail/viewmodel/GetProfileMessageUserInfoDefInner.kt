/*
 * Suspends while ProfileModule fetches one user's info, restricted to the UserAttr.Basic attribute
 * set, and returns that Result2<UserInfo>. The label field drives invokeSuspend: on the first
 * entry it starts the fetch, and on resumption it returns the delivered value or rethrows its
 * failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.common.base.Result2 as Result
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import debug.DebugMetadata
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel\$getProfileMessage\$userInfoDef\$1\$1", f = "SessionDetailViewModel.kt", l = [268], m = "invokeSuspend")
internal class GetProfileMessageUserInfoDefInner(
    private val `$toUid`: Long,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Result<UserInfo>>, Any?> {
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per start keeps label at 0 for each run, and the scope passed as value is
        // not kept.
        return GetProfileMessageUserInfoDefInner(`$toUid`, completion) as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Result<UserInfo>>): Any? {
        return (create(scope, continuation) as GetProfileMessageUserInfoDefInner)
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
        // A failure passed in on the first entry is thrown before any fetch starts.
        result.throwOnFailure()
        val profileModule = ProfileModule
        val uid = `$toUid`
        val attrs = setOf(UserAttr.Basic)
        // Setting label first means a resumption after fetchUserInfo suspends lands in the label 1
        // branch, so the request is issued once. If the answer comes back without suspending, the
        // outcome is returned directly and label 1 is never read.
        this.label = 1
        val outcome = profileModule.fetchUserInfo(uid, true, attrs, this)
        if (outcome === coroutineSuspended) {
            return coroutineSuspended
        }
        return outcome
    }
}
