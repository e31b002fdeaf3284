// Stands in for the AMap SDK's UiSettings; the plain MapView draws no controls.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
