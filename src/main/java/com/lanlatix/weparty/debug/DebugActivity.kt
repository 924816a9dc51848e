/*
 * A debug settings screen that fills a form from DebugPrefs, AppPref and AccountLocalService. It
 * wires each row and button to an action: saving two web fields, setting the JS bridge host
 * whitelist, uploading a user log, toggling a network flag, or opening test dialogs. Dialogs
 * report back through onReturnValue, keyed by the dialog's class name, which rewrites the matching
 * status label. All setup runs in onInitComponents, and the binding is inflated on its first
 * getBinding call.
 */
package com.lanlatix.weparty.debug

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.viewModels
import app.ui.binding11.SettingsFormBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.log.data.UserLogType
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.storage.AppPref
import log.report.ReportLogEvent
import log.viewmodel.LogViewModelFactory
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import statusbar.StatusBarHelper
import toast.ToastUtils
import app.ui.visibility.applyPressEffect
import keyboard.hideKeyboard
import com.lanlatix.frame.network.ban.fetcher.HttpOkHttpClientProvider
import com.lanlatix.frame.webview.jsbridge.manager.JSBridgeManager

class DebugActivity : BaseActivity(), ReturnValueListener {

    /**
     * The lazy has no synchronization, which relies on the binding being read only from UI-thread
     * lifecycle and click callbacks, as it is here.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        SettingsFormBinding.inflate(layoutInflater)  // 使用 ViewBinding
    }

    val logViewModel by viewModels<LogViewModel>(factoryProducer = { LogViewModelFactory() })

    fun getBinding(): SettingsFormBinding {
        return viewBinding
    }

    /**
     * Compares type with fully qualified dialog class names, and any other type is ignored. For
     * the environment dialog, a null value restores the same "生产" text that is set at startup.
     */
    override fun onReturnValue(type: String, value: String?) {
        when (type) {
            SwitchEnvironmentDialog::class.java.name -> {
                if (value != null) {
                    getBinding().labelFour.text = value
                } else {
                    getBinding().labelFour.text = "生产"
                }
            }

            SvgaCheckerTestDialog::class.java.name -> {
                getBinding().labelThree.text = "RELEASE包不能设置"
            }

            ShowSvgaCheckResultTestDialog::class.java.name -> {
                getBinding().labelTwo.text = "RELEASE包不能设置"
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onInitComponents() {
        StatusBarHelper.applyStatusBar(this)  // 确保状态栏样式
        setContentView(getBinding().root)


        getBinding().titleText.text = "uid: ${AppPref.uid}"
        getBinding().inputTwo.setText(DebugPrefs.httpUrl)
        getBinding().inputFour.setText(DebugPrefs.socketUrl)
        getBinding().inputOne.setText(AccountLocalService.fbAccount)

        // Saving happens before finish so that edits in the two web fields persist for the next
        // visit.
        getBinding().cancelButton.setOnClickListener {
            saveHttpUrl()
            saveSocketUrl()
            finish()
        }
        getBinding().resetButton.setOnClickListener {
            TriggerClickListener(this).onClick(it)
        }
        getBinding().primaryButton.setOnClickListener {
            OpenWebUrlClickListener(this).onClick(it)
        }

        getBinding().secondaryButton.setOnClickListener {
            getBinding().inputSix.hideKeyboard()
            // The whole trimmed text becomes a one-element whitelist, so "  a.com  " yields
            // ["a.com"]. Blank input leaves the current whitelist untouched.
            val jsonString = getBinding().inputSix.getText().toString().trim()
            if (jsonString.isNotEmpty()) {
                JSBridgeManager.instance.value.setWhiteHosts(listOf(jsonString))
            }
        }

        getBinding().confirmButton.setOnClickListener {
            reportLog()
        }

        // 生产环境切换行设置
        getBinding().rowSix.applyPressEffect()
        getBinding().rowSix.setOnClickListener {
            SwitchTestDialog().show(supportFragmentManager)
        }
        // Initial text only, later replaced when SwitchEnvironmentDialog answers through
        // onReturnValue.
        getBinding().labelFour.text = "生产"
        getBinding().rowFour.setOnClickListener(SwitchEnvironmentClickListener(this))

        // SVGA检查测试行设置
        getBinding().labelThree.text = "RELEASE包不能设置"
        getBinding().rowTwo.setOnClickListener {
            svgaCheckerTest()
        }

        // SVGA结果测试行设置
        getBinding().labelTwo.text = "RELEASE包不能设置"
        getBinding().rowOne.setOnClickListener {
            showSvgaCheckResultTest()
        }

        getBinding().labelOne.text = "生产"
        getBinding().inputFive.setText(DebugPrefs.webUrlEd)
        getBinding().inputSix.setText(DebugPrefs.webWhiteHostEd)
        // Volcengine APM测试行设置
        getBinding().headerLayout.applyPressEffect()
        getBinding().footerLayout.setOnClickListener {
            // By name: the APM test screen (VolcEngineTestActivity, declared in the manifest) is not
            // in the build yet; OpenVolcTestClickListener opens it by class once it is.
            startActivity(Intent().setClassName(this, "com.lanlatix.frame.volcengine.apm.test.VolcEngineTestActivity"))
        }

        getBinding().switchOne.isChecked = DebugPrefs.testNetAnti
        // The flag is stored before the provider is constructed, so any read of
        // DebugPrefs.testNetAnti during construction sees the new value.
        getBinding().switchOne.setOnCheckedChangeListener { _, isChecked ->
            DebugPrefs.testNetAnti = isChecked
            HttpOkHttpClientProvider();
        }


        // 设置按压效果
        getBinding().rowThree.applyPressEffect()
        getBinding().rowSeven.applyPressEffect()
        getBinding().rowFive.applyPressEffect()


    }

    /**
     * The toast appears at once, before the upload finishes. The result is observed with this
     * activity as lifecycle owner, so the result toast is tied to the screen's lifecycle.
     */
    private fun reportLog() {
        ToastUtils.show("上传中")
        logViewModel.uploadLog(ReportLogEvent.UserEvent(UserLogType.SETTING)).observe(this) { result ->
            ToastUtils.showResult(result)
        }
    }


    /**
     * Despite the name, this stores the whitelist field inputSix into webWhiteHostEd, the same
     * pref that fills inputSix at startup.
     */
    fun saveHttpUrl() {
        val httpUrl = getBinding().inputSix.getText().toString()
        DebugPrefs.webWhiteHostEd = httpUrl
    }

    /**
     * Despite the name, this stores the web URL field inputFive into webUrlEd, the pref that fills
     * inputFive at startup, not socketUrl.
     */
    fun saveSocketUrl() {
        val socketUrl = getBinding().inputFive.getText().toString()
        DebugPrefs.webUrlEd = socketUrl
    }

    private fun svgaCheckerTest() {
        SvgaCheckerTestDialog().show(supportFragmentManager)
    }

    private fun showSvgaCheckResultTest() {
        ShowSvgaCheckResultTestDialog.newInstance(this).show(supportFragmentManager)
    }
}
