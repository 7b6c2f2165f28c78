/*
 * Stores and looks up Law rows, each with seventeen columns, in a Room database. The constructor
 * builds an insertion adapter that binds every Law field to an INSERT OR REPLACE statement.
 * insertLaws runs that adapter for any number of laws inside one transaction. findLaw selects by
 * id and rebuilds a Law from the first row. Chapters go through LawConverters and attachments
 * through AttachmentConverters, each held as one instance so the same converter turns the value
 * into text on write and back on read.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.db.LawDAO;
import com.alrolix.android.envbook.model.AttachmentConverters;
import com.alrolix.android.envbook.model.Law;
import com.alrolix.android.envbook.model.LawConverters;

public final class LawDaoImpl implements LawDAO {
  public final RoomDatabase database;

  /**
   * The adapter is created once in the constructor and reused by every insertLaws call.
   */
  public final EntityInsertionAdapter __insertionAdapterOfLaw;

  /**
   * The two converter instances are shared between bind and findLaw, so each stored text value is
   * parsed by the same converter that produced it.
   */
  public final LawConverters __lawConverters = new LawConverters();

  public final AttachmentConverters __attachmentConverters = new AttachmentConverters();

  public LawDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfLaw = new EntityInsertionAdapter<Law>(__db) {
      @Override
      public String createQuery() {
        // There are seventeen placeholders, numbered 1 to 17 in column order, and bind uses the
        // same numbering. Adding or reordering a column means changing the column list, the
        // placeholder count and every index in bind together.
        return "INSERT OR REPLACE INTO `Law` (`id`,`title`,`type`,`typeId`,`weightId`,`tag`,`sort`,`runtime`,`pubtime`,`pubdep`,`postcode`,`industry`,`factor`,`distime`,`modify`,`chapters`,`attachments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Law value) {
        // Id is bound directly with no null check. The remaining fields each bind NULL when
        // absent, so every slot is set on each call.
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
        // typeId is bound as text, while weightId below is a nullable integer bound with bindLong
        // only after its null check, since unboxing null would throw.
        if (value.getTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeId());
        }
        if (value.getWeightId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getWeightId());
        }
        if (value.getTag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTag());
        }
        // Sort is handled the same way as weightId: a null check first, then bindLong on the
        // unboxed value.
        if (value.getSort() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSort());
        }
        if (value.getRuntime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRuntime());
        }
        if (value.getPubtime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPubtime());
        }
        if (value.getPubdep() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPubdep());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPostcode());
        }
        if (value.getIndustry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIndustry());
        }
        if (value.getFactor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFactor());
        }
        if (value.getDistime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDistime());
        }
        if (value.getModify() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getModify());
        }
        final String _tmp;
        // Chapters are stored as a single text value. A null result from the converter is written
        // as SQL NULL.
        _tmp = __lawConverters.toText(value.getChapters());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        final String _tmp_1;
        // Attachments use a separate converter and column 17, with the same null handling as
        // chapters.
        _tmp_1 = __attachmentConverters.convertAttachmentToText(value.getAttachments());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insertLaws(Law... laws) {
    database.assertNotSuspendingTransaction();
    // All laws passed share one transaction. If the insert for the fourth of five throws,
    // endTransaction also rolls back the first three, because setTransactionSuccessful was never
    // reached.
    database.beginTransaction();
    try {
      __insertionAdapterOfLaw.insert(laws);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Law findLaw(int lawId) {
    // The lower-case name law matches the Law table because SQLite table names ignore case.
    final String _sql = "SELECT * FROM law WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int lawId is widened to long for the single placeholder at index 1.
    _statement.bindLong(_argIndex, lawId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // All seventeen column indexes are resolved before any row is read. A result set missing one
      // of them fails here with an exception instead of producing a partly filled Law.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfWeightId = CursorUtil.getColumnIndexOrThrow(_cursor, "weightId");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
      final int _cursorIndexOfPubtime = CursorUtil.getColumnIndexOrThrow(_cursor, "pubtime");
      final int _cursorIndexOfPubdep = CursorUtil.getColumnIndexOrThrow(_cursor, "pubdep");
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
      final int _cursorIndexOfDistime = CursorUtil.getColumnIndexOrThrow(_cursor, "distime");
      final int _cursorIndexOfModify = CursorUtil.getColumnIndexOrThrow(_cursor, "modify");
      final int _cursorIndexOfChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "chapters");
      final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
      final Law _result;
      // Only the first row is used, and an id with no matching row returns null.
      if(_cursor.moveToFirst()) {
        _result = new Law();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final Integer _tmpWeightId;
        // weightId is read with an isNull check first, because getInt turns a stored NULL into 0.
        // For example, a NULL weightId yields null, not 0.
        if (_cursor.isNull(_cursorIndexOfWeightId)) {
          _tmpWeightId = null;
        } else {
          _tmpWeightId = _cursor.getInt(_cursorIndexOfWeightId);
        }
        _result.setWeightId(_tmpWeightId);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final Integer _tmpSort;
        // The same NULL-versus-0 check applies to sort.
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
        final String _tmpPostcode;
        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
        _result.setPostcode(_tmpPostcode);
        final String _tmpIndustry;
        _tmpIndustry = _cursor.getString(_cursorIndexOfIndustry);
        _result.setIndustry(_tmpIndustry);
        final String _tmpFactor;
        _tmpFactor = _cursor.getString(_cursorIndexOfFactor);
        _result.setFactor(_tmpFactor);
        final String _tmpDistime;
        _tmpDistime = _cursor.getString(_cursorIndexOfDistime);
        _result.setDistime(_tmpDistime);
        final String _tmpModify;
        _tmpModify = _cursor.getString(_cursorIndexOfModify);
        _result.setModify(_tmpModify);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChapters);
        // The stored chapters text, null included, is handed to LawConverters to rebuild the
        // chapters value.
        _result.setChapters(__lawConverters.fromText(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAttachments);
        // The attachments text goes back through AttachmentConverters, mirroring the write in
        // bind.
        _result.setAttachments(__attachmentConverters.convertAttachmentFromText(_tmp_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every exit path, including
      // when getColumnIndexOrThrow throws.
      _cursor.close();
      _statement.release();
    }
  }
}
