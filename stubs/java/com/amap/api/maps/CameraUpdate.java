// Stand-in for the AMap 3D map SDK's com.amap.api.maps.CameraUpdate (the SDK's map is a native
// renderer that can't run here): a move of the map's camera, which moves no picture here.
package com.amap.api.maps;

public final class CameraUpdate {
}
