/*
 * Picks one Fragment class from SCREENS by the launch URI's path, builds its arguments and places
 * it in flHost. Back presses go first to that fragment when it implements BackPressHandler.
 */
package com.alrolix.android.envbook

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import backpress.BackPressHandler
import com.alrolix.android.envbook.fragment.*
import router.Route

/**
 * Hosts the handbook screens: the launcher opens the main screen, and each in-app URL opens the
 * screen whose @Route holds its path, with the query parameters, the URI fragment and the
 * intent's extras as arguments.
 */
class HostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hbzk_activity_host)
        // On recreation the FragmentManager restores the existing fragment, so building another
        // would stack a second screen.
        if (savedInstanceState != null) return
        val uri = intent.data
        // An intent without data gives the empty path, which matches only a screen whose route
        // lists it.
        val path = uri?.path ?: ""
        // The first match in list order wins, and every class in SCREENS must carry @Route, since
        // !! throws otherwise.
        val screen = SCREENS.firstOrNull { path in it.getAnnotation(Route::class.java)!!.value }
        if (screen == null) {
            finish()
            return
        }
        val args = Bundle()
        uri?.queryParameterNames?.forEach { args.putString(it, uri.getQueryParameter(it)) }
        uri?.fragment?.let { args.putString("fragment", it) }
        // Extras are added last, so an extra overrides a query parameter of the same key; query
        // values are always strings.
        intent.extras?.let { args.putAll(it) }
        val fragment = screen.newInstance().apply { arguments = args }
        supportFragmentManager.beginTransaction().replace(R.id.flHost, fragment).commit()
    }

    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.flHost)
        // A null or false result, or a fragment without the interface, falls back to the default
        // back handling.
        if ((current as? BackPressHandler)?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    companion object {
        val SCREENS: List<Class<out Fragment>> = listOf(
            MainFragment::class.java, LatestDocumentFragment::class.java,
            CategorySearchFragment::class.java, AttachmentsFragment::class.java,
            LawListFragment::class.java, LawDetailFragment::class.java,
            StandardListFragment::class.java, StandardDetailFragment::class.java,
            StandardFactorListFragment::class.java, StandardFactorDetailFragment::class.java,
            BehaviorListFragment::class.java, BehaviorDetailFragment::class.java,
            CaseListFragment::class.java, CaseDetailFragment::class.java,
            ChemicalListFragment::class.java, ChemicalDetailFragment::class.java,
            GuideListFragment::class.java, GuideDetailFragment::class.java
        )
    }
}
