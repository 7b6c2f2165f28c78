/*
 * Writes a list of SearchConfig records in one Room transaction through a
 * SearchConfigInsertionAdapter bound to the same database. If any row fails, endTransaction rolls
 * back the whole list.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.alrolix.android.envbook.db.SearchConfigDAO;
import com.alrolix.android.envbook.model.SearchConfig;

import java.util.List;

public final class SearchConfigDaoImpl implements SearchConfigDAO {
    public final RoomDatabase __db;

    public final SearchConfigInsertionAdapter __insertionAdapterOfSearchConfig;

    public SearchConfigDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfSearchConfig = new SearchConfigInsertionAdapter(db);
    }

    @Override
    public void insertSearchConfigs(List<SearchConfig> searchConfigs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An empty list leaves the table unchanged and still commits.
            this.__insertionAdapterOfSearchConfig.insert(searchConfigs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
