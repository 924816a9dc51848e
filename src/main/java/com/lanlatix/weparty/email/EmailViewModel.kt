/*
 * Sends a plain-text email through Gmail's SMTP server over SSL, with at most one file attached,
 * and reports the outcome through LiveData. sendEmail returns its LiveData at once. The work runs
 * later in viewModelScope on Dispatcher.threadPoolDispatcher. It builds a Session from SMTP
 * properties and the Authenticator from createAuthenticator, assembles a multipart MimeMessage and
 * hands it to Transport.send.
 */
package com.lanlatix.weparty.email

import app.common.base.Result2
import app.common.base.DownloadError
import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DirUtils as FileUtil
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import applog.Logger as LogUtil
import java.io.IOException
import java.util.Date
import java.util.Properties

class EmailViewModel : BaseViewModel() {

    companion object {
        /**
         * Log tag for the error lines written in sendEmail's catch blocks.
         */
        private const val tag_request = "tag_email"
    }

    //發送郵件，發件人 email 和 郵件的密碼，收件人 email，郵件的主體，郵件的內容 和 附件
    fun sendEmail(
        senderEmail: String,
        senderPassword: String,
        toEmail: String,
        subject: String,
        content: String,
        filePath: String?
    ): LiveData<Result2<Any>> {
        // Returned before the coroutine runs, so the caller observes it and receives the outcome
        // later through postValue, which works from the background thread.
        val data = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            withContext(Dispatcher.threadPoolDispatcher) {
                try {
                    //提供了有關 Java 運行時環境的各種信息和屬性的方法
                    val props = System.getProperties()
                    //使用的 SMTP 主機名稱
                    props["mail.smtp.host"] = "smtp.gmail.com"
                    // These keys are written into the JVM-wide system Properties object, so they
                    // stay set after this call; with auth true the Session asks the Authenticator
                    // for credentials.
                    props["mail.smtp.auth"] = "true"
                    props["mail.smtp.port"] = "465"
                    // Port 465 with SSLSocketFactory opens an SSL connection from the start, and
                    // fallback false stops JavaMail from retrying over a plain socket if SSL setup
                    // fails.
                    props["mail.smtp.socketFactory.port"] = "465"
                    props["mail.smtp.socketFactory.class"] = "javax.net.ssl.SSLSocketFactory"
                    props["mail.smtp.socketFactory.fallback"] = "false"
                    //創建郵件的 session
                    val session =
                        Session.getInstance(props, createAuthenticator(senderEmail, senderPassword))
                    val mimeMessage = MimeMessage(session)
                    //郵件的發件人
                    mimeMessage.setFrom(InternetAddress(senderEmail))
                    //郵件的收件人和收件人類型
                    mimeMessage.setRecipients(
                        Message.RecipientType.TO,
                        arrayOf(InternetAddress(toEmail))
                    )
                    //郵件的主旨
                    mimeMessage.subject = subject
                    //郵件的文本內容
                    val body = MimeBodyPart().apply {
                        this.setText(content)
                    }
                    //郵件的內容
                    val multipart = MimeMultipart()
                    // The text part is added first, so any attachment follows it in the multipart.
                    multipart.addBodyPart(body)
                    // No attachment is added, and no error is raised, when the path is null or
                    // empty or FileUtil.fileExists reports no file; a wrong path still sends the
                    // text alone.
                    if (!filePath.isNullOrEmpty() && FileUtil.fileExists(filePath)) {
                        val fileBody = MimeBodyPart().apply {
                            this.attachFile(filePath)
                        }
                        multipart.addBodyPart(fileBody)
                    }
                    mimeMessage.setContent(multipart)
                    //郵件的發送時間
                    mimeMessage.sentDate = Date()
                    //發送郵件
                    Transport.send(mimeMessage)
                    // The success result carries an empty Any() payload, since only the outcome is
                    // reported.
                    data.postValue(Result2.Success(Any()))
                } catch (e: MessagingException) {
                    // Only MessagingException and IOException are caught here; any other exception thrown while
                    // building or sending leaves the LiveData without an event.
                    LogUtil.e(tag_request, "sendEmail, e:$e")
                    data.postValue(Result2.Failed(DownloadError()))
                } catch (e: IOException) {
                    LogUtil.e(tag_request, "sendEmail, e:$e")
                    // This posts the same Failed(DownloadError()) as the MessagingException
                    // branch, so the caller cannot tell the two failures apart.
                    data.postValue(Result2.Failed(DownloadError()))
                }
            }
        }
        return data
    }

    /**
     * The credentials are captured in the returned object and handed to the Session whenever it
     * needs to authenticate.
     */
    private fun createAuthenticator(email: String, emailPwd: String): Authenticator {
        return object : Authenticator() {
            override fun getPasswordAuthentication(): PasswordAuthentication {
                return PasswordAuthentication(email, emailPwd)
            }
        }
    }
}
