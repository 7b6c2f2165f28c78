/*
 * Stores and loads Filter rows through Room. insertFilters writes a whole list through a
 * FilterInsertionAdapter inside one transaction. findFilterByType returns the first row with a
 * given type, mapped into a Filter, or null when none matches.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alrolix.android.envbook.db.FilterDAO;
import com.alrolix.android.envbook.model.Filter;

import java.util.List;

public final class FilterDaoImpl implements FilterDAO {
    public final RoomDatabase database;

    /**
     * Separate adapter class, built once and reused for every insertFilters call.
     */
    public final FilterInsertionAdapter insertionAdapter;

    public FilterDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new FilterInsertionAdapter(db);
    }

    @Override
    public void insertFilters(List<Filter> models) {
        // Throws if called from a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The list is written in one transaction, so a failure on any element rolls back all of
        // them.
        database.beginTransaction();
        try {
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Filter findFilterByType(String type) {
        // Matches on type, not on id. If several rows share a type, only the first one the cursor
        // returns is used. A null type is bound as NULL and matches nothing.
        final String _sql = "SELECT * FROM filter WHERE type = ?";
        
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final Filter _result;
            // An empty result returns null.
            if (_cursor.moveToFirst()) {
                _result = new Filter();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpData;
                _tmpData = _cursor.getString(_cursorIndexOfData);
                _result.setData(_tmpData);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the pooled statement on every exit path.
            _cursor.close();
            _statement.release();
        }
    }
}
