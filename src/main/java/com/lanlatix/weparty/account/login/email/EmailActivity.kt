/*
 * Hosts the email login flow in one fragment container. The router fills emailFragmentType from
 * the launching intent before onCreate, and the first-step fragment is built with that type. Its
 * callback then either closes the activity or swaps in the password fragment, passing on the same
 * type and the temporary token the callback received.
 */
package com.lanlatix.weparty.account.login.email

import android.annotation.SuppressLint
import android.os.Bundle
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.data.EmailClickType
import com.lanlatix.weparty.account.login.email.fragment.EmailFirstStepFragment
import com.lanlatix.weparty.account.login.email.fragment.EmailPasswordFragment
import app.account.ui.RootLayoutBinding
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarHelper

class EmailActivity : BaseActivity() {
    // 页面类型
    @JvmField
    var emailFragmentType: Int = 0

    /**
     * Inflated on first access in onCreate, so the unsynchronized lazy mode is enough.
     */
    private val binding: RootLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        RootLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Runs before onCreate, so emailFragmentType is already injected when the first fragment is
     * created from it.
     */
    override fun onPreCreate() {
        Router.inject(this)
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTransparent(this)
        setContentView(binding.root)
        supportFragmentManager.beginTransaction().replace(
            R.id.fc_container,
            EmailFirstStepFragment.newInstance(emailFragmentType).also { fragment ->
                fragment.setEmailCodeCallback { type:Int, emailTempToken ->
                    when (type) {
                        EmailClickType.CALLBACK_CLICK.type -> finish()
                        else -> {
                            // The replace removes the first-step fragment and no back stack entry
                            // is added, so Back leaves the activity instead of returning to the
                            // first step.
                            supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.fc_container,
                                    EmailPasswordFragment.newInstance(
                                        emailFragmentType,
                                        emailTempToken
                                    ),
                                )
                                .commitAllowingStateLoss()
                        }
                    }
                }
            },
        )
            .commitAllowingStateLoss()
    }

}
