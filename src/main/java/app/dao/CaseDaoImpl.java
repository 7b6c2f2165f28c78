/*
 * Stores and loads Case rows through Room on SQLite. The constructor builds one insertion adapter
 * that writes all fifteen Case fields with INSERT OR REPLACE, turning the items list into text
 * through the shared CaseItemConverters. insertCases writes every given model in one transaction.
 * findCase looks a row up by id and rebuilds a Case, turning items back from text through the same
 * converters. CASE is an SQL keyword, so the table name is always quoted: with backquotes in the
 * insert and with brackets in the query.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.db.CaseDAO;
import com.alrolix.android.envbook.model.Case;
import com.alrolix.android.envbook.model.CaseItemConverters;

public final class CaseDaoImpl implements CaseDAO {
    /**
     * Every statement and transaction here runs against this database, and the insertion adapter
     * is built on it.
     */
    public final RoomDatabase database;

    /**
     * Created once in the constructor and reused by each call to insertCases. Its raw type lets
     * insert take the Case array directly.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * One converter instance serves both directions: toText when binding and fromText when
     * reading, so items round-trip through the same format.
     */
    public final CaseItemConverters converters = new CaseItemConverters();

    public CaseDaoImpl(RoomDatabase db) {
        this.database = db;
        // Room prepares the statement from createQuery and calls bind once per Case before
        // executing it.
        this.insertionAdapter = new EntityInsertionAdapter<Case>(db) {
            @Override
            public String createQuery() {
                // Fifteen placeholders match bind indexes 1 to 15, in column order. OR REPLACE
                // overwrites an existing row that breaks a uniqueness constraint instead of
                // failing the insert. Adding a column means changing this list, the bind indexes
                // and the cursor mapping in findCase together.
                return "INSERT OR REPLACE INTO `Case` (`id`,`caseDate`,`industry`,`title`,`summary`,`content`,`accordings`,`investigation`,`analyse`,`hits`,`comeout`,`postcode`,`tag`,`factor`,`items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, Case value) {
                // Indexes are 1-based and follow createQuery. Each null string is written as SQL
                // NULL through its own null branch.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                
                if (value.getCaseDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCaseDate());
                }
                
                if (value.getIndustry() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIndustry());
                }
                
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                
                if (value.getSummary() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSummary());
                }
                
                if (value.getContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContent());
                }
                
                if (value.getAccordings() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAccordings());
                }
                
                if (value.getInvestigation() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getInvestigation());
                }
                
                if (value.getAnalyse() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAnalyse());
                }
                
                // hits and postcode are bound with bindString, so they are stored as text, not
                // numbers.
                if (value.getHits() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getHits());
                }
                
                if (value.getComeout() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getComeout());
                }
                
                if (value.getPostcode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPostcode());
                }
                
                if (value.getTag() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTag());
                }
                
                if (value.getFactor() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getFactor());
                }
                
                final String _tmp;
                // The items list is collapsed into one string. If toText returns null, the column
                // is set to NULL, and findCase passes that null to fromText.
                _tmp = converters.toText(value.getItems());
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp);
                }
            }
        };
        
    }
    
    @Override
    public void insertCases(Case... models) {
        // Throws if called from a suspending transaction, before anything is written.
        database.assertNotSuspendingTransaction();
        // All cases go into one transaction. If any insert throws, setTransactionSuccessful is
        // never reached and endTransaction rolls back the rows already written. An empty array
        // commits nothing.
        database.beginTransaction();
        try {
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            // Always runs, so the transaction is ended even after an exception.
            database.endTransaction();
        }
    }

    @Override
    public Case findCase(String id) {
        // Brackets quote the keyword table name, just as the backquotes do in the insert. Only the
        // id column is matched.
        final String _sql = "SELECT * FROM [case] WHERE id = ?";
        
        // Takes a pooled statement for one argument. The finally block returns it with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id is bound as NULL. Because "id = NULL" is never true in SQL, a null id always
        // yields a null result.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        
        database.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is passed.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are resolved by name, so the order of SELECT * columns is irrelevant. A
            // missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "caseDate");
            final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfAccordings = CursorUtil.getColumnIndexOrThrow(_cursor, "accordings");
            final int _cursorIndexOfInvestigation = CursorUtil.getColumnIndexOrThrow(_cursor, "investigation");
            final int _cursorIndexOfAnalyse = CursorUtil.getColumnIndexOrThrow(_cursor, "analyse");
            final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
            final int _cursorIndexOfComeout = CursorUtil.getColumnIndexOrThrow(_cursor, "comeout");
            final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            final Case _result;
            // Only the first row is read. With no rows, the method returns null instead of an
            // empty Case.
            if (_cursor.moveToFirst()) {
                _result = new Case();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpCaseDate;
                _tmpCaseDate = _cursor.getString(_cursorIndexOfCaseDate);
                _result.setCaseDate(_tmpCaseDate);
                final String _tmpIndustry;
                _tmpIndustry = _cursor.getString(_cursorIndexOfIndustry);
                _result.setIndustry(_tmpIndustry);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                _result.setSummary(_tmpSummary);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContent);
                final String _tmpAccordings;
                _tmpAccordings = _cursor.getString(_cursorIndexOfAccordings);
                _result.setAccordings(_tmpAccordings);
                final String _tmpInvestigation;
                _tmpInvestigation = _cursor.getString(_cursorIndexOfInvestigation);
                _result.setInvestigation(_tmpInvestigation);
                final String _tmpAnalyse;
                _tmpAnalyse = _cursor.getString(_cursorIndexOfAnalyse);
                _result.setAnalyse(_tmpAnalyse);
                final String _tmpHits;
                _tmpHits = _cursor.getString(_cursorIndexOfHits);
                _result.setHits(_tmpHits);
                final String _tmpComeout;
                _tmpComeout = _cursor.getString(_cursorIndexOfComeout);
                _result.setComeout(_tmpComeout);
                final String _tmpPostcode;
                _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                _result.setPostcode(_tmpPostcode);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _result.setTag(_tmpTag);
                final String _tmpFactor;
                _tmpFactor = _cursor.getString(_cursorIndexOfFactor);
                _result.setFactor(_tmpFactor);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfItems);
                // The items text is turned back into the list. A NULL column reaches fromText as
                // null.
                _result.setItems(converters.fromText(_tmp));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to the pool on both return and
            // exception, so neither may be used after this point.
            _cursor.close();
            _statement.release();
        }
    }
}
