/*
 * Callback interface through which a Location is handed over.
 */
package com.norvazo.location

import android.location.Location

interface RequestLocationListener {

    fun receive(location: Location)
}
