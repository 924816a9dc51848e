/*
 * Factory that creates a new RoomFamilyHolder on each create call.
 */
package app.executor;

import app.common.factory.Factory;

public final class ReportFactory implements Factory {
    @Override
    public final Object create() {
        return new RoomFamilyHolder();
    }
}
