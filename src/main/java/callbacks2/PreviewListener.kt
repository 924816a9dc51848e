package callbacks2

import androidx.fragment.app.FragmentManager

/**
 * Starts a preview, shown through the given FragmentManager.
 */
interface PreviewListener {
    /**
     * 开始预览
     */
    fun startPreview(fragmentManager: FragmentManager)
}
