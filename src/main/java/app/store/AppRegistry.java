package app.store;

import app.dao.AppHolderStore;
import app.dao.DirUtils;
import app.db.LocalDatabase;
import app.model.AppHolder;
import app.model.DialogClickListener;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Central registry of data handlers, kept in registration order
 * and by the entity type they serve.
 */
public final class AppRegistry {

    /**
     * Registered handlers in registration order.
     */
    public LinkedList handlers;

    /**
     * Lookup table mapping entity classes to handler instances.
     */
    public HashMap handlersByType;

    /**
     * Local database instance.
     */
    public LocalDatabase database;

    /**
     * Handler registered for {@link DialogClickListener}.
     */
    public DirUtils fileStore;

    /**
     * Handler registered for {@link AppHolder}.
     */
    public AppHolderStore appHolderStore;

    /**
     * Holder of the lazily created shared registry.
     */
    public static final class RegistryHolder {

        /**
         * Shared registry instance.
         */
        public static final AppRegistry instance;

        static {
            // Handlers are added one at a time: each goes into the ordered list, then into the
            // type map, before the next is created.
            AppRegistry registry = new AppRegistry();

            // Handlers in registration order
            registry.handlers = new LinkedList();

            // Handlers by entity type
            registry.handlersByType = new HashMap();

            // The database is created before any handler; ItemQuery reads this field when its own
            // holder initializes.
            registry.database = new LocalDatabase();

            registry.fileStore = new DirUtils();

            registry.handlers.add(registry.fileStore);

            // The DirUtils handler is keyed by DialogClickListener.class, so lookups must use that
            // class, not DirUtils.
            registry.handlersByType.put(
                    DialogClickListener.class,
                    registry.fileStore);

            registry.appHolderStore = new AppHolderStore();

            registry.handlers.add(registry.appHolderStore);

            registry.handlersByType.put(
                    AppHolder.class,
                    registry.appHolderStore);

            // The instance is published only after both handlers are registered. The holder class
            // makes creation happen on first access.
            instance = registry;
        }
    }
}
