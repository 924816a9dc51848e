package app.store;

import app.db.LocalDatabase;
import app.model.BindingViewHolder;
import app.util.CollectionUtils;

import java.util.List;

/**
 * Query service retrieving item rows from the local database.
 */
public final class ItemQuery {

    /**
     * Stored item reference.
     */
    public BindingViewHolder item;

    /**
     * Database used to run the queries.
     */
    public LocalDatabase dao;

    /**
     * Retrieves the item row matching
     * the supplied database identifier, or null if there is none.
     */
    public final BindingViewHolder findById(long id) {

        // Query the newest row with the given id
        LocalDatabase dao = this.dao;
        BindingViewHolder result;
        // Locking on the shared database object serializes this query with other code that locks
        // the same instance.
        synchronized (dao) {
            List<BindingViewHolder> list = dao.query(
                    " _id = ?",
                    new String[]{
                            String.valueOf(id)
                    },
                    "_id DESC LIMIT 1", dao);
            // An empty result list gives null, so callers must handle a missing row.
            if (CollectionUtils.isEmpty(list)) {
                result = null;
            } else {
                result = list.get(0);
            }
        }
        return result;
    }

    /**
     * Holder of the lazily created shared query service.
     */
    public static final class ItemQueryHolder {

        /**
         * Shared query service instance.
         */
        public static final ItemQuery instance;

        static {
            // Touching this holder also initializes AppRegistry.RegistryHolder, so the dao is the
            // registry's single shared database.
            ItemQuery query = new ItemQuery();

            // Use the shared database
            query.dao = AppRegistry.RegistryHolder.instance.database;

            instance = query;
        }
    }
}
