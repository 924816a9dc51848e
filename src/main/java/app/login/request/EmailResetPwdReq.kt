/*
 * Holds the Gson-mapped request body for resetting a password by email: the account, the password,
 * the verification code and a sequence id. Equality, hashing and toString are written by hand so
 * that they also cover seqId, which is declared in the class body.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

/**
 *
 * 邮箱重置密码请求
 */
data class EmailResetPwdReq (
        @SerializedName("mailAccount")
        private val mailAccount: String,
        @SerializedName("mailPassword")
        private val mailPassword: String,
        @SerializedName("verifyCode")
        private val verifyCode: String
){
        /**
         * No constructor parameter sets this, so every instance built in code, copy() included,
         * starts with 0.
         */
        @SerializedName("seqId")
        private val seqId: Long=0

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EmailResetPwdReq) return false
                return mailAccount == other.mailAccount &&
                        mailPassword == other.mailPassword &&
                        verifyCode == other.verifyCode &&
                        seqId == other.seqId
        }

        override fun hashCode(): Int {
                var result = mailAccount.hashCode()
                result = 31 * result + mailPassword.hashCode()
                result = 31 * result + verifyCode.hashCode()
                result = 31 * result + seqId.hashCode()
                return result
        }

        override fun toString(): String {
                return "EmailResetPwdReq(mailAccount=$mailAccount, mailPassword=$mailPassword, verifyCode=$verifyCode, seqId=$seqId)"
        }
}
