/*
 * Turns a Menu into one row of the Menu table. createQuery supplies an INSERT OR REPLACE statement
 * with eleven numbered placeholders, and bind fills them from the Menu's getters in that same
 * order. When a row clashes on a unique or primary-key constraint, SQLite replaces the old row
 * instead of failing the insert.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.model.Menu;

public final class MenuInsertionAdapter extends EntityInsertionAdapter<Menu> {
    public MenuInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Placeholder positions follow this column list. For example, entranceIos is the seventh
        // column and binds at index 7, so reordering the columns requires the same change in bind.
        return "INSERT OR REPLACE INTO `Menu` (`id`,`title`,`description`,`icon`,`type`,`entrance`,`entranceIos`,`entranceAndroid`,`available`,`sort`,`createDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Menu value) {
        // A null text field is bound as SQL NULL rather than being passed to bindString.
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
        if (value.getIcon() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getIcon());
        }
        if (value.getType() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getType());
        }
        if (value.getEntrance() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getEntrance());
        }
        if (value.getEntranceIos() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getEntranceIos());
        }
        if (value.getEntranceAndroid() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getEntranceAndroid());
        }
        // available and sort are bound as numbers with no null branch.
        stmt.bindLong(9, value.getAvailable());
        stmt.bindLong(10, value.getSort());
        if (value.getCreateDate() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.getCreateDate());
        }
    }
}
