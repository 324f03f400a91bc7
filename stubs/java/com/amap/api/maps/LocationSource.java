// Stand-in for the AMap 3D map SDK's com.amap.api.maps.LocationSource (the SDK's map is a native
// renderer that can't run here): what gives a map its own location. The map activates it when its
// location layer is turned on, with the listener that takes the fixes, and deactivates it after.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
