// Stand-in for the AMap 3D map SDK's com.amap.api.maps.CameraUpdateFactory (the SDK's map is a
// native renderer that can't run here): the camera moves that the screens make.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate();
    }

    /** Centres the map on the point, keeping its zoom. */
    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate();
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate();
    }
}
