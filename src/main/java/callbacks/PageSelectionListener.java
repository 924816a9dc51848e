/*
 * Listener for a page selection, given as an int, and for the moment the tabs are ready.
 */
package callbacks;

public interface PageSelectionListener {
    void onPageSelected(int i);

    void onTabsReady();
}
