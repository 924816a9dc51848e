package familyerror

import app.common.base.DownloadError
import com.lanlatix.weparty.family.constant.NotExistFamilyError
import com.lanlatix.weparty.family.constant.NotFamilyOwnerError
import com.lanlatix.weparty.module.network.data.ServerCode

/**
 * The family calls' server error as the family pages tell it: a family that does not exist, or an
 * operation only the owner may do; any other error as it came.
 */
fun DownloadError.mapError(): DownloadError = when (serverCode) {
    ServerCode.NO_EXIST.code -> NotExistFamilyError()
    ServerCode.NO_PERMISSION.code -> NotFamilyOwnerError()
    else -> this
}
