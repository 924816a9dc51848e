/*
 * Pairs two stored objects so one instance can serve as either an image-fetch result or an
 * event-store database function, forwarding both fields to a static helper.
 */
package transport.bridge;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceImgResult;
import com.tencent.tcmediax.tceffectplayer.model.a;
import com.tencent.tcmediax.tceffectplayer.model.h;

// Shared two-argument callback; the interface that is invoked decides how both fields are read.
public final class EventStoreBinding implements IFetchResourceImgResult, SQLiteEventStore.Function {
    public final Object store;
    public final Object data;

    public EventStoreBinding(Object obj, Object obj2) {
        this.store = obj;
        this.data = obj2;
    }

    @Override
    public Object apply(Object object) {
        // Here store must be a SQLiteEventStore and data a TransportContext, or the casts throw.
        return SQLiteEventStore.sSSSSSs((SQLiteEventStore) this.store, (TransportContext) this.data, (SQLiteDatabase) object);
    }

    @Override
    public void fetch(Bitmap bitmap) {
        // For image fetches the fields must instead hold a and h instances.
        a.sss55SSsS5((a) this.store, (h) this.data, bitmap);
    }
}
