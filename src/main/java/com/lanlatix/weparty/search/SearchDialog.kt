/*
 * Bottom-sheet dialog that hosts the search UI. In onCreate, Router.inject copies the fragment
 * arguments into scene, tip and addButtonDesc. initComponents then passes these values to a new
 * SearchComp bound to the dialog's search layout, so they must be set before it runs. scene also
 * picks the title text, and the back icon dismisses the dialog.
 */
package com.lanlatix.weparty.search

import android.os.Bundle
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.search.databinding.DialogSearchBinding
import resource.ResourceUtils

class SearchDialog : BottomDialogFragment(R.layout.dialog_search) {

    private val binding by viewBinding(DialogSearchBinding::bind)

    /**
     * The height is 40% of the screen height, truncated. For example, a 2000 px screen gives 800
     * px.
     */
    override fun getHeight(): Int {
        return (ScreenUtil.getScreenHeight() * 0.4F).toInt()
    }

    /**
     * Defaults to 0 (the search title) unless the arguments supply extra_scene.
     */
    var scene: Int = 0

    override fun initComponents() {
        super.initComponents()
        SearchComp(
            this,
            binding.searchLayout,
            scene,
            tip,
            addButtonDesc,
            null,
            null
        ).attach()
    }

    override fun initViews() {
        super.initViews()
        // Scenes 0 and 3 use the search title, 1 and 2 the add title, and 4 the invite title. Any
        // other value falls back to add.
        binding.title.text = when (scene) {
            0 -> ResourceUtils.getString(com.lanlatix.weparty.R.string.common_search)

            1, 2 -> ResourceUtils.getString(com.lanlatix.weparty.R.string.common_add)

            3 -> ResourceUtils.getString(com.lanlatix.weparty.R.string.common_search)

            4 -> ResourceUtils.getString(com.lanlatix.weparty.R.string.common_invite)

            else -> ResourceUtils.getString(com.lanlatix.weparty.R.string.common_add)
        }

        binding.backIv.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the injected values are in place before the dialog's view is
        // created.
        Router.inject(this)
    }

    /**
     * Both stay null unless the arguments supply them, and are passed to SearchComp as they are.
     */
    var tip: String? = null
    var addButtonDesc: String? = null
}
