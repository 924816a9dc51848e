/*
 * Creates an ObservableHolder and, after InsightManager init, registers it wrapped in a
 * CloseableReference as a listener, then returns the holder.
 */
package app.executor;

import app.common.factory.Factory;
import app.insight.InsightManager;

public final class ObservableHolderFactory implements Factory {
    @Override
    public final Object create() {
        ObservableHolder observableHolder = new ObservableHolder();
        InsightManager.getInstance().init();
        InsightManager.getInstance().addListener(new CloseableReference(observableHolder));
        return observableHolder;
    }
}
