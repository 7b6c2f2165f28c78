package callbacks

import com.alrolix.android.envbook.presenter.CategoryRender
import io.reactivex.functions.Consumer
import menu.MenuTitle

class CategoryUpdater<T>(
    private val render: CategoryRender,
    private val categories: List<MenuTitle>
) : Consumer<T> {

    /**
     * The cast checks only List, and an empty list falls back to categories.
     */
    override fun accept(t: T) {
        (t as List<MenuTitle>).takeIf { it.isNotEmpty() }
                ?.let { render.menus.postValue(it) }
            ?: render.menus.postValue(categories)
    }
}
