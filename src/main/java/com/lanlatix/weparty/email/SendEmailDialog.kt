package com.lanlatix.weparty.email

import androidx.fragment.app.viewModels
import app.common.base.Result2
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.email.databinding.FragmentSendEmailBinding
import toast.ToastUtils

/**
 * The send-email page ("/email/send", opened by the web page's sendEmail method): the user enters
 * the address to send to, and the mail (the page's sender account, subject, description and
 * attached file from its arguments; the email feature's default subject and description when the
 * page gave none) goes out through EmailViewModel. Sent, the page closes; a failed send is told.
 */
class SendEmailDialog : BaseDialogFragment(R.layout.fragment_send_email) {

    private val binding by viewBinding(FragmentSendEmailBinding::bind)
    private val viewModel by viewModels<EmailViewModel>()

    private val description: String
        get() = arguments?.getString("extra_description")?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.email_default_description)

    override fun initViews() {
        super.initViews()
        binding.description.text = description
        binding.sendBtn.setOnClickListener { send() }
    }

    private fun send() {
        val args = arguments
        val subject = args?.getString("extra_subject")?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.email_default_subject)
        viewModel.sendEmail(
            args?.getString("extra_sender_email").orEmpty(),
            args?.getString("extra_sender_password").orEmpty(),
            binding.editText.text.toString().trim(),
            subject,
            description,
            args?.getString("extra_file_path")
        ).observe(this) { result ->
            when (result) {
                is Result2.Success -> dismiss()
                is Result2.Failed -> ToastUtils.showError(result)
            }
        }
    }
}
