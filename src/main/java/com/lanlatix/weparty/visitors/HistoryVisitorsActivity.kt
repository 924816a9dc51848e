/*
 * Hosts a screen that shows either a visitor list or a guide fragment, depending on whether
 * SvipLevelBinder reports a privilege. The check runs again on every onResume, so a privilege
 * gained or lost while the screen was away swaps the fragment. currentFragment remembers which
 * kind is showing, so the same kind is not replaced with a fresh copy.
 */
package com.lanlatix.weparty.visitors

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.visitors.fragment.VisitorsGuideFragment
import com.lanlatix.weparty.visitors.fragment.VisitorsListFragment
import svip.SvipLevelBinder
import statusbar.StatusBarHelper
import app.ui.binding62.FragmentHostBinding

class HistoryVisitorsActivity : BaseActivity() {

    companion object {
        private const val BACK_BUTTON_DEBOUNCE_INTERVAL = 200L
    }

    var currentFragment: BaseFragment? = null

    private val binding: FragmentHostBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        StatusBarHelper.setTranslucent(this)
        setContentView(binding.root)
        binding.iconImage.setThrottledClickListener(BACK_BUTTON_DEBOUNCE_INTERVAL) { finish() }
        // Pushes the title below the status bar, because the translucent status bar lets content
        // draw underneath it.
        binding.labelText.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = ScreenUtil.getActivityStatusBarHeight(this@HistoryVisitorsActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun loadData() {
        when {
            SvipLevelBinder.hasPrivilege() -> {
                // Null here means the right kind is already shown, so the also block is skipped
                // and no transaction is committed.
                if (currentFragment !is VisitorsListFragment) {
                    VisitorsListFragment()
                } else {
                    null
                }
            }
            else -> {
                if (currentFragment !is VisitorsGuideFragment) {
                    VisitorsGuideFragment()
                } else {
                    null
                }
            }
        }?.also {
            supportFragmentManager.commit {
                replace(binding.fragmentContainer.id, it)
            }
            currentFragment = it
        }
    }
}
