/*
 * Saves and looks up Standard records, each with thirty columns, in the standard table of a Room
 * database. insertStandards writes any number of records in one transaction through an insertion
 * adapter built in the constructor. findStandard fetches at most one record by id and returns null
 * when none matches. Every column travels as a plain string except factors, which
 * StandardConverters turns into text on the way in and back on the way out, using one shared
 * converter instance, so a reloaded record holds whatever fromText makes of the text toText
 * produced.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.db.StandardDAO;
import com.alrolix.android.envbook.model.Standard;
import com.alrolix.android.envbook.model.StandardConverters;

public final class StandardDaoImpl implements StandardDAO {
    /**
     * Database every statement here runs against; the adapter below is bound to the same instance,
     * so inserts and lookups work on one store.
     */
    public final RoomDatabase __db;

    /**
     * Held as an anonymous EntityInsertionAdapter, so its bind method can reach
     * __standardConverters on the enclosing instance.
     */
    public final EntityInsertionAdapter<Standard> __insertionAdapterOfStandard;

    /**
     * One converter serves both directions: bind calls toText when writing factors, and
     * findStandard calls fromText when reading it. It is created in its field initialiser, which
     * runs before the constructor body builds the adapter.
     */
    public final StandardConverters __standardConverters = new StandardConverters();

    public StandardDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfStandard = new EntityInsertionAdapter<Standard>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE lets SQLite replace an existing row that clashes on a unique
                // or primary-key constraint instead of failing. The thirty placeholders are filled
                // by position, so this column order fixes the index each bind call below must use.
                // Adding or reordering a column needs the matching change in bind.
                return "INSERT OR REPLACE INTO `Standard` (`id`,`nodeId`,`standardCode`,`name`,`standardName`,`standardEName`,`applicableRegion`,`availability`,`pubDepartment`,`pubDate`,`implementDate`,`standardLevel`,`failureDate`,`mediumAttribute`,`standardClassify`,`standardCategory`,`standardProperty`,`keyword`,`industry`,`standardIntroduction`,`standardFile`,`replaceStandardId`,`standardState`,`draftDate`,`submitDate`,`impId`,`replaceStandardName`,`replaceStandardMode`,`hasValue`,`factors`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Standard value) {
                // Every text field follows the same rule: a null value is bound as SQL NULL, and
                // any other value is bound as a string at its column's position. For example,
                // standardCode is the third column and binds at 3, and standardIntroduction is the
                // twentieth and binds at 20.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getNodeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNodeId());
                }
                if (value.getStandardCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStandardCode());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getStandardName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStandardName());
                }
                if (value.getStandardEName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStandardEName());
                }
                if (value.getApplicableRegion() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getApplicableRegion());
                }
                if (value.getAvailability() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAvailability());
                }
                if (value.getPubDepartment() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPubDepartment());
                }
                // pubDate and the other date fields are bound as strings like the rest, so the
                // text the model holds is stored exactly as given, with no parsing or reformatting
                // here.
                if (value.getPubDate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPubDate());
                }
                if (value.getImplementDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImplementDate());
                }
                if (value.getStandardLevel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getStandardLevel());
                }
                if (value.getFailureDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFailureDate());
                }
                if (value.getMediumAttribute() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMediumAttribute());
                }
                if (value.getStandardClassify() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getStandardClassify());
                }
                if (value.getStandardCategory() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStandardCategory());
                }
                if (value.getStandardProperty() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getStandardProperty());
                }
                if (value.getKeyword() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getKeyword());
                }
                if (value.getIndustry() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getIndustry());
                }
                if (value.getStandardIntroduction() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getStandardIntroduction());
                }
                if (value.getStandardFile() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getStandardFile());
                }
                // replaceStandardId at 22 and replaceStandardName and replaceStandardMode at 27
                // and 28 are plain text columns; nothing here checks that they refer to an
                // existing row.
                if (value.getReplaceStandardId() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getReplaceStandardId());
                }
                if (value.getStandardState() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getStandardState());
                }
                if (value.getDraftDate() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDraftDate());
                }
                if (value.getSubmitDate() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getSubmitDate());
                }
                if (value.getImpId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getImpId());
                }
                if (value.getReplaceStandardName() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getReplaceStandardName());
                }
                if (value.getReplaceStandardMode() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getReplaceStandardMode());
                }
                // hasValue is also bound as text, at index 29, the last slot before factors.
                if (value.getHasValue() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getHasValue());
                }
                // factors is the only field not stored as it stands. The converter first turns it
                // into a string, and a null result from toText is written as SQL NULL in column
                // 30.
                final String _tmp;
                _tmp = __standardConverters.toText(value.getFactors());
                if (_tmp == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp);
                }
            }
        };
    }

    @Override
    public Standard findStandard(String id) {
        // SQLite matches table names without regard to case, so this reads the same table the
        // adapter writes as `Standard`.
        final String _sql = "SELECT * FROM standard WHERE id = ?";
        // Acquired with one argument slot for the id placeholder. The statement comes from Room's
        // shared pool and is handed back by release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id is bound as NULL. Since id = NULL is never true in SQL, the query then matches
        // no row and the method returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Checked before the query runs, so a call from within a suspending transaction fails
        // before any cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        // Runs the bound statement with false for copying the cursor and no cancellation signal;
        // the cursor returned here is the one read below.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are resolved by column name once, before any row is read, so the order in
            // which SELECT * returns columns does not matter. A column missing from the table
            // makes getColumnIndexOrThrow throw at this point.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
            final int _cursorIndexOfStandardCode = CursorUtil.getColumnIndexOrThrow(_cursor, "standardCode");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "standardName");
            final int _cursorIndexOfStandardEName = CursorUtil.getColumnIndexOrThrow(_cursor, "standardEName");
            final int _cursorIndexOfApplicableRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "applicableRegion");
            final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
            final int _cursorIndexOfPubDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDepartment");
            final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
            final int _cursorIndexOfImplementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "implementDate");
            final int _cursorIndexOfStandardLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "standardLevel");
            final int _cursorIndexOfFailureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "failureDate");
            final int _cursorIndexOfMediumAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumAttribute");
            final int _cursorIndexOfStandardClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "standardClassify");
            final int _cursorIndexOfStandardCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "standardCategory");
            final int _cursorIndexOfStandardProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "standardProperty");
            final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
            final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
            final int _cursorIndexOfStandardIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "standardIntroduction");
            final int _cursorIndexOfStandardFile = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFile");
            final int _cursorIndexOfReplaceStandardId = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceStandardId");
            final int _cursorIndexOfStandardState = CursorUtil.getColumnIndexOrThrow(_cursor, "standardState");
            final int _cursorIndexOfDraftDate = CursorUtil.getColumnIndexOrThrow(_cursor, "draftDate");
            final int _cursorIndexOfSubmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "submitDate");
            final int _cursorIndexOfImpId = CursorUtil.getColumnIndexOrThrow(_cursor, "impId");
            final int _cursorIndexOfReplaceStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceStandardName");
            final int _cursorIndexOfReplaceStandardMode = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceStandardMode");
            final int _cursorIndexOfHasValue = CursorUtil.getColumnIndexOrThrow(_cursor, "hasValue");
            final int _cursorIndexOfFactors = CursorUtil.getColumnIndexOrThrow(_cursor, "factors");
            final Standard _result;
            // Only the first row is read. If several rows carried the same id, the others would be
            // ignored, and an empty result skips straight to returning null.
            if (_cursor.moveToFirst()) {
                _result = new Standard();
                final String _tmpId;
                // Each text column is copied with getString and passed straight to the matching
                // setter; no field is checked or altered on the way.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpNodeId;
                _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                _result.setNodeId(_tmpNodeId);
                final String _tmpStandardCode;
                _tmpStandardCode = _cursor.getString(_cursorIndexOfStandardCode);
                _result.setStandardCode(_tmpStandardCode);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpStandardName;
                _tmpStandardName = _cursor.getString(_cursorIndexOfStandardName);
                _result.setStandardName(_tmpStandardName);
                final String _tmpStandardEName;
                _tmpStandardEName = _cursor.getString(_cursorIndexOfStandardEName);
                _result.setStandardEName(_tmpStandardEName);
                final String _tmpApplicableRegion;
                _tmpApplicableRegion = _cursor.getString(_cursorIndexOfApplicableRegion);
                _result.setApplicableRegion(_tmpApplicableRegion);
                final String _tmpAvailability;
                _tmpAvailability = _cursor.getString(_cursorIndexOfAvailability);
                _result.setAvailability(_tmpAvailability);
                final String _tmpPubDepartment;
                _tmpPubDepartment = _cursor.getString(_cursorIndexOfPubDepartment);
                _result.setPubDepartment(_tmpPubDepartment);
                final String _tmpPubDate;
                _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
                _result.setPubDate(_tmpPubDate);
                final String _tmpImplementDate;
                _tmpImplementDate = _cursor.getString(_cursorIndexOfImplementDate);
                _result.setImplementDate(_tmpImplementDate);
                final String _tmpStandardLevel;
                _tmpStandardLevel = _cursor.getString(_cursorIndexOfStandardLevel);
                _result.setStandardLevel(_tmpStandardLevel);
                final String _tmpFailureDate;
                _tmpFailureDate = _cursor.getString(_cursorIndexOfFailureDate);
                _result.setFailureDate(_tmpFailureDate);
                final String _tmpMediumAttribute;
                _tmpMediumAttribute = _cursor.getString(_cursorIndexOfMediumAttribute);
                _result.setMediumAttribute(_tmpMediumAttribute);
                final String _tmpStandardClassify;
                _tmpStandardClassify = _cursor.getString(_cursorIndexOfStandardClassify);
                _result.setStandardClassify(_tmpStandardClassify);
                final String _tmpStandardCategory;
                _tmpStandardCategory = _cursor.getString(_cursorIndexOfStandardCategory);
                _result.setStandardCategory(_tmpStandardCategory);
                final String _tmpStandardProperty;
                _tmpStandardProperty = _cursor.getString(_cursorIndexOfStandardProperty);
                _result.setStandardProperty(_tmpStandardProperty);
                final String _tmpKeyword;
                _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
                _result.setKeyword(_tmpKeyword);
                final String _tmpIndustry;
                _tmpIndustry = _cursor.getString(_cursorIndexOfIndustry);
                _result.setIndustry(_tmpIndustry);
                final String _tmpStandardIntroduction;
                _tmpStandardIntroduction = _cursor.getString(_cursorIndexOfStandardIntroduction);
                _result.setStandardIntroduction(_tmpStandardIntroduction);
                final String _tmpStandardFile;
                _tmpStandardFile = _cursor.getString(_cursorIndexOfStandardFile);
                _result.setStandardFile(_tmpStandardFile);
                final String _tmpReplaceStandardId;
                _tmpReplaceStandardId = _cursor.getString(_cursorIndexOfReplaceStandardId);
                _result.setReplaceStandardId(_tmpReplaceStandardId);
                final String _tmpStandardState;
                _tmpStandardState = _cursor.getString(_cursorIndexOfStandardState);
                _result.setStandardState(_tmpStandardState);
                final String _tmpDraftDate;
                _tmpDraftDate = _cursor.getString(_cursorIndexOfDraftDate);
                _result.setDraftDate(_tmpDraftDate);
                final String _tmpSubmitDate;
                _tmpSubmitDate = _cursor.getString(_cursorIndexOfSubmitDate);
                _result.setSubmitDate(_tmpSubmitDate);
                final String _tmpImpId;
                _tmpImpId = _cursor.getString(_cursorIndexOfImpId);
                _result.setImpId(_tmpImpId);
                final String _tmpReplaceStandardName;
                _tmpReplaceStandardName = _cursor.getString(_cursorIndexOfReplaceStandardName);
                _result.setReplaceStandardName(_tmpReplaceStandardName);
                final String _tmpReplaceStandardMode;
                _tmpReplaceStandardMode = _cursor.getString(_cursorIndexOfReplaceStandardMode);
                _result.setReplaceStandardMode(_tmpReplaceStandardMode);
                final String _tmpHasValue;
                _tmpHasValue = _cursor.getString(_cursorIndexOfHasValue);
                _result.setHasValue(_tmpHasValue);
                // factors is read as raw text and handed to the same converter that wrote it, so a
                // value stored by toText is restored through fromText.
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFactors);
                _result.setFactors(__standardConverters.fromText(_tmp));
            } else {
                // With no matching row the caller gets null rather than an empty Standard, so
                // every caller has to test for it.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. release returns the statement
            // to the pool, so it must not be used after this point, and the finally block does
            // both even when reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertStandards(Standard... standards) {
        // Fails fast if called from within a suspending transaction, before a regular transaction
        // is opened here.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The varargs array is inserted in order within one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
            // call. Called with no arguments, nothing is inserted and the empty transaction still
            // commits.
            this.__insertionAdapterOfStandard.insert(standards);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
