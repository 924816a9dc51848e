/*
 * Lets the user choose which gender to be matched with and then opens the matching screen.
 * initViews builds the layout, attaches click listeners and starts an SVGA download. loadData
 * copies the view model's target gender into the gender field and updates the two icons.
 * observeViewModel may show a one-time dialog when user-type data arrives. The gender field holds
 * the current choice: the two select methods write it, and startMatch passes it to the view model
 * and its localService before routing away.
 */
package com.lanlatix.weparty.call.match

import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.weparty.call.viewmodel.CallViewModelFactory
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import databinding.ActivityCallMatchIntentSelectBinding
import java.io.File
import kotlin.LazyThreadSafetyMode
import resource.ResourceUtils as AppResources
import statusbar.StatusBarHelper

class CallMatchIntentSelectActivity : BaseActivity() {
    /**
     * Built on first access without locking (mode NONE), so two threads must never touch it first
     * at the same time.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCallMatchIntentSelectBinding.inflate(layoutInflater)
    }
    /**
     * Set by loadData or by the two select methods; if startMatch reads it before any of them has
     * run, it throws UninitializedPropertyAccessException.
     */
    private lateinit var gender: Gender

    val callMatchViewModel: CallMatchViewModel by viewModels { CallViewModelFactory() }
    private val downloadViewModel: DownloadViewModel by viewModels()

    override fun initViews() {
        StatusBarHelper.setTransparentStatusBar(this)
        setNavigationBarColorRes(com.lanlatix.weparty.R.color.black)
        setContentView(binding.root)
        // The status bar was made transparent just above, so the container gets a top margin equal
        // to the status bar height, which keeps its content from sitting under the bar.
        val params = binding.containerLayout.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = StatusBarHelper.getStatusBarHeight(this)
        binding.bg.setImageUrl(App.instance.ossService.getUrl("/big_img/call/call_match_bg.jpg"))
        binding.topBar.setBackCallback {
            finish()
        }
        binding.contentLayout.closeBtn.setOnClickListener(CallMatchIntentSelectBackListener(this))
        binding.contentLayout.femaleIcon.setOnClickListener(CallMatchIntentSelectNextListener(this))
        binding.contentLayout.maleIcon.setOnClickListener(CallMatchIntentSelectStartListener(this))
        binding.contentLayout.matchBtn.setOnClickListener(CallMatchSpendCoinClickListener(this))
        val callMatchPrepareSvgaUrl = App.instance.ossService.getUrl("/big_img/call/prepare_match.svga")
        val downloadLiveData = downloadViewModel.downloadResource(callMatchPrepareSvgaUrl)
        // The animation view becomes visible and loads the file only for a non-empty path; a null
        // file or an empty path leaves the view as the layout set it.
        downloadLiveData.observe(this) { file ->
            val path = file?.use()
            if (!path.isNullOrEmpty()) {
                binding.svgaIv.visibility = View.VISIBLE
                binding.svgaIv.setFile(File(path))
            }
        }
    }

    override fun observeViewModel() {
        // The dialog needs userType above zero, tipNewUser still true and the profile's showNewTag
        // set. If there is no self profile, the observer returns early.
        callMatchViewModel.userTypeData
            .observe(this, Observer { userType ->
                val selfProfile = ProfileModule.getSelfInfo() ?: return@Observer
                // The new-user free match tip is shown only once
                if (userType > 0
                    && callMatchViewModel.localService.tipNewUser
                    && selfProfile.showNewTag
                ) {
                    // freeMatchFlag is set to false and then copied into tipNewUser, so the stored
                    // flag becomes false and any later emission fails the check above.
                    callMatchViewModel.freeMatchFlag = false
                    callMatchViewModel.localService.tipNewUser = callMatchViewModel.freeMatchFlag
                    CommonDialog.createDialog(
                        headerIconUri = Uri.parse(App.instance.ossService.getUrl("/big_img/call/call_get_reward_header_ic.png")),
                        message = AppResources.getString(R.string.call_match_new_user_tip),
                        onPositive = {},
                        themeColor = CommonThemeColor.WHITE.value
                    ).show(supportFragmentManager, "NewUserFreeTipDialog")
                }
            })
    }

    override fun loadData() {
        gender = callMatchViewModel.targetGender
        // Any target gender other than FEMALE goes to the male branch.
        if (gender == Gender.FEMALE) {
            setFemaleSelected()
        } else {
            setMaleSelected()
        }
        callMatchViewModel.getRemainFreeMatchTimes()
    }

    /**
     * Each select method updates the field and swaps both icons, so exactly one of them shows its
     * selected drawable.
     */
    fun setMaleSelected() {
        gender = Gender.MALE
        binding.contentLayout.femaleIcon.setImageResource(com.lanlatix.weparty.R.drawable.match_female_normal_ic)
        binding.contentLayout.maleIcon.setImageResource(com.lanlatix.weparty.R.drawable.match_male_selected_ic)
    }

    fun setFemaleSelected() {
        gender = Gender.FEMALE
        binding.contentLayout.femaleIcon.setImageResource(com.lanlatix.weparty.R.drawable.match_female_selected_ic)
        binding.contentLayout.maleIcon.setImageResource(com.lanlatix.weparty.R.drawable.match_male_normal_ic)
    }

    /**
     * For example, startMatch(true) stores the chosen gender as targetGender, saves gender.gender
     * into localService.selectGender, routes to "/call/match/matching" with extra_paid_match =
     * true, and then finishes this activity so Back does not return here.
     */
    fun startMatch(spendCoin: Boolean) {
        val fastMatchRequest = callMatchViewModel
        fastMatchRequest.targetGender = gender
        fastMatchRequest.localService.selectGender = gender.gender
        val matchingRequest = Router.createRequest(this, "/call/match/matching")
        matchingRequest.intent.putExtra("extra_paid_match", spendCoin)
        matchingRequest.route()
        finish()
    }
}
