/*
 * Wraps the activity-result registration for the user search screen. A subclass is added as a
 * lifecycle observer, and its onCreate registers the contract under the key "SearchUsers". Results
 * then reach onUsersSelected through SearchUsersResultCallback.
 */
package searchusers

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SearchUsersLauncher(
    private val registry: ActivityResultRegistry,
) : DefaultLifecycleObserver {

    private lateinit var searchUsersLauncher: ActivityResultLauncher<SearchUsersRequest>

    /**
     * 继承该抽象父类，实现该方法，处理uid列表
     *
     * @param uidList uid列表
     */
    abstract fun onUsersSelected(uidList: List<Long>)

    /**
     * This must run after onCreate, because until then the lateinit launcher is unset and throws.
     */
    fun launch(type: Int, tip: String?, addButtonDesc: String?) {
        searchUsersLauncher.launch(SearchUsersRequest(type, tip, addButtonDesc))
    }

    override fun onCreate(owner: LifecycleOwner) {
        val contract = SearchUsersContract()
        val callback = SearchUsersResultCallback(this)
        searchUsersLauncher = registry.register("SearchUsers", owner, contract, callback)
    }
}

fun launchSearch(searchUsersLauncher: SearchUsersLauncher, tip: String?){
    val scene = 1
    searchUsersLauncher.launch(scene,tip,"")
}
