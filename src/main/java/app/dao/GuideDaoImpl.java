/*
 * Stores and looks up Guide rows in a Room database. The constructor builds one insertion adapter
 * whose bind step maps each Guide field onto the ten placeholders of an INSERT OR REPLACE
 * statement. insertGuides runs that adapter inside a transaction. findGuide runs a one-argument
 * SELECT by id and maps the first row back into a Guide. Chapters pass through the same
 * GuideConverters instance on write and on read, so a guide written by insertGuides and read by
 * findGuide round-trips through one converter.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.db.GuideDAO;
import com.alrolix.android.envbook.model.Guide;
import com.alrolix.android.envbook.model.GuideConverters;

public final class GuideDaoImpl implements GuideDAO {
  /**
   * Every statement and transaction in this class runs against this database, in both the
   * insertion adapter and the query method.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter __insertionAdapterOfGuide;

  /**
   * One converter instance is used both to turn chapters into text when binding and to parse the
   * stored text back, so the two directions stay matched.
   */
  public final GuideConverters __guideConverters = new GuideConverters();

  public GuideDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // The adapter holds the insert SQL and the binding logic, and its insert methods call bind for
    // each entity in turn before executing the insert.
    this.__insertionAdapterOfGuide = new EntityInsertionAdapter<Guide>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is deleted and replaced
        // instead of failing the insert. Placeholder positions 1 to 10 follow the column list
        // order, which bind must match.
        return "INSERT OR REPLACE INTO `Guide` (`id`,`title`,`type`,`sort`,`runtime`,`pubtime`,`pubdep`,`industry`,`distime`,`chapters`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Guide value) {
        // Id is bound without a null check. Every other field binds NULL when absent, so each of
        // the ten slots is set on every call and none carries a value over from an earlier entity.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getSort() == null) {
          stmt.bindNull(4);
        } else {
          // Sort is a nullable integer, so it is unboxed into bindLong only after the null check,
          // because unboxing null would throw.
          stmt.bindLong(4, value.getSort());
        }
        if (value.getRuntime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRuntime());
        }
        if (value.getPubtime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPubtime());
        }
        if (value.getPubdep() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPubdep());
        }
        if (value.getIndustry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIndustry());
        }
        if (value.getDistime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDistime());
        }
        final String _tmp;
        // Chapters become one text column through the converter. A null result from the converter
        // is stored as SQL NULL.
        _tmp = __guideConverters.toText(value.getChapters());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
  }

  @Override
  public void insertGuides(Guide... guide) {
    // This is Room's check that a blocking call is not made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back. For
    // example, inserting three guides where the second fails saves none of them.
    database.beginTransaction();
    try {
      __insertionAdapterOfGuide.insert(guide);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Guide findGuide(int id) {
    // The lower-case table name still matches the Guide table because SQLite table names are
    // case-insensitive.
    final String _sql = "SELECT * FROM guide WHERE id = ?";
    // This borrows a pooled query with one argument slot, which release in the finally block
    // returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once before any row is read, and a missing column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
      final int _cursorIndexOfPubtime = CursorUtil.getColumnIndexOrThrow(_cursor, "pubtime");
      final int _cursorIndexOfPubdep = CursorUtil.getColumnIndexOrThrow(_cursor, "pubdep");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfDistime = CursorUtil.getColumnIndexOrThrow(_cursor, "distime");
      final int _cursorIndexOfChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "chapters");
      final Guide _result;
      // Only the first row is mapped. When no row matches, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new Guide();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final Integer _tmpSort;
        // getInt would return 0 for a NULL sort, so isNull is checked first to keep null distinct
        // from a stored 0.
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        final String _tmpRuntime;
        _tmpRuntime = _cursor.getString(_cursorIndexOfRuntime);
        _result.setRuntime(_tmpRuntime);
        final String _tmpPubtime;
        _tmpPubtime = _cursor.getString(_cursorIndexOfPubtime);
        _result.setPubtime(_tmpPubtime);
        final String _tmpPubdep;
        _tmpPubdep = _cursor.getString(_cursorIndexOfPubdep);
        _result.setPubdep(_tmpPubdep);
        final String _tmpIndustry;
        _tmpIndustry = _cursor.getString(_cursorIndexOfIndustry);
        _result.setIndustry(_tmpIndustry);
        final String _tmpDistime;
        _tmpDistime = _cursor.getString(_cursorIndexOfDistime);
        _result.setDistime(_tmpDistime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChapters);
        // The raw chapters text, possibly null, is passed to the converter to rebuild the chapters
        // value.
        _result.setChapters(__guideConverters.fromText(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
