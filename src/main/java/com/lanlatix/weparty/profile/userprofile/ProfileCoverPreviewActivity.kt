/*
 * Shows a user's profile cover images in an auto-scrolling banner with dot indicators.
 * Router.inject in onPreCreate fills userId, which both onInitComponents and onResume read. On
 * every resume the screen requests the user's info from ProfileViewModel. On success it loads the
 * cover list in a coroutine and hands it to the banner. Viewers without SVIP get a tappable prompt
 * that opens the SVIP web page, and the prompt and the cover chooser are both hidden when userId
 * is not the signed-in user.
 */
package com.lanlatix.weparty.profile.userprofile

import adapter.ImageBannerAdapter
import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import app.common.base.Result2 as Rlt
import app.common.base.lazyNone as createLazy
import app.profile.binding.ItemTopBarBannerBinding
import app.ui.visibility.hide
import extension.isSuccess
import app.ui.visibility.show
import kotlinx.coroutines.launch
import resource.ResourceUtils
import statusbar.StatusBarHelper
import svip.SvipLevelBinder
import app.weburl.WebUrls

class ProfileCoverPreviewActivity : BaseActivity() {

    /**
     * Written by ProfileCoverPreviewActivity_IBinder from the "uid" extra; stays 0 if nothing sets
     * it.
     */
    @JvmField
    var userId: Long = 0

    private val profileViewModel by viewModels<ProfileViewModel>{
        ProfileViewModelFactory()
    }

    /**
     * Created on first access without synchronization, so it must only be touched from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ItemTopBarBannerBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onInitComponents() {
        StatusBarHelper.setTransparent(this)
        setNavigationBarColorRes(R.color.black)
        setContentView(binding.rootLayout)
        binding.topBar.setToTransparentMode()

        if(!SvipLevelBinder.isSvip()) {
            binding.titleText.show()
            // The tip string is formatted with the current SVIP level, then the "go" text is
            // appended after a space.
            binding.titleText.text = "${ResourceUtils.getString(R.string.image_select_open_svip_tips, SvipLevelBinder.getLevel())} ${getString(R.string.imageselect_open_svip_go)}"
            // The 200 ms throttle keeps rapid taps from opening the web page several times.
            binding.titleText.setThrottledClickListener(200L) {
                val builder = Router.createRequest(this, "/web/full_screen")
                builder.intent.putExtra("extra_url", WebUrls.svipUrl)
                builder.route()
            }
        }

        binding.subtitleText.setOnClickListener(CoverChooseClickListener(this))

        with(binding.banner){
            // The banner advances every 3000 ms and follows this activity's lifecycle through the
            // observer.
            delayTime = 3000L
            addBannerLifecycleObserver(this@ProfileCoverPreviewActivity)
            indicatorRadius = 12f
            setIndicator(CircleIndicator(this.context, null),true)
            // First access creates the adapter with an empty list; real covers arrive later
            // through setData in onResume.
            adapter = bannerAdapter
            indicator.indicatorConfig.width = ScreenUtil.dpToPx(5f)
            indicator.indicatorConfig.normalColor = ResourceUtils.getColor(R.color.color_80FFFFFF)
            indicator.indicatorConfig.height = ScreenUtil.dpToPx(5f)
            indicator.indicatorConfig.selectedColor = ResourceUtils.getColor(R.color.white)
            indicator.indicatorConfig.selectedWidth = ScreenUtil.dpToPx(5f)
        }

        // Only the owner of the profile may change the cover or open SVIP
        if(userId != ProfileModule.getSelfUid()){
            // This runs after the SVIP block, so it also undoes the show() there when viewing
            // someone else's profile.
            binding.subtitleText.hide()
            binding.titleText.hide()
        }
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    private val bannerAdapter by createLazy { ImageBannerAdapter(emptyList()) }
    /**
     * Reused backing list for the banner, refilled on each successful load.
     */
    private val covers = arrayListOf<Any>()


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the covers are fetched again each time the screen returns to
        // the front.
        profileViewModel.getUidUserInfo(userId, onlyFromCache = false, notMatchStatus = null)
            .observe(this) { result ->
                if (result.isSuccess()) {
                    // The cast relies on isSuccess() being true only for Rlt.Success.
                    val userInfo = (result as Rlt.Success<UserInfo>).data
                    lifecycleScope.launch {
                        val list = profileViewModel.getUserCoverList(userInfo)
                        // Clearing first keeps covers from an earlier resume from piling up in the
                        // banner.
                        covers.clear()
                        covers.addAll(list)
                        binding.banner.setData(covers)
                    }
                }
            }
    }
}
