/*
 * Single no-argument callback for a tags click.
 */
package ui.callback

interface TagsClickListener {
    fun onTagsClick()
}
