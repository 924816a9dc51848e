package base

/**
 * The set-up steps of a page, which BaseActivity runs in order while it is created: navigate
 * (read the route's extras into the page), initViews, observeViewModel, loadData.
 */
interface IActivityInit {
    fun navigate()

    fun initViews()

    fun observeViewModel()

    fun loadData()
}
