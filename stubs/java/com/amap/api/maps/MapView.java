// Stand-in for the AMap 3D map SDK's com.amap.api.maps.MapView. The SDK's map is a native OpenGL
// renderer that can't run here: this view draws no map; it holds the AMap that the screen works
// with and passes the activity's life cycle to it.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** A destroyed map shows no location layer: its location source is deactivated. */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }
}
