// Stand-in for the AMap 3D map SDK's com.amap.api.maps.UiSettings (the SDK's map is a native
// renderer that can't run here): the map's controls, none of which is drawn here.
package com.amap.api.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
