/*
 * RxJava Consumer that, on any received value, ignores the value and posts the category list it
 * was built with to the render's menus.
 */
package callbacks

import com.alrolix.android.envbook.presenter.CategoryRender
import io.reactivex.functions.Consumer
import com.alrolix.android.envbook.model.Menu

/**
 * 出错时发布传入的分类列表
 */
class CategoryErrorHandler<T>(private val render: CategoryRender, private val categories: List<Menu>) : Consumer<T> {

    override fun accept(t: T) {
        t as Throwable
        render.menus.postValue(categories)
    }
}
