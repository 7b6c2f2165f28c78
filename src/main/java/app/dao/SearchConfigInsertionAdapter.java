/*
 * Maps a SearchConfig onto the four columns of the SearchConfig table. bind fills the numbered
 * placeholders of createQuery's INSERT OR REPLACE statement in column order, so a row that clashes
 * on a unique or primary-key constraint is replaced.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.model.SearchConfig;

public final class SearchConfigInsertionAdapter extends EntityInsertionAdapter<SearchConfig> {
    public SearchConfigInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchConfig` (`id`,`title`,`description`,`type`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SearchConfig value) {
        // id, title and description become SQL NULL when null; their positions 1 to 3 must follow
        // the column list above.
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
        if (value.getDescription() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getDescription());
        }
        // type is bound as a number in the last slot, with no null check.
        stmt.bindLong(4, value.getType());
    }
}
