/*
 * Shows a user's display name, preferring the alias from ProfileModule, and keeps it current when
 * note names change. Callers bind uids in one of three ways: by passing a UserInfo, by passing a
 * uid that is looked up through an observed selection once the view has a window, or by setting an
 * explicit callback. While attached, the view is a ProfileListener. A note-name event for a bound
 * uid posts a NameRefreshTask to the UI thread, which runs the callback or reloads the uid.
 * setNormalText unbinds all uids.
 */
package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.lanlatix.frame.commonui.text.GradientScrollTextView
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.ui.visibility.applyGradientOnLayout
import extension.isSuccess
import listener.ProfileListener
import app.common.base.Result2 as DataResult

open class UserNameTextView(
    context: Context,
    set: AttributeSet?,
) : GradientScrollTextView(context, set, 0), ProfileListener {
    companion object {
        /**
         * A uid equal to this value makes NameFormatter return the original name without an alias
         * lookup.
         */
        private const val DEFAULT_VALUE = 0L //默认为0
    }
    /**
     * 注意可能会同时绑定多个uid
     */
    val notifyUidList = arrayListOf<Long>()
    //用来同步列表中改了备注名称
    var userNoteChangeCallback : (() -> Unit)? = null

    //是否显示原本的name
    var showOriginalName = false

    //设置不更新的状态
    fun setNormalText(sequence: CharSequence?) {
        setText(sequence)
        // Emptying the bound uids makes later note-name events skip this view; the callback field
        // is left as it is.
        notifyUidList.clear()
        showOriginalName = false
        // Null resets the style as for level 0, which either applies that level's gradient or
        // clears the shader.
        applyVipNameStyle(null)
    }


    /**
     *
     * @param notifyUidList 绑定的用户uid
     * @param onChangeCallback 接收到修改的备注名称需要调用此方法
     *
     */
    fun setOnUserNoteNameChangeCallback(notifyUidList: List<Long>, onChangeCallback: () -> Unit) {
        // Replaces rather than appends the bound uids; once the callback is set, NameRefreshTask
        // invokes it instead of reloading the user.
        this.notifyUidList.clear()
        this.notifyUidList.addAll(notifyUidList)
        userNoteChangeCallback = onChangeCallback
    }

    /**
     * 此处可直接设置userInfo
     */
    fun setUser(userInfo: UserInfo, showOriginalName: Boolean = false) {
        // Binds only this uid; a previously set callback stays in place and still takes priority
        // on refresh.
        notifyUidList.apply {
            clear()
            add(userInfo.uid)
        }
        // Stored so that a later refresh by uid reuses the same display mode.
        this.showOriginalName = showOriginalName
        text = NameFormatter.formatName(userInfo.uid, userInfo.name, showOriginalName)
        applyVipNameStyle(userInfo)
    }

    /**
     * Only the level icon for vipLevel decides the style. When that icon enables colour names and
     * has a colour array, the text gets a gradient spanning the layout from 0 to 1. Otherwise the
     * paint shader is removed so that an earlier gradient does not linger.
     */
    fun applyVipNameStyle(info: UserInfo?) {
        val isVipColorNameOpen = info?.userSvipConfigInfo?.isColorNicknameOpen == true
        LevelModule.getLevelBadge(info?.sVipLevel ?: 0)
        gradientColors = null
        val levelIcon = LevelModule.getLevelIcon(info?.vipLevel ?: 0)
        val isVipColorNameOpen2 = levelIcon?.vipColorName == true
        val levelIcon2 = LevelModule.getLevelIcon(info?.vipLevel ?: 0)
        val colorList = levelIcon2?.vipColorNameArray
        if (isVipColorNameOpen2 && !colorList.isNullOrEmpty()) {
            applyGradientOnLayout(colorList, listOf(0f, 1f))
        } else {
            paint.shader = null
        }
    }

    //设置uid
    fun setUser(uid: Long, showOriginalName : Boolean = false) {
        // A detached view has no view-tree owners yet, so the lookup is deferred until attach.
        if (isAttachedToWindow) {
            // If either owner is missing, nothing is requested and the text stays as it is.
            findViewTreeViewModelStoreOwner()?.let { vso ->
                findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                    ProfileModule.observeUserAlias(vso)?.updateSelection(setOf(uid), setOf(UserAttr.SVIP))
                        ?.observe(lifecycleOwner) {
                            // Only successful results that contain this uid update the text;
                            // failures and missing entries are ignored.
                            if (it.isSuccess()) {
                                (it as DataResult.Success).data[uid]?.let { userInfo ->
                                    setUser(userInfo, showOriginalName)
                                }
                            }
                        }
                }
            }
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    // Removed first so the listener fires once, on the next attach only.
                    removeOnAttachStateChangeListener(this)
                    this@UserNameTextView.findViewTreeViewModelStoreOwner()?.let { vso ->
                        this@UserNameTextView.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                            ProfileModule.observeUserAlias(vso)?.updateSelection(setOf(uid), setOf(UserAttr.SVIP))
                                ?.observe(lifecycleOwner) {
                                    if (it.isSuccess()) {
                                        (it as DataResult.Success).data[uid]?.let { userInfo ->
                                            this@UserNameTextView.setUser(userInfo, showOriginalName)
                                        }
                                    }
                                }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in layout preview so the preview does not touch ProfileModule.
        if (isInEditMode) return
        // Registering only while attached pairs with the removal on detach, so a detached view
        // receives no events.
        ProfileModule.addProfileListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        ProfileModule.removeProfileListener(this)
    }

    override fun onEnableChangeRegionChanged(enableChangeRegion: Boolean) {

    }

    override fun onUserNoteNameChanged(uid: Long, noteName: String) {
        if(!notifyUidList.contains(uid)) return
        // noteName itself is not used; the refresh reads the alias again through ProfileModule,
        // and runOnUiThread carries out the text update on the UI thread.
        runOnUiThread(NameRefreshTask(this, uid))
    }

    object NameFormatter {
        /**
         * 格式化显示名称
         * @param uid 用户ID
         * @param originalName 原始名称
         * @return 格式化后的名称（备注名或"备注名(原始名)"）
         */
        fun formatName(uid: Long?, originalName: String, showOriginalName: Boolean): String {
            // Example: uid 0 with name "Robert" returns "Robert" without an alias lookup. A null
            // uid passes this check and falls through with a null alias.
            if(uid == DEFAULT_VALUE) return originalName
            // 获取备注名
            val alias = uid?.let { ProfileModule.getUserAlias(it) }
            if (alias.isNullOrEmpty()) return originalName

            // Example: alias "Bob" and original "Robert" give "Bob(Robert)" here, or just "Bob"
            // when showOriginalName is false.
            if (showOriginalName) return "$alias($originalName)"
            return alias
        }
    }

    override fun onAllUserNoteNameChanged(notifyMap: Map<Long, String>) {
        // Entries for uids this view is not bound to are dropped here; onUserNoteNameChanged checks
        // again.
        val validNoteNames = notifyMap.filter { notifyUidList.contains(it.key) }
        // Each remaining entry posts its own refresh task, so several matching uids refresh the
        // view several times.
        validNoteNames.forEach { (uid, noteName) ->
            onUserNoteNameChanged(uid = uid, noteName = noteName)
        }
    }
}
