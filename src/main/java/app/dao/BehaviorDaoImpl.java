/*
 * Stores and loads Behavior rows through Room on SQLite. The constructor builds one insertion
 * adapter that turns a Behavior into an INSERT OR REPLACE statement, binding each field to its
 * column and turning the items list into text through the shared converters. insertBehaviors runs
 * that adapter over every given model inside one transaction. findBehavior reads the first row
 * whose behId matches and rebuilds a Behavior field by field, turning the stored items text back
 * through the same converters. Both methods call assertNotSuspendingTransaction before they touch
 * the database.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.db.BehaviorDAO;
import com.alrolix.android.envbook.model.Behavior;
import com.alrolix.android.envbook.model.BehaviorConverters;

public final class BehaviorDaoImpl implements BehaviorDAO {

    /**
     * Every statement and transaction in this class runs against this database, and the insertion
     * adapter is built on it too.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused for every insert. It is declared with the raw type,
     * so its insert accepts the Behavior array passed in insertBehaviors.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Shared by bind and findBehavior, so items is written with toText and read back with fromText
     * on the same instance.
     */
    public final BehaviorConverters converters = new BehaviorConverters();

    public BehaviorDaoImpl(RoomDatabase db) {
        this.database = db;
        // Room prepares the statement from createQuery and then calls bind once per entity before
        // executing it.
        this.insertionAdapter = new EntityInsertionAdapter<Behavior>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that breaks a uniqueness constraint overwrite the
                // existing row instead of failing. The eleven placeholders match bind indexes 1 to
                // 11 below, in order.
                return "INSERT OR REPLACE INTO `Behavior` (`id`,`behId`,`typename`,`type`,`behFact`,`behDesc`,`factor`,`evidence`,`title`,`uptime`,`items`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, Behavior value) {
                // Indexes are 1-based and must follow the column order in createQuery. A null
                // string becomes SQL NULL rather than being passed to bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // behId has no null branch because it is a primitive int, widened to long for
                // binding.
                stmt.bindLong(2, value.getBehId());
                
                if (value.getTypename() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTypename());
                }
                
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                
                if (value.getBehFact() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBehFact());
                }
                
                if (value.getBehDesc() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBehDesc());
                }
                
                if (value.getFactor() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFactor());
                }
                
                if (value.getEvidence() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEvidence());
                }
                
                if (value.getTitle() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTitle());
                }
                
                if (value.getUptime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUptime());
                }
                
                final String _tmp;
                // The items list is collapsed into one string first. If toText yields null, the
                // column gets NULL, and findBehavior later hands that null to fromText.
                _tmp = converters.toText(value.getItems());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
            }
        };
        
    }

    @Override
    public void insertBehaviors(Behavior... models) {
        // Throws before any work when called from a suspending transaction, keeping this blocking
        // write out of one.
        database.assertNotSuspendingTransaction();
        // The whole array is written in one transaction. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row, including
        // ones already written.
        database.beginTransaction();
        try {
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            // Runs on success and on exception alike, so the transaction is always closed.
            database.endTransaction();
        }
    }

    @Override
    public Behavior findBehavior(String behId) {
        // Matches on behId, not on id. If several rows share a behId, only the first row the
        // cursor returns is used.
        final String _sql = "SELECT * FROM behavior WHERE behId = ?";
        
        // Takes a pooled query object sized for one argument. The finally block must return it
        // with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null behId is bound as NULL, and in SQL "= NULL" is never true, so no row matches and
        // the method returns null.
        if (behId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, behId);
        }
        
        database.assertNotSuspendingTransaction();
        // The cursor is read directly rather than copied, and no cancellation signal is given.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Looking columns up by name makes the SELECT * column order irrelevant. A missing
            // column throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBehId = CursorUtil.getColumnIndexOrThrow(_cursor, "behId");
            final int _cursorIndexOfTypename = CursorUtil.getColumnIndexOrThrow(_cursor, "typename");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBehFact = CursorUtil.getColumnIndexOrThrow(_cursor, "behFact");
            final int _cursorIndexOfBehDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "behDesc");
            final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
            final int _cursorIndexOfEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "evidence");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            final Behavior _result;
            // Only the first row is mapped. An empty result skips mapping and returns null.
            if (_cursor.moveToFirst()) {
                _result = new Behavior();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpBehId;
                _tmpBehId = _cursor.getInt(_cursorIndexOfBehId);
                _result.setBehId(_tmpBehId);
                final String _tmpTypename;
                _tmpTypename = _cursor.getString(_cursorIndexOfTypename);
                _result.setTypename(_tmpTypename);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpBehFact;
                _tmpBehFact = _cursor.getString(_cursorIndexOfBehFact);
                _result.setBehFact(_tmpBehFact);
                final String _tmpBehDesc;
                _tmpBehDesc = _cursor.getString(_cursorIndexOfBehDesc);
                _result.setBehDesc(_tmpBehDesc);
                final String _tmpFactor;
                _tmpFactor = _cursor.getString(_cursorIndexOfFactor);
                _result.setFactor(_tmpFactor);
                final String _tmpEvidence;
                _tmpEvidence = _cursor.getString(_cursorIndexOfEvidence);
                _result.setEvidence(_tmpEvidence);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpUptime;
                _tmpUptime = _cursor.getString(_cursorIndexOfUptime);
                _result.setUptime(_tmpUptime);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfItems);
                // The stored text is turned back into the items list. A NULL column reaches
                // fromText as null.
                _result.setItems(converters.fromText(_tmp));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both return and exception: it closes the cursor and hands the statement back
            // to the pool, so neither may be used afterwards.
            _cursor.close();
            _statement.release();
        }
    }
}
