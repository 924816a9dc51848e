/*
 * Turns a SearchUsersRequest into an intent for the "/search" route, passing scene, tip and button
 * text as extras, and reads the chosen uids back as a SearchUsersResult.
 */
package searchusers

import android.content.Context
import android.content.Intent
import com.lanlatix.frame.router.Router
import androidx.activity.result.contract.ActivityResultContract

class SearchUsersContract : ActivityResultContract<SearchUsersRequest, SearchUsersResult>() {

    override fun createIntent(context: Context, input: SearchUsersRequest): Intent {
        val builder = Router.createRequest(context, "/search")
        val intent = builder.intent
        intent.putExtra("extra_scene", input.scene)
        intent.putExtra("extra_tip", input.tip)
        intent.putExtra("extra_add_button_desc", input.addButtonDesc)
        // The intent can only be routed when a context is present and the path resolves to a class
        val builderContext = builder.context
        val destination = if (builderContext != null) Router.findClass(builder.path) else null
        val routedIntent = if (builderContext != null && destination != null) {
            intent.setClass(builderContext, destination)
        } else {
            null
        }
        // Throws a NullPointerException when either the context or the destination class is
        // missing, so the launch fails.
        return routedIntent!!
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SearchUsersResult {
        // A missing intent or a missing uid array both give an empty list, and resultCode is never
        // checked.
        return if (intent == null) {
            SearchUsersResult(emptyList())
        } else {
            val extraUidArray = intent.getLongArrayExtra("result_extra_uid_array")
            if (extraUidArray == null) {
                SearchUsersResult(emptyList())
            } else {
                SearchUsersResult(extraUidArray.toList())
            }
        }
    }
}
