// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Marker (the SDK's map is a native
// renderer that can't run here): a marker put on the map.
package com.amap.api.maps.model;

public final class Marker {

    public Marker(MarkerOptions options) {
    }
}
