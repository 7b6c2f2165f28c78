/*
 * Declares a callback that receives an Activity so it can act on it.
 */
package filepick.permission

import android.app.Activity

fun interface ActivityCallback {

    fun handleActivity(activity: Activity)
}
