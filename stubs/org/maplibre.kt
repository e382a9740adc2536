// Stand-ins for the map library's offline manager, offline region and file source.
package org.maplibre.android.offline

class FileSource { var active = true; fun deactivate() { active = false } }

class OfflineManager(val a: FileSource)

class OfflineRegion(val b: FileSource) {
    var released = false

    fun finalize() { released = true }

    interface OfflineRegionObserver {
        fun onError(error: OfflineRegionError)

        fun onStatusChanged(status: OfflineRegionStatus)
    }
}

class OfflineRegionError

class OfflineRegionStatus
