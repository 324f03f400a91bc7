// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.MarkerOptions (the SDK's map is a
// native renderer that can't run here): a marker that the map would draw.
package com.amap.api.maps.model;

public class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
