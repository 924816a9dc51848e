/*
 * Gives JavaMail a fixed username and password for authenticating a mail session.
 */
package com.lanlatix.weparty.email

import javax.mail.Authenticator
import javax.mail.PasswordAuthentication

class EmailAuthenticator(val username: String,val password: String) : Authenticator() {
    /**
     * Builds a new PasswordAuthentication from the constructor values on each call.
     */
    public override fun getPasswordAuthentication(): PasswordAuthentication {
        return PasswordAuthentication(username, password)
    }
}
