/*
 * Declares an abstract class with no members, so subclasses inherit nothing.
 */
package webview.script;

public abstract class AbstractWebViewHelper {
}
