// Stand-in for the MapLibre renderer (native, not run here): the SDK entry point, nothing to set up.
package org.maplibre.android

import android.content.Context

class MapLibre private constructor() {
    companion object {
        private val instance = MapLibre()

        @JvmStatic
        fun getInstance(context: Context): MapLibre = instance
    }
}
