/*
 * Builds the settings screen from two grouped lists of rows and binds each row to its click
 * listener. Two rows stay live: the cache row shows a size observed from SettingViewModel, and the
 * email row carries an unbound badge. On resume, email status comes from the JSON cached in
 * SettingPref. While that cache is empty, it comes instead from an EmailViewModel request, whose
 * result reaches updateEmailState through the observer set in observeViewModel. updateEmailState
 * rewrites that cache each time and adds or removes the badge.
 */
package com.lanlatix.weparty.setting

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserRole
import com.lanlatix.weparty.setting.data.EmailState
import com.lanlatix.weparty.setting.viewmodel.EmailViewModel
import com.lanlatix.weparty.setting.viewmodel.SettingViewModel
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import app.ui.binding7.DoubleGroupListBinding
import kotlin.LazyThreadSafetyMode
import log.viewmodel.LogViewModelFactory
import resource.ResourceUtils
import statusbar.StatusBarHelper

class SettingActivity : BaseActivity() {
    companion object {
        // Read (and not used) by the version row's click listener.
        const val INITIAL_FLAG = 0
    }

    /**
     * Inflated once, on first access; LazyThreadSafetyMode.NONE skips locking, so this must only
     * be read from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DoubleGroupListBinding.bind(this.layoutInflater.inflate(R.layout.activity_setting, null, false))
    }

    val logViewModel by viewModels<LogViewModel> { LogViewModelFactory() }
    val settingViewModel by viewModels<SettingViewModel> { SettingViewModelFactory() }
    /**
     * Built by the same SettingViewModelFactory as settingViewModel; its mailState feeds
     * updateEmailState.
     */
    private val emailViewModel by viewModels<EmailViewModel> { SettingViewModelFactory() }

    /**
     * Unbound-email badge, created in initViews and added to or removed from emailItemView by
     * updateEmailState; because it is lateinit, reading it before initViews throws.
     */
    private lateinit var stateImg: AppCompatImageView
    private var emailItemView: QMUICommonListItemView? = null
    /**
     * Kept so the cache-size observer in loadData can update this row's detail text; while the
     * field is null, that update is skipped.
     */
    private var clearCacheItem: QMUICommonListItemView? = null

    override fun observeViewModel() {
        emailViewModel.mailState.observe(this) {
            updateEmailState(it)
        }
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        val size = 64F.dpToPx()

        // 皮肤设置
        val skinItemView = binding.secondGroupList.createItemView(ResourceUtils.getDrawable(R.drawable.setting_skin_ic), ResourceUtils.getString(R.string.setting_theme_skin), null, 1, size)

        // 清除缓存
        val clearCacheItemView = binding.secondGroupList.createItemView(ResourceUtils.getDrawable(R.drawable.setting_clear_cache_ic), ResourceUtils.getString(R.string.setting_clear_cache), "0MB", 1, size)
        clearCacheItem = clearCacheItemView
        // 黑名单
        val blacklistItemView = binding.secondGroupList.createItemView(ResourceUtils.getDrawable(R.drawable.setting_black_list_ic), ResourceUtils.getString(R.string.setting_black_list), null, 1, size)
        // 用户服务协议和隐私政策
        val policyItemView = binding.secondGroupList.createItemView(ResourceUtils.getDrawable(R.drawable.setting_policy_ic), ResourceUtils.getString(R.string.setting_policy), null, 1, size)
        // 版本
        val versionItemView = binding.secondGroupList.createItemView(ResourceUtils.getDrawable(R.drawable.setting_version_ic), ResourceUtils.getString(R.string.setting_current_version), AppVersionHolder.versionName, 0, size)
        // 上传日志
        val uploadLogItemView = binding.secondGroupList.createItemView(ResourceUtils.getDrawable(R.drawable.setting_upload_ic), ResourceUtils.getString(R.string.setting_upload_log), null, 1, size)
        // 切换大区
        val changeRegionItemView = binding.secondGroupList.createItemView(ResourceUtils.getDrawable(R.drawable.setting_region_ic), ResourceUtils.getString(R.string.setting_change_region), null, 1, size)
        // 账号注销
        val accountDeletionView = binding.secondGroupList.createItemView(ResourceUtils.getDrawable(R.drawable.setting_delete_account), ResourceUtils.getString(R.string.setting_delete_account), null, 1, size)
        // 退出登录
        val signOutlItemView = binding.firstGroupList.createItemView(ResourceUtils.getDrawable(R.drawable.setting_signout_ic), ResourceUtils.getString(R.string.setting_sign_out), null, 1, size)
        // 绑定邮箱
        emailItemView = binding.secondGroupList.createItemView(ResourceUtils.getDrawable(R.drawable.setting_email_ic), ResourceUtils.getString(R.string.setting_email_bind), null, 1, size)
        // Needs an id because the ConstraintSet in updateEmailState connects the badge to this
        // item by id.
        emailItemView!!.id = View.generateViewId()

        stateImg = AppCompatImageView(this).apply {
            // ConstraintSet.connect addresses views by id, so the badge needs one as well.
            id = View.generateViewId()
            setImageResource(R.drawable.setting_email_state_unbind)

        }

        val margin = 24F.dpToPx()
        // Despite its name, this section is added to secondGroupList, while the sign-out section
        // below goes into firstGroupList.
        val firstSection = QMUIGroupListView.Section(this).apply {
            setLeftIconSize(margin, margin)
            addItemView(emailItemView!!, EmailUnbindClickListener(this@SettingActivity))
            addItemView(skinItemView, SkinListClickListener(this@SettingActivity))
            addItemView(clearCacheItemView, ClearCacheClickListener(this@SettingActivity,clearCacheItemView))
            addItemView(blacklistItemView, BlacklistClickListener(this@SettingActivity))
            addItemView(policyItemView, PolicyClickListener(this@SettingActivity))
            addItemView(versionItemView, SettingClickListener())
            addItemView(accountDeletionView, DeleteAccountClickListener(this@SettingActivity))
            addItemView(uploadLogItemView, UploadLogClickListener(this@SettingActivity))
            val selfInfo = ProfileModule.getSelfInfo()
            val role = selfInfo?.role
            // The region row is added only when the profile role equals SUPER_ADMIN's or
            // OFFICIAL's; a null profile gives a null role, which hides the row.
            if (role == UserRole.SUPER_ADMIN.role || role == UserRole.OFFICIAL.role) {
                addItemView(changeRegionItemView, ChangeRegionClickListener(this@SettingActivity))
            }


            setUseTitleViewForSectionSpace(false)
            setUseDefaultTitleIfNone(false)
        }
        firstSection.addTo(binding.secondGroupList)
        QMUIGroupListView.Section(this).apply {
            setLeftIconSize(margin, margin)
            addItemView(signOutlItemView, SignOutClickListener(this@SettingActivity))
            setUseTitleViewForSectionSpace(false)
            setUseDefaultTitleIfNone(false)
        }.addTo(binding.firstGroupList)
    }

    override fun onResume() {
        super.onResume()
        // An empty cached string means no status is known yet, so one is requested for the current
        // uid and arrives later through mailState. Otherwise the cached JSON is parsed, and a null
        // result is treated as unbound.
        if (SettingPref.emailStr.isEmpty()) {
            emailViewModel.getUserMailStatus(ProfileModule.getSelfUid())
        }else{
            updateEmailState(SettingPref.emailStr.froJsonErrorNull())
        }
    }

    override fun loadData() {
        settingViewModel.getCacheSize().observe(this) {
            // Non-positive sizes show 0MB. Otherwise the value is divided by 1024 twice with
            // integer truncation, so 3,670,016 shows 3MB and anything below 1,048,576 also shows
            // 0MB.
            clearCacheItem?.setDetailText(if (it <= 0L) "0MB" else "${it / 1024 / 1024}MB")
        }
    }

    @SuppressLint("ResourceType")
    private fun updateEmailState(emailState: EmailState?) {
        // Each call rewrites the cache, so the next onResume reuses this state without a request;
        // if toJson2 gives null, an empty string is stored, and that triggers a new request next
        // time.
        SettingPref.emailStr = emailState.toJson2() ?: ""
        // A null state, or a null status, counts as unbound.
        val status = emailState?.status ?: false
        // When emailItemView is null, this comparison is null != -1, which is true, but the
        // removal below then does nothing.
        if (emailItemView?.indexOfChild(stateImg) != -1) {
            // 已绑定邮箱时移除未绑定标识
            if (status) {
                emailItemView?.removeView(stateImg)
                return
            }
        }
        // Bound and no badge present: there is nothing to add.
        if (status) {
            return
        }

        // 未绑定标识已显示
        emailItemView?.let {
            // Android refuses to add a view that already has a parent, so a badge that is already
            // shown is left as it is.
            if (it.indexOfChild(stateImg) != -1) {
                return
            }
        }
        emailItemView?.addView(stateImg)
        emailItemView?.run {
            // Cloning copies the item's current constraints, so applyTo keeps the existing
            // children in place. The badge is then pinned to the item's top and bottom, which
            // centres it vertically, and placed 24dp from its end.
            ConstraintSet().apply {
                this.clone(this@run)
                stateImg.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                connect(stateImg.id, ConstraintSet.TOP, this@run.id, ConstraintSet.TOP, 0)
                connect(stateImg.id, ConstraintSet.BOTTOM, this@run.id, ConstraintSet.BOTTOM, 0)
                connect(stateImg.id, ConstraintSet.END, this@run.id, ConstraintSet.END, 24.dpToPx())
                applyTo(this@run)
            }
        }
    }
}
