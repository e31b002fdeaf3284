// Stands in for the AMap SDK's CameraUpdate: the camera position a move leads to.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition positionFor(int width, int height);
}
