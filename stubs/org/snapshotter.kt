// Stand-in for the map library's snapshotter.
package org.maplibre.android.snapshotter

class MapSnapshotter
