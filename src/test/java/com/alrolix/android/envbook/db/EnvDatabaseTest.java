/*
 * Round trips through an in-memory EnvDatabase. Menus and filters are saved and read back, and a
 * law is saved with nested chapters and articles and then found by its id. Clearing the hot-law
 * table leaves it empty.
 */
package com.alrolix.android.envbook.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;
import com.alrolix.android.envbook.model.Filter;
import com.alrolix.android.envbook.model.Law;
import com.alrolix.android.envbook.model.Menu;
import com.alrolix.android.envbook.model.SearchResult;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvDatabaseTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own empty in-memory
     * database; allowMainThreadQueries lets the DAO calls run directly on the test thread, where
     * Room otherwise refuses them.
     */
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
        // The filter is looked up by its type string, not its id, and its data string must come
        // back unchanged.
        assertEquals("[]", db.getFilterDAO().findFilterByType("law_filter_data").getData());
    }

    @Test
    public void savesALawWithItsChaptersAndArticlesThroughTheConverters() {
        Law.Content article = new Law.Content();
        article.setArticle(5);
        article.setContent("第五条内容");
        Law.Chapter chapter = new Law.Chapter();
        chapter.setTitle("第一章 总则");
        chapter.setContents(Collections.singletonList(article));
        Law law = new Law();
        law.setId(3);
        law.setChapters(Collections.singletonList(chapter));
        db.getLawDAO().insertLaws(law);

        // findLaw takes the id 3 set above; the chapter list and its nested article list have to
        // survive the save for these reads to pass.
        Law.Chapter read = db.getLawDAO().findLaw(3).getChapters().get(0);
        assertEquals("第一章 总则", read.getTitle());
        assertEquals(5, read.getContents().get(0).getArticle());
        assertEquals("第五条内容", read.getContents().get(0).getContent());
    }

    @Test
    public void clearingTheHotLawsDeletesThem() {
        SearchResult old = new SearchResult();
        old.setId("old");
        db.getHotLawDAO().insertHotLaws(Collections.singletonList(old));
        db.getHotLawDAO().clear();
        assertEquals(0, db.getHotLawDAO().getHotLaws().size());
    }
}
