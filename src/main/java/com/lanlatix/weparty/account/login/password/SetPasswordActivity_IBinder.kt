/*
 * Copies intent extras into a SetPasswordActivity. The string extras keep the activity's current
 * value when absent. The login result and stat source are replaced by the extra whenever an intent
 * exists.
 */
package com.lanlatix.weparty.account.login.password

import android.content.Intent
import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent

/**
 * Copies the router extras from the intent into the activity's fields.
 */
class SetPasswordActivity_IBinder : RouterInjector {
  override fun inject(target: Any) {
    val pageTarget = target as SetPasswordActivity
    val bundle: Intent? = pageTarget.intent
    pageTarget.countryCode = bundle?.getStringExtra("key_country_code") ?: pageTarget.countryCode
    pageTarget.phoneNumber = bundle?.getStringExtra("key_phone") ?: pageTarget.phoneNumber
    // A missing or wrongly typed extra yields null through as?, overwriting any earlier value.
    pageTarget.loginResult = if (bundle == null) pageTarget.loginResult else bundle.getParcelableExtra<Parcelable>("key_login_result") as? LoginResult
    pageTarget.statSource = if (bundle == null) pageTarget.statSource else bundle.getSerializableExtra("key_stat_source") as? AccountLoginStatEvent.Source

  }
}
