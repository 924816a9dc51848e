/*
 * Empty request type, usable only on API 33 (TIRAMISU) or newer.
 */
package measurement

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class DeletionRequest
