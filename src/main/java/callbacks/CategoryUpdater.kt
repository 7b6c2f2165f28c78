/*
 * RxJava Consumer that posts a received menu list to the render's menus, or the fallback
 * categories when that list is empty.
 */
package callbacks

import com.alrolix.android.envbook.presenter.CategoryRender
import io.reactivex.functions.Consumer
import com.alrolix.android.envbook.model.Menu

class CategoryUpdater<T>(
    private val render: CategoryRender,
    private val categories: List<Menu>
) : Consumer<T> {

    /**
     * Example: receiving an empty list posts the constructor's categories instead of the list.
     */
    override fun accept(t: T) {
        (t as List<Menu>).takeIf { it.isNotEmpty() }
                ?.let { render.menus.postValue(it) }
            ?: render.menus.postValue(categories)
    }
}
