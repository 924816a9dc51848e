/*
 * Adapts a lambda to a Play services success listener, passing the BeginSignInResult straight to
 * it.
 */
package com.lanlatix.weparty.account.login.auth

import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.tasks.OnSuccessListener

class OneTapSignInSuccessListener(val function: (result: BeginSignInResult) -> Unit) : OnSuccessListener<BeginSignInResult> {
    override fun onSuccess(result: BeginSignInResult) {
        function.invoke(result)
    }
}
