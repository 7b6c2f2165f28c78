/*
 * Turns a detail target into a URL and opens it through an implicit intent. Each route value is a
 * function object that captures its arguments in a lazy URL block. That block joins
 * DatabaseHolder.baseUrl with a path through StringJoin.join and then adds a query. Most routes
 * hand the block to urlLauncher, which forwards it to actionViewLauncher with no extras, while
 * attachmentsRoute calls actionViewLauncher directly with a Bundle. The block is evaluated only
 * while the Intent is built, so baseUrl is read at launch time rather than when a route is called.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.StringJoin
import storage.DatabaseHolder
import com.alrolix.android.envbook.model.Attachment

object Routes {
    /**
     * Chapter and article are appended only when they are non-null and greater than zero, so null,
     * 0 and negative values are dropped; for example, id 5, chapter 2 and article 0 give
     * "...id=5&chapter=2".
     */
    val lawRoute = object : (Context, Int, Int?, Int?) -> Unit {
        override fun invoke(context: Context, id: Int, chapter: Int?, article: Int?) {
            val urlBlock = object : () -> String {
                override fun invoke(): String = buildString {
                    append(StringJoin.join(DatabaseHolder.baseUrl, "/law/detail?id=")).append(id)
                    if (chapter != null && chapter > 0) append("&chapter=").append(chapter)
                    if (article != null && article > 0) append("&article=").append(article)
                }
            }
            Routes.urlLauncher.invoke(context, urlBlock)
        }
    }

    /**
     * The id is appended exactly as given after "id=", with nothing added between them.
     */
    val standardRoute = object : (Context, String) -> Unit {
        override fun invoke(context: Context, id: String) {
            val urlBlock = object : () -> String {
                override fun invoke(): String = StringJoin.join(DatabaseHolder.baseUrl, "/standard/detail?id=") + id
            }
            Routes.urlLauncher.invoke(context, urlBlock)
        }
    }

    val behaviorRoute = object : (Context, String) -> Unit {
        override fun invoke(context: Context, id: String) {
            val urlBlock = object : () -> String {
                override fun invoke(): String = StringJoin.join(DatabaseHolder.baseUrl, "/behavior/detail?id=") + id
            }
            Routes.urlLauncher.invoke(context, urlBlock)
        }
    }

    val caseRoute = object : (Context, String) -> Unit {
        override fun invoke(context: Context, id: String) {
            val urlBlock = object : () -> String {
                override fun invoke(): String = StringJoin.join(DatabaseHolder.baseUrl, "/case/detail?id=") + id
            }
            Routes.urlLauncher.invoke(context, urlBlock)
        }
    }

    /**
     * The fragment is added after '#' whenever it is non-null; for example, id "C1" with fragment
     * "msds" gives "...id=C1#msds".
     */
    val chemicalRoute = object : (Context, String, String?) -> Unit {
        override fun invoke(context: Context, id: String, fragment: String?) {
            val urlBlock = object : () -> String {
                override fun invoke(): String = buildString {
                    append(StringJoin.join(DatabaseHolder.baseUrl, "/chemical/detail?id=")).append(id)
                    if (fragment != null) append('#').append(fragment)
                }
            }
            Routes.urlLauncher.invoke(context, urlBlock)
        }
    }

    val guideRoute = object : (Context, Int) -> Unit {
        override fun invoke(context: Context, id: Int) {
            val urlBlock = object : () -> String {
                override fun invoke(): String = StringJoin.join(DatabaseHolder.baseUrl, "/guide/detail?id=") + id
            }
            Routes.urlLauncher.invoke(context, urlBlock)
        }
    }

    val standardFactorListRoute = object : (Context, String) -> Unit {
        override fun invoke(context: Context, id: String) {
            val urlBlock = object : () -> String {
                override fun invoke(): String = StringJoin.join(DatabaseHolder.baseUrl, "/standard/factor/list?id=") + id
            }
            Routes.urlLauncher.invoke(context, urlBlock)
        }
    }

    val standardFactorRoute = object : (Context, String) -> Unit {
        override fun invoke(context: Context, id: String) {
            val urlBlock = object : () -> String {
                override fun invoke(): String = StringJoin.join(DatabaseHolder.baseUrl, "/standard/factor/detail?id=") + id
            }
            Routes.urlLauncher.invoke(context, urlBlock)
        }
    }

    /**
     * This route's URL carries no query, so the attachments travel as a parcelable list under the
     * "attachments" key in the intent extras.
     */
    val attachmentsRoute = object : (Context, ArrayList<Attachment>) -> Unit {
        override fun invoke(context: Context, attachments: ArrayList<Attachment>) {
            val args = Bundle().apply {
                putParcelableArrayList("attachments", attachments)
            }
            val urlBlock = object : () -> String {
                override fun invoke(): String {
                    return StringJoin.join(DatabaseHolder.baseUrl, "/attachments")
                }
            }
            Routes.actionViewLauncher.invoke(context, args, urlBlock)
        }
    }

    /**
     * Passes a null bundle, so routes launched through here add no extras to the intent.
     */
    val urlLauncher = object : (Context, () -> String) -> Unit {
        override fun invoke(context: Context, block: () -> String): Unit {
            Routes.actionViewLauncher.invoke(context, null, block)
        }
    }

    // Starts the app's own "<package>.action.VIEW" activity for the built URL
    val actionViewLauncher =
        object : (Context, Bundle?, () -> String) -> Unit {
            override fun invoke(context: Context, bundle: Bundle?, block: () -> String): Unit {
                context.startActivity(
                    Intent().apply {
                        // Extras are copied into the intent only when a bundle was supplied.
                        if (bundle != null) putExtras(bundle)
                        // The URL block is invoked here, so any change to DatabaseHolder.baseUrl
                        // before this point is reflected in the launched URI.
                        data = Uri.parse(block.invoke())
                        // The action string depends on the caller's package name, so the target
                        // activity must declare that exact action; if nothing matches,
                        // startActivity throws ActivityNotFoundException.
                        action = context.packageName + ".action.VIEW"
                    }
                )
            }
        }
}
