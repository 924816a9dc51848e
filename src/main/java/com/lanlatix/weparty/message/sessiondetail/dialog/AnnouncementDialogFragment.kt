/*
 * Shows announcement text in a full-screen, title-less dialog. The text arrives as a fragment
 * argument under KEY_CONTENT and is read in onCreate. initViews then puts it in a scrollable view,
 * and the confirm button dismisses the dialog.
 */
package com.lanlatix.weparty.message.sessiondetail.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.databinding.DialogAnnouncementBinding

class AnnouncementDialogFragment : BaseDialogFragment(R.layout.dialog_announcement) {

  private var announcementContent: String? = ""

  private val binding: DialogAnnouncementBinding by viewBinding(DialogAnnouncementBinding::bind)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    // This is null when there are no arguments or no string under KEY_CONTENT, which replaces the
    // empty default, and the view then shows no text.
    announcementContent = arguments?.getString(KEY_CONTENT)
  }

  override fun initViews() {
    binding.confirmButton.setOnClickListener { dismiss() }
    // Lets the text view scroll its own content, so a long announcement stays readable inside the
    // dialog layout.
    binding.content.movementMethod = ScrollingMovementMethod()
    binding.content.text = announcementContent
  }

  companion object {
    private const val TAG = "AnnouncementDialogFragment"
    const val KEY_CONTENT = "key_content"
  }
}
