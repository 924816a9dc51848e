/*
 * Hosts one routed fragment chosen by a PageContainer extra, under a top bar whose title and
 * visibility come from that entry. The fragment is looked up by path, given the intent extras, and
 * added with its class name as tag, unless a fragment with that tag already exists, in which case
 * the existing one is kept.
 */
package com.lanlatix.weparty

import android.content.Intent
import androidx.fragment.app.commit
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import databinding.ActivitySimpleBinding
import statusbar.StatusBarHelper
import resource.ResourceUtils as StringResources
import app.ui.visibility.ViewVisibilityUtils

class SimpleActivity : BaseActivity() {

    private val binding by viewBinding(ActivitySimpleBinding::inflate)

    private var currentFragment: BaseFragment? = null

    override fun onInitComponents() {
        StatusBarHelper.applyTo(this)
        setContentView(binding.root)

        // A missing extra, one that is not a PageContainer, or an empty path closes the activity.
        val pageContainer = intent.getSerializableExtra("key_page_container") as? PageContainer
        if (pageContainer == null || pageContainer.path.isEmpty()) {
            finish()
            return
        }
        currentFragment = Router.getService(pageContainer.path) as BaseFragment?
        val fragment = currentFragment
        if (null == fragment) {
            finish()
            return
        }
        fragment.arguments = intent.extras
        binding.topBar.setTitle(StringResources.getString(pageContainer.titleResId))
        ViewVisibilityUtils.setVisible(binding.topBar, pageContainer.hasTitleBar)

        // After recreation, the restored fragment is kept and the freshly created instance is
        // dropped without being added.
        val restored = supportFragmentManager.findFragmentByTag(fragment::class.java.simpleName) as? BaseFragment
        if (restored != null) {
            currentFragment = restored
        } else {
            supportFragmentManager.commit(allowStateLoss = true) {
                add(R.id.simple_container, fragment, fragment::class.java.simpleName)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // New intents are forwarded only to the fragment shown by onInitComponents.
        currentFragment?.onNewIntent(intent)
    }
}
