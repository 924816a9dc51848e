/*
 * Error type codes, each paired with its lowercase string identifier.
 */
package com.lanlatix.frame.storage.constant

enum class Type(val type: String) {
    CRC_CHECK_FAIL("crc_check_fail"),
    FILE_LENGTH_ERROR("file_length_error"),
    LOG_ERROR("log_error"),
}
