package com.lanlatix.frame.router

import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.email.EmailActivity
import com.lanlatix.weparty.account.login.email.EmailBindActivity
import com.lanlatix.weparty.account.login.email.EmailGoogleLoginActivity
import com.lanlatix.weparty.account.login.email.EmailLoginActivity
import com.lanlatix.weparty.account.login.password.SetPasswordActivity
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.account.login.phone.PhoneLoginActivity
import com.lanlatix.weparty.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.weparty.account.register.BirthdayRegisterFragment
import com.lanlatix.weparty.account.register.GenderSelectFragment
import com.lanlatix.weparty.account.register.RegisterProfileActivity
import com.lanlatix.weparty.account.register.recommend.RecommendFollowFragment

/**
 * Route table for the account module.
 */
class RouterInit_module_account : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/login"] = LoginActivity::class.java
    routeMap["/register"] = RegisterProfileActivity::class.java
    routeMap["/birthday_select"] = BirthdayRegisterFragment::class.java
    routeMap["/gender_select"] = GenderSelectFragment::class.java
    routeMap["/recommend_follow"] = RecommendFollowFragment::class.java
    routeMap["/account/phone/input"] = PhoneInputActivity::class.java
    routeMap["/account/phone/login"] = PhoneLoginActivity::class.java
    routeMap["/account/phone/verify_code"] = VerifyCodeActivity::class.java
    routeMap["/account/phone/set_password"] = SetPasswordActivity::class.java
    routeMap["/account/email/type"] = EmailActivity::class.java
    routeMap["/account/email/login"] = EmailLoginActivity::class.java
    routeMap["/account/email/google/login"] = EmailGoogleLoginActivity::class.java
    routeMap["/account/email/unbind"] = EmailBindActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
