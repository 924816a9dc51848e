/*
 * Shows a waiting screen for the dynamic module named by the "feature_name" extra, looked up in
 * ModuleRegistry, and finishes with a result once that module completes or fails. An already
 * installed module finishes at once; otherwise the activity listens to the module until destroyed.
 * Both outcomes return RESULT_OK, so callers must read the "result" and "error_code" extras.
 */
package com.lanlatix.frame.aab

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.download.callback.DownloadListener
import android.view.ViewGroup
import com.lanlatix.frame.aab.databinding.ActivityAabDownloadBinding
import com.lanlatix.frame.mvvm.view.viewBinding

class AABDownloadActivity : AppCompatActivity(R.layout.activity_aab_download), DownloadListener {
    /**
     * Binds to the first child of the content view, which the constructor's layout supplies.
     */
    private val binding: ActivityAabDownloadBinding by viewBinding(viewBindingFactory = { _ ->
        ActivityAabDownloadBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    })

    private var featureName: String = ""
    private var currentModule: BaseDynamicModule<*>? = null
    @StringRes
    private var moduleNameResId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featureName = intent.getStringExtra("feature_name") ?: ""
        moduleNameResId = intent.getIntExtra("module_name_res_id", 0)
        // A name missing from the registry leaves this null, so neither branch below acts.
        currentModule = ModuleRegistry.modules[featureName]
        if (currentModule?.isInstalled() == true) {
            onComplete()
        } else {
            currentModule?.listeners?.add(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity from the module's listener set once destroyed.
        currentModule?.listeners?.remove(this)
    }

    @SuppressLint("ResourceType")
    override fun onProgress(bytesDownloaded: Long, bytesTotal: Long) {
        // Zero is the default when the extra is absent; the byte counts are not shown.
        if (moduleNameResId <= 0) return
        binding.loadingTv.text = getString(R.string.aab_loading, getString(moduleNameResId))
    }

    override fun onComplete() {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("result", true)
            putExtra("error_code", 0)
        })
        finish()
    }

    override fun onError(errorCode: Int) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("result", false)
            putExtra("error_code", errorCode)
        })
        finish()
    }
}
