/*
 * Maps a SearchResult onto a fourteen-column INSERT OR REPLACE statement for the SearchResult
 * table, so a caller such as HotLawDaoImpl can write results through the insert methods inherited
 * from Room's EntityInsertionAdapter.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.model.SearchResult;

public final class SearchResultInsertionAdapter extends EntityInsertionAdapter<SearchResult> {
  public SearchResultInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // A row that conflicts on a unique or primary key is replaced rather than rejected.
    // Placeholders 1 to 14 follow the column list order that bind uses.
    return "INSERT OR REPLACE INTO `SearchResult` (`id`,`title`,`content`,`detail`,`pubtime`,`type`,`typeName`,`lawId`,`chapter`,`article`,`caseId`,`behId`,`chemId`,`stdId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SearchResult value) {
    // Unlike the ids bound in the other adapters, this id is a nullable string and is bound as
    // NULL when absent.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getContent() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getContent());
    }
    if (value.getDetail() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDetail());
    }
    if (value.getPubtime() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPubtime());
    }
    if (value.getType() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getType());
    }
    if (value.getTypeName() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getTypeName());
    }
    // lawId, chapter and article are nullable integers. Each is checked before unboxing into
    // bindLong, since unboxing null would throw.
    if (value.getLawId() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, value.getLawId());
    }
    if (value.getChapter() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, value.getChapter());
    }
    if (value.getArticle() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindLong(10, value.getArticle());
    }
    if (value.getCaseId() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getCaseId());
    }
    if (value.getBehId() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getBehId());
    }
    if (value.getChemId() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getChemId());
    }
    // Every slot is set on each call, nulls included, so no value is left over from an earlier
    // entity bound to the same statement.
    if (value.getStdId() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getStdId());
    }
  }
}
