/*
 * Declares a check for whether a message mentions the current user.
 */
package app.chat.message

interface MentionAware {

    fun mentionsCurrentUser(): Boolean
}
