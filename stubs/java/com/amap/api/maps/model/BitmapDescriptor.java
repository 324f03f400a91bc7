// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.BitmapDescriptor (the SDK's map is a
// native renderer that can't run here): the picture of a map symbol.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
