/*
 * A bottom dialog shows a gift send panel and the avatar of the user given by uid. initViews gets
 * the panel fragment from the router and places it in the child container. loadData passes uid to
 * the gift view model and observes that user's profile to fill the avatar. onCreate asks Router to
 * inject fields. uid stays 0 unless injection sets it.
 */
package com.lanlatix.weparty.call.gift

import app.common.base.Result2
import app.common.base.lazyNone as simpleLazy

import android.os.Bundle

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo

import databinding.FragmentCallGiftPanelBinding

class CallGiftPanelFragment : BottomDialogFragment(R.layout.fragment_call_gift_panel) {

  companion object {
    const val TAG = "CallGiftPanelFragment"
  }

  override val fgTag: String
    get() = TAG

  private val binding: FragmentCallGiftPanelBinding by viewBinding(FragmentCallGiftPanelBinding::bind)

  private val profileViewModel by simpleLazy { ProfileModule.getProfileViewModel(this) }

  private val giftViewModel by simpleLazy { GiftModule.getGiftViewModel(requireActivity()) }

  /**
   * 用户id，通过 extra_uid 参数注入
   */
  var uid = 0L

  override fun initViews() {
    super.initViews()
    // If the router returns null, setup stops here and no panel is added.
    val fragment = Router.getService("/gift/send_panel") as BaseFragment?
    fragment ?: return
    // The panel reads its scene from extra_from_scene. Here the scene is always voice match.
    fragment.arguments = Bundle().also {
      it.putInt("extra_from_scene", FromScene.VOICE_MATCH.scene)
    }
    // replace, unlike add, keeps at most one panel in the container if initViews runs again.
    childFragmentManager.beginTransaction().apply {
      replace(R.id.send_gift_panel_fcv, fragment)
      commit()
    }
  }

  override fun loadData() {
    super.loadData()
    // The single target uid is wrapped in a one-element set for the gift view model obtained with
    // the activity.
    giftViewModel?.updateUids(mutableListOf(uid).toHashSet())
    profileViewModel?.getUserInfo(uid)?.observe(this) {
      // A non-success result or a missing url passes null to setImageUrl.
      binding.avatar.setImageUrl((it as? Result2.Success<UserInfo>)?.data?.url)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router.inject(this)
  }
}
