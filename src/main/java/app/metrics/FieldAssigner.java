/*
 * Defers a write: when run, it stores the captured value into the target item's taltaTro field, on
 * whichever thread runs it.
 */
package app.metrics;

public final class FieldAssigner implements Runnable {
    public final RuleSync.RuleSyncItem target;
    public final Object value;

    public FieldAssigner(final RuleSync.RuleSyncItem target, final Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        target.taltaTro = value;
    }
}
