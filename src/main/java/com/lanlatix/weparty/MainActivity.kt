/*
 * Sets up a bare fragment container, then routes by login state: to login or register routes,
 * finishing itself, or to a home fragment added once along with a startup fragment, followed by
 * any deeplink path carried in the intent. The same dispatch runs at init and again for each new
 * intent, so the tag lookup keeps the home fragment from being added twice. The deeplinkRouted
 * flag is shared state: once a deeplink is routed, enableDeeplink turns false. Reading
 * isStatusBarEnabled finishes any instance that is not the task root.
 */
package com.lanlatix.weparty

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.stat.EnterHomeStatEvent
import com.lanlatix.weparty.stat.StatSettings
import com.lanlatix.weparty.stat.manager.serveReportManager
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.ui.MainStartUpFragment
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.update.updateManager
import statusbar.StatusBarHelper
import resource.ResourceUtils as StringResources

class MainActivity : BaseActivity() {

    override fun onInitComponents() {
        window.setBackgroundDrawable(ColorDrawable(StringResources.getColor(R.color.white)))
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        StatusBarHelper.applyTo(this)
        val container = FragmentContainerView(this).apply {
            // This id must match the one used when the home fragment is added in dispatchByIntent.
            id = R.id.fl_content
        }
        setContentView(container)

        // Dispatch runs after setContentView so the container exists for the fragment transaction.
        dispatchByIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        updateManager.value.checkUpdate(this)
    }

    /**
     * A property read with a side effect: a non-root instance finishes itself, so only the task's
     * root instance stays.
     */
    override val isStatusBarEnabled: Boolean get() {
        if (!isTaskRoot) {
            finish()
            return false
        }
        return true
    }

    fun dispatchByIntent(intent: Intent?) {
        val user = AccountModule.isLoggedIn()
        if (user) {
            if (AppPref.needRegister) {
                Router.createRequest(this, "/register").apply {
                    // Extras are carried over so the register screen gets the same launch data; a
                    // null intent yields an empty bundle.
                    val bundle = intent?.extras ?: Bundle()
                    addBundleExtras(bundle)
                }.route()
                finish()
            } else {
                // Finds a fragment restored after recreation or added by an earlier dispatch, so
                // repeated calls do not stack home fragments.
                var homeFragment = supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment
                // A found but unadded fragment is reused and then added, not recreated.
                val needAddHomeFragment = homeFragment == null || !homeFragment.isAdded
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance()
                }
                if (needAddHomeFragment) {
                    // allowStateLoss lets the commit proceed even after state has been saved, at
                    // the cost of losing it on restore.
                    supportFragmentManager.commit(allowStateLoss = true) {
                        add(R.id.fl_content, homeFragment, "HomeFragment")
                    }
                    // The stat event and startup fragment fire only when home is newly added.
                    EnterHomeStatEvent().report()
                    MainStartUpFragment.launcher.attachFragment(this)
                }
                // With no intent there is no deeplink path to read.
                intent ?: return
                val intentRouteKey = intent.getStringExtra(deeplinkRouterManager.dispatchPathKey).orEmpty()
                if (intentRouteKey.isNotEmpty()) {
                    if (intentRouteKey.startsWith(Router.resolveUrl("/main"))) {
                        // 指向首页的链接不再路由
                        return
                    } else {
                        // Set before routing so enableDeeplink reports false from here on for this
                        // instance.
                        deeplinkRouted = true
                        Router.createRequest(this, intentRouteKey).apply {
                            addIntentExtras(intent)
                        }.route()
                    }
                }
            }
        } else {
            Router.createRequest(this, "/login").apply {
                val bundle = intent?.extras ?: Bundle()
                addBundleExtras(bundle)
            }.route()
            // Finishing keeps this activity off the back stack behind the login screen.
            finish()
        }
    }

    /**
     * Starts false; only dispatchByIntent sets it, and nothing here resets it.
     */
    var deeplinkRouted = false
    override val enableDeeplink: Boolean get() {
        // 已路由过deeplink时不再处理
        return !deeplinkRouted
    }

    override fun onNewIntentHook(intent: Intent?) {
        // New intents rerun the full dispatch, so a logout since creation now routes to login.
        dispatchByIntent(intent)
    }

    override fun onPostInit() {
        // Reporting is switched on before flushing everything already queued.
        StatSettings.setReportEnabled(true)
        serveReportManager.getNeedReportOrdersAndReport()
    }

    enum class DispatchFrom {
        ON_CREATE, ON_NEW_INTENT
    }
}
