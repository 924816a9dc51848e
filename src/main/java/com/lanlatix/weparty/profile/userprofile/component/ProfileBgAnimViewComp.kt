/*
 * Plays a user's home-page decoration animations once their profile info and decoration are
 * loaded. When the activity-scoped profile view model reports user info successfully, the
 * component asks the decor view model for the user's HOME_DYNAMIC decoration and observes that
 * result. A HomeDynamicDecor can set up two views: a cover board animation from its url, and an
 * entrance animation from its subResourceUrl. The entranceStarted flag is kept across emissions.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.effect.dynamic.AnimExtraConfig
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.HomeDynamicDecor
import com.lanlatix.weparty.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import extension.isSuccess
import app.ui.visibility.show
import app.common.base.Result2 as Result

class ProfileBgAnimViewComp(
    coverBoardAnim: WeAnimView,
    enterAnim: WeAnimView,
    lifecycleOwner: LifecycleOwner,
    private val userId: Long
) : ViewComponent(lifecycleOwner) {

    private val coverBoardAnimView: WeAnimView = coverBoardAnim
    private val enterAnimView: WeAnimView = enterAnim

    /**
     * Stays true for the component's lifetime once set, so later user-info or decor emissions
     * never restart the entrance.
     */
    private var entranceStarted = false

    /**
     * Scoped to the activity, so the user info is shared with other components; the decor view
     * model is scoped to this component.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels {
        ProfileViewModelFactory()
    }

    private val userDecorViewModel: UserDecorViewModel by viewModels {
        ProfileViewModelFactory()
    }

    override fun onCreate() {
        super.onCreate()
        // The decor is requested only after user info succeeds, because the cover board needs the
        // user's name.
        profileViewModel.userInfoResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                // Relies on isSuccess() being true only for Result.Success.
                val userInfo = (result as Result.Success<UserInfo>).data
                userDecorViewModel.loadDecor(userId, DecorType.HOME_DYNAMIC, false).observe(viewLifecycleOwner) { decorResult ->
                    when (decorResult) {
                        is Result.Success -> {
                            val userDecor = decorResult.data
                            if (userDecor is HomeDynamicDecor) {
                                val enterUrl = userDecor.subResourceUrl
                                val userName = userInfo.name
                                val coverBoardUrl = userDecor.url
                                // With a null or empty url the cover board's visibility and config
                                // are left as they were.
                                if (!coverBoardUrl.isNullOrEmpty()) {
                                    coverBoardAnimView.show()
                                    coverBoardAnimView.setConfig(
                                        AnimExtraConfig(
                                            loop = -1,
                                            scaleType = ImageView.ScaleType.MATRIX
                                        )
                                    )
                                    // The user name from the first observer reaches the animation
                                    // through BubbleTextProvider.
                                    coverBoardAnimView.setUrl(coverBoardUrl, BubbleTextProvider(userName))
                                }
                                // The entrance animation is played only once per component.
                                if (!enterUrl.isNullOrEmpty() && !entranceStarted) {
                                    // Set before playback is configured, so any later emission is
                                    // skipped by the check above.
                                    entranceStarted = true
                                    enterAnimView.show()
                                    enterAnimView.setConfig(
                                        AnimExtraConfig(
                                            loop = 1,
                                            scaleType = ImageView.ScaleType.FIT_XY
                                        )
                                    )
                                    // Config and listener are attached before the url is set.
                                    enterAnimView.setListener(HideOnEndListener(enterAnimView))
                                    enterAnimView.setUrl(enterUrl)
                                }
                            }
                        }
                        is Result.Failed -> Unit
                    }
                }
            }
        }
    }
}
