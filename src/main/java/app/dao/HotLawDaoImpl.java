/*
 * Keeps a replaceable set of SearchResult rows in the searchResult table. insertHotLaws writes a
 * list through the shared SearchResultInsertionAdapter in one transaction. getHotLaws reads every
 * row back into a new list, and clear deletes every row in its own transaction. Calling clear
 * before insertHotLaws replaces the stored set wholesale, whereas inserting alone only adds rows
 * or replaces those that conflict on a key.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.db.HotLawDAO;
import com.alrolix.android.envbook.model.SearchResult;

import java.util.ArrayList;
import java.util.List;

public final class HotLawDaoImpl implements HotLawDAO {
  public final RoomDatabase database;

  /**
   * The binding of SearchResult fields lives in its own adapter class, built here from the same
   * database this DAO uses.
   */
  public final SearchResultInsertionAdapter __insertionAdapterOfSearchResult;

  public HotLawDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfSearchResult = new SearchResultInsertionAdapter(__db);
  }

  @Override
  public void insertHotLaws(List<SearchResult> hotLaws) {
    database.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. A failure on any item rolls back the entire
    // list, and an empty list commits with no rows written.
    database.beginTransaction();
    try {
      __insertionAdapterOfSearchResult.insert(hotLaws);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SearchResult> getHotLaws() {
    // The query has no WHERE or ORDER BY, so every row is returned in whatever order SQLite yields
    // them. searchResult matches the SearchResult table because SQLite ignores case in table
    // names.
    final String _sql = "SELECT * FROM searchResult";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is Room's check that a blocking read is not made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfPubtime = CursorUtil.getColumnIndexOrThrow(_cursor, "pubtime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfLawId = CursorUtil.getColumnIndexOrThrow(_cursor, "lawId");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
      final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "caseId");
      final int _cursorIndexOfBehId = CursorUtil.getColumnIndexOrThrow(_cursor, "behId");
      final int _cursorIndexOfChemId = CursorUtil.getColumnIndexOrThrow(_cursor, "chemId");
      final int _cursorIndexOfStdId = CursorUtil.getColumnIndexOrThrow(_cursor, "stdId");
      // The list capacity is preset to the row count. An empty table yields an empty list, never
      // null.
      final List<SearchResult> _result = new ArrayList<SearchResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchResult _item;
        _item = new SearchResult();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpDetail;
        _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        _item.setDetail(_tmpDetail);
        final String _tmpPubtime;
        _tmpPubtime = _cursor.getString(_cursorIndexOfPubtime);
        _item.setPubtime(_tmpPubtime);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTypeName;
        _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        _item.setTypeName(_tmpTypeName);
        final Integer _tmpLawId;
        // lawId, chapter and article are nullable integers. Checking isNull first makes a stored
        // NULL come back as null rather than the 0 that getInt would give.
        if (_cursor.isNull(_cursorIndexOfLawId)) {
          _tmpLawId = null;
        } else {
          _tmpLawId = _cursor.getInt(_cursorIndexOfLawId);
        }
        _item.setLawId(_tmpLawId);
        final Integer _tmpChapter;
        if (_cursor.isNull(_cursorIndexOfChapter)) {
          _tmpChapter = null;
        } else {
          _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        }
        _item.setChapter(_tmpChapter);
        final Integer _tmpArticle;
        if (_cursor.isNull(_cursorIndexOfArticle)) {
          _tmpArticle = null;
        } else {
          _tmpArticle = _cursor.getInt(_cursorIndexOfArticle);
        }
        _item.setArticle(_tmpArticle);
        final String _tmpCaseId;
        _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _item.setCaseId(_tmpCaseId);
        final String _tmpBehId;
        _tmpBehId = _cursor.getString(_cursorIndexOfBehId);
        _item.setBehId(_tmpBehId);
        final String _tmpChemId;
        _tmpChemId = _cursor.getString(_cursorIndexOfChemId);
        _item.setChemId(_tmpChemId);
        final String _tmpStdId;
        _tmpStdId = _cursor.getString(_cursorIndexOfStdId);
        _item.setStdId(_tmpStdId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed in finally, so an exception while mapping does
      // not leave them open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is compiled before the transaction begins. The DELETE has no WHERE clause, so
    // it empties the table.
    final SupportSQLiteStatement _stmt = database.compileStatement("DELETE FROM searchResult");
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, which is discarded here.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
