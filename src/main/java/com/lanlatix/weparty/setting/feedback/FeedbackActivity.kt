/*
 * Runs a feedback form where the user picks one of four issue types, writes a description of 5 to
 * 300 characters, adds an optional contact and attaches photos, then submits everything through
 * FeedbackViewModel. The photo strip is backed by selectedPhotos, which starts with a single
 * add-button entry; ImageSelectHelper callbacks insert picked photos into it and refresh
 * photoAdapter. After Router.inject runs, onPreCreate turns the raw pendingIssueType into
 * issueType, and selectIssueType keeps the four tabs, issueType and the submit button in step. A
 * click on submit shows a loading dialog, and observeViewModel dismisses it and shows a toast for
 * each result.
 */
package com.lanlatix.weparty.setting.feedback

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.frame.router.Router
import keyboard.hideKeyboard
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.setting.data.FeedBackIssueType
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.SettingViewModelFactory
import com.lanlatix.weparty.setting.data.FeedbackPhotoPartlyUploadError
import com.lanlatix.weparty.setting.viewmodel.FeedbackViewModel
import databinding.ActivityFeedbackBinding
import recycler.decoration.HorizontalSpacingDecoration
import app.settings.FeedbackPhotoItemData
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import log.viewmodel.LogViewModelFactory
import resource.ResourceUtils
import app.common.base.Result2 as Result
import statusbar.StatusBarHelper
import toast.ToastUtils

class FeedbackActivity : BaseActivity() {

    /**
     * Passed unchanged as the last argument of submitFeedback.
     */
    var extraValue: Int? = null
    /**
     * Inflated on first access with no synchronisation, so it must only be touched on the main
     * thread.
     */
    private val binding: ActivityFeedbackBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFeedbackBinding.bind(layoutInflater.inflate(R.layout.activity_feedback, null, false))
    }
    /**
     * Raw issue-type value; onPreCreate maps it, and any value that matches none of RECHARGE,
     * SUGGESTION or ACCOUNT_APPEAL becomes APP_ERROR.
     */
    var pendingIssueType: Int = FeedBackIssueType.APP_ERROR.value
    private var issueType: FeedBackIssueType = FeedBackIssueType.APP_ERROR
    val imageSelectObserver by lazy {
        object : ImageSelectHelper(activityResultRegistry) {
            override fun onImageSelected(source: String, imagePath: String?, compressPath: String?, mediaType: MediaType) {
                // Both paths are needed, because the entry shows compressPath and keeps imagePath.
                if (imagePath.isNullOrEmpty() || compressPath.isNullOrEmpty()) return
                selectedImagePaths.add(imagePath)
                val selectedCount = selectedPhotos.size
                // With the add button at index 0, the list grows 1→2→3→4→5, and each new photo
                // goes to index 1, just after index 0. At size 5 (four photos plus the button),
                // the next photo takes index 0 instead, so later picks keep overwriting that slot.
                if (selectedCount < 5) {
                    if (selectedPhotos.size == 1) {
                        selectedPhotos.add(FeedbackPhotoItemData(photoUri = compressPath, photoPath = imagePath))
                    } else {
                        selectedPhotos.add(1, FeedbackPhotoItemData(photoUri = compressPath, photoPath = imagePath))
                    }
                    photoAdapter.notifyDataSetChanged()
                } else if (selectedCount == 5) {
                    // List is full: the first entry is replaced by the new photo
                    selectedPhotos.removeAt(0)
                    selectedPhotos.add(0, FeedbackPhotoItemData(photoUri = compressPath, photoPath = imagePath))
                    photoAdapter.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Its items are set to the selectedPhotos list itself, so changes to that list followed by
     * notifyDataSetChanged show up in the strip.
     */
    val photoAdapter = MultiTypeAdapter(null)
    val selectedPhotos = ArrayList<FeedbackPhotoItemData>()
    private val feedbackViewModel: FeedbackViewModel by viewModels { SettingViewModelFactory() }
    private val logViewModel: LogViewModel by viewModels { LogViewModelFactory() }
    /**
     * Collects the original path of every accepted pick, including those that overwrite index 0.
     */
    private val selectedImagePaths: MutableList<String> by lazy { ArrayList() }

    override fun observeViewModel() {
        // Every result first dismisses the loading dialog shown by the submit click.
        feedbackViewModel.feedbackState.observe(this) { result ->
            dismissLoadingDialog()
            when (result) {
                is Result.Success -> {
                    ToastUtils.show(R.string.setting_toast_feedback_success, 0)
                }
                is Result.Failed -> {
                    // A partial photo upload gets its own message; all other failures share the
                    // generic one.
                    if (result.error is FeedbackPhotoPartlyUploadError) {
                        ToastUtils.show(R.string.setting_photo_partly_upload_fail, 0)
                    } else {
                        ToastUtils.show(R.string.setting_send_feedback_failed, 0)
                    }
                }
                else -> {
                    ToastUtils.show(R.string.setting_send_feedback_failed, 0)
                }
            }
        }
    }

    override fun initViews() {
        StatusBarHelper.applyStatusBar(this)
        setContentView(binding.root)
        // Clears focus and hides the keyboard for both fields before finishing.
        binding.topBar.setBackCallback {
            binding.etProblemDesc.clearFocus()
            binding.etContact.clearFocus()
            binding.etProblemDesc.hideKeyboard()
            binding.etContact.hideKeyboard()
            finish()
        }
        binding.tvAppError.setOnClickListener {
            selectIssueType(FeedBackIssueType.APP_ERROR)
        }
        binding.tvRecharge.setOnClickListener {
            selectIssueType(FeedBackIssueType.RECHARGE)
        }
        binding.tvSuggestion.setOnClickListener {
            selectIssueType(FeedBackIssueType.SUGGESTION)
        }
        binding.tvAppeal.setOnClickListener {
            selectIssueType(FeedBackIssueType.ACCOUNT_APPEAL)
        }

        // Callbacks other than afterTextChanged go to a no-op proxy
        binding.etProblemDesc.addTextChangedListener(object : TextWatcher by (Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> Unit }
        ) as TextWatcher) {
            override fun afterTextChanged(s: Editable) {
                val length = s.length
                // setText with the first 300 characters starts this callback again on the shorter
                // text, and the selection is then placed at the end so the cursor does not jump.
                if (length > 300) {
                    binding.etProblemDesc.setText(s.subSequence(0, 300))
                    Selection.setSelection(binding.etProblemDesc.text, 300)
                }
                // Here s is still the Editable from before setText, so a 305-character paste gives
                // 305, which is clamped to 300 for the counter.
                val contentSize = s.length
                val num = if (contentSize > 300) {
                    300
                } else {
                    contentSize
                }
                val text = ResourceUtils.getString(R.string.setting_problem_edit_num, num)
                val errorText = SpannableStringBuilder(text)
                if (contentSize < 5) {
                    // Highlights the leading digit of the counter while the text is too short
                    val colorSpan = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFE1B58))
                    // The span covers only the first character of the formatted counter string.
                    errorText.setSpanSafely(colorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                binding.tvProblemDescNum.setText(errorText)
                // Reads the field's current text, not s, so after a cut the check sees 300
                // characters.
                val size = binding.etProblemDesc.text.length
                // The button is enabled on the untrimmed length, so "  ab  " (6 characters)
                // enables it.
                binding.btnComplete.isEnabled = size >= 5
            }
        })

        // The binder gets this activity.
        photoAdapter.register(FeedbackPhotoItemData::class.java, FeedbackPhotoItemBinder(this))
        binding.photoRv.adapter = photoAdapter
        binding.photoRv.layoutManager = LinearLayoutManager(binding.photoRv.context, RecyclerView.HORIZONTAL, false)
        binding.photoRv.addItemDecoration(HorizontalSpacingDecoration(5f, 16f, 16f))
        // The add-button entry is the first item and the only one before any photo is picked.
        selectedPhotos.add(FeedbackPhotoItemData(isAddBtn = true))
        photoAdapter.items = selectedPhotos
        photoAdapter.notifyDataSetChanged()
        binding.btnComplete.setOnClickListener {
            val content = binding.etProblemDesc.text.toString().trim()
            // The trimmed text is checked again, so with "  ab  " (2 characters after trimming)
            // the click returns without submitting or showing the dialog.
            if (content.isEmpty() || content.length < 5) {
                return@setOnClickListener
            }
            val phoneNumber = binding.etContact.text.toString().trim()
            feedbackViewModel.submitFeedback(
                issueType,
                content,
                selectedPhotos,
                phoneNumber,
                extraValue
            )
            showLoadingDialog()
        }
        // Default tab highlight; selectIssueType replaces it whenever it runs.
        binding.tvAppError.isSelected = true
    }

    override fun onPreCreate() {
        Router.inject(this)
        issueType = when (pendingIssueType) {
            FeedBackIssueType.RECHARGE.value -> FeedBackIssueType.RECHARGE
            FeedBackIssueType.SUGGESTION.value -> FeedBackIssueType.SUGGESTION
            FeedBackIssueType.ACCOUNT_APPEAL.value -> FeedBackIssueType.ACCOUNT_APPEAL
            else -> FeedBackIssueType.APP_ERROR
        }
    }

    /**
     * On a press outside the focused EditText's on-screen bounds, the field loses focus and the
     * soft keyboard is hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                val view = currentFocus
                if (view is EditText) {
                    val rect = Rect()
                    view.getGlobalVisibleRect(rect)
                    if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        // Turning focusable off drops the focus, and turning
                        // focusable-in-touch-mode back on lets a later tap focus the field again.
                        view.isFocusable = false
                        view.isFocusableInTouchMode = true
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
        }
        // The event is always passed on, so the touch still reaches the view under the finger.
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flush runs on a pool thread, off the main thread, after the activity is destroyed.
        Dispatcher.getThreadPoolExecutor().execute {
            logViewModel.logService.flush()
        }
    }

    override fun onObserveViewModel() {
        // Registers the image helper with the lifecycle, then applies the issue type that
        // onPreCreate worked out.
        lifecycle.addObserver(imageSelectObserver)
        selectIssueType(issueType)
    }

    /**
     * Clears all four tabs before marking the chosen one, so exactly one stays highlighted.
     */
    private fun selectIssueType(type: FeedBackIssueType) {
        binding.tvAppError.isSelected = false
        binding.tvRecharge.isSelected = false
        binding.tvSuggestion.isSelected = false
        binding.tvAppeal.isSelected = false
        issueType = type
        // Uses the same 5-character rule as the text watcher, so switching tabs keeps the submit
        // button consistent with the text.
        val size = binding.etProblemDesc.text.length
        binding.btnComplete.isEnabled = size >= 5
        when (type) {
            FeedBackIssueType.APP_ERROR -> binding.tvAppError.isSelected = true
            FeedBackIssueType.SUGGESTION -> binding.tvSuggestion.isSelected = true
            FeedBackIssueType.RECHARGE -> binding.tvRecharge.isSelected = true
            FeedBackIssueType.ACCOUNT_APPEAL -> binding.tvAppeal.isSelected = true
        }
    }

    companion object {

        const val UNSET_VALUE = 0
    }
}
