// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Circle (the SDK's map is a native
// renderer that can't run here): a circle put on the map.
package com.amap.api.maps.model;

public final class Circle {

    public Circle(CircleOptions options) {
    }
}
