/*
 * DecorationCallback that holds a DecorationConfig and a PageListener in public mutable fields and
 * has no behavior of its own.
 */
package app.executor;

import app.decor.DecorationCallback;
import app.decor.DecorationConfig;
import app.decor.PageListener;

public final class DecorationPageListener implements DecorationCallback {
    public DecorationConfig config;
    public PageListener listener;
}
