package com.alrolix.android.envbook.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;
import com.alrolix.android.envbook.model.Filter;
import com.alrolix.android.envbook.model.Menu;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvDatabaseTest {

    private final EnvDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvDatabase.class)
            .allowMainThreadQueries().build();

    @Test
    public void savesAndReadsMenusAndFilters() {
        Menu menu = new Menu();
        menu.setId("1");
        menu.setTitle("法规");
        db.getMenuDAO().insertMenus(Collections.singletonList(menu));
        assertEquals("法规", db.getMenuDAO().getMenus().get(0).getTitle());
        Filter filter = new Filter();
        filter.setId("f1");
        filter.setType("law_filter_data");
        filter.setData("[]");
        db.getFilterDAO().insertFilters(Collections.singletonList(filter));
        assertEquals("[]", db.getFilterDAO().findFilterByType("law_filter_data").getData());
    }
}
