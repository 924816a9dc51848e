/*
 * Maps the Play Core split-install error codes onto enum constants, so each constant's code equals
 * the library value. It also adds local codes for failures found before or outside the library
 * call. The installer and the failure listener pass these codes as plain Ints to the module's
 * onError, so a handler compares the Int it receives with ErrorCode.X.code.
 */
package com.lanlatix.frame.aab.constant

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode

/**
 * Aab包相关错误码
 */
enum class ErrorCode(val code: Int) {
    NO_ERROR(SplitInstallErrorCode.NO_ERROR),
    ACTIVE_SESSIONS_LIMIT_EXCEEDED(SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED),
    MODULE_UNAVAILABLE(SplitInstallErrorCode.MODULE_UNAVAILABLE),
    INVALID_REQUEST(SplitInstallErrorCode.INVALID_REQUEST),
    SESSION_NOT_FOUND(SplitInstallErrorCode.SESSION_NOT_FOUND),
    API_NOT_AVAILABLE(SplitInstallErrorCode.API_NOT_AVAILABLE),
    NETWORK_ERROR(SplitInstallErrorCode.NETWORK_ERROR),
    ACCESS_DENIED(SplitInstallErrorCode.ACCESS_DENIED),
    INCOMPATIBLE_WITH_EXISTING_SESSION(SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION),
    SERVICE_DIED(SplitInstallErrorCode.SERVICE_DIED),
    INSUFFICIENT_STORAGE(SplitInstallErrorCode.INSUFFICIENT_STORAGE),
    SPLITCOMPAT_VERIFICATION_ERROR(SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR),
    @Suppress("SpellCheckingInspection")
    PLITCOMPAT_EMULATION_ERROR(SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR),
    SPLITCOMPAT_COPY_ERROR(SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR),
    INTERNAL_ERROR(SplitInstallErrorCode.INTERNAL_ERROR),
    /**
     * Codes 1000 to 1004 are defined here, not by the library. ModuleInstaller reports 1000 to
     * 1002 from its pre-checks, and InstallFailureListener reports 1003 for failures that are not
     * split-install exceptions.
     */
    NOT_FOREGROUND(1000),
    NOT_NETWORK_AVAILABLE(1001),
    NOT_GOOGLE_SERVICE_AVAILABLE(1002),
    NOT_SPLIT_INSTALL_EXCEPTION(1003),
    CANCEL(1004)
}
