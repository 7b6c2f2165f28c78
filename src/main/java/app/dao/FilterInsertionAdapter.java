/*
 * Writes a Filter as one row, with four nullable string fields bound to id, title, data and type
 * in that order. OR REPLACE overwrites an existing row that breaks a uniqueness constraint.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.model.Filter;

public final class FilterInsertionAdapter extends EntityInsertionAdapter<Filter> {
    public FilterInsertionAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Filter` (`id`,`title`,`data`,`type`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Filter value) {
        // Indexes are 1-based and must match the column order in createQuery. Each null becomes
        // SQL NULL.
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
        
        if (value.getData() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getData());
        }
        
        if (value.getType() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getType());
        }
    }
}
