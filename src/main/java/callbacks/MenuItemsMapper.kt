/*
 * Stateless RxJava mapper that turns a MenuDAO into its getMenus result.
 */
package callbacks

import com.alrolix.android.envbook.db.MenuDAO
import io.reactivex.functions.Function

object MenuItemsMapper : Function<MenuDAO, Any> {

    override fun apply(t: MenuDAO): Any = t.getMenus()
}
