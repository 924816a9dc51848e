/*
 * Suspends while ProfileModule fetches the tags of a single user, then returns the
 * Result2<List<MatchTag>> it produced. invokeSuspend keys on label: 0 starts the fetch with this
 * object as its continuation, 1 returns the value that resumption delivers, and any other label
 * throws.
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
import tag.MatchTag

@DebugMetadata(c = "com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel\$getProfileMessage\$userTagsDef\$1\$1", f = "SessionDetailViewModel.kt", l = [262], m = "invokeSuspend")
internal class GetProfileMessageUserTagsDefInner(
    private val `$toUid`: Long,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Result<List<MatchTag>>>, Any?> {
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetProfileMessageUserTagsDefInner(`$toUid`, completion) as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Result<List<MatchTag>>>): Any? {
        return (create(scope, continuation) as GetProfileMessageUserTagsDefInner)
            .invokeSuspend(kotlin.Result.success(Unit))
    }

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // getOrThrow hands back the fetched Result2 on success and rethrows the exception if
            // the fetch resumed with a failure.
            return result.getOrThrow()
        }
        result.throwOnFailure()
        val profileModule = ProfileModule
        val uid = `$toUid`
        // Advancing label before fetchUserTags is what routes a later resumption to the branch
        // above instead of calling the fetch again. For example, a suspended call resumed with
        // success(tags) makes invokeSuspend return tags.
        this.label = 1
        val outcome = profileModule.fetchUserTags(uid, this)
        if (outcome === coroutineSuspended) {
            return coroutineSuspended
        }
        return outcome
    }
}
