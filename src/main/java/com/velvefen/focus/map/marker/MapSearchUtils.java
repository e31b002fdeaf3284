/*
 * Shows a scanning animation on a map marker by cycling it through three pin icons. The
 * constructor builds an animator that counts 0 to 299 every 750 ms and restarts forever, and each
 * frame picks the icon for the current count. mapSearch starts the loop and stopMapSearch cancels
 * it.
 */
package com.velvefen.focus.map.marker;

import android.animation.ValueAnimator;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.velvefen.focus.R;

/**
 * 扫描Marker
 */
public class MapSearchUtils {


    private Marker marker;
    private ValueAnimator animator;
    private BitmapDescriptor[] bitmaps = {
            BitmapDescriptorFactory.fromResource(R.drawable.map_pin_search1),
            BitmapDescriptorFactory.fromResource(R.drawable.map_pin_search2),
            BitmapDescriptorFactory.fromResource(R.drawable.map_pin_search3)};


    public MapSearchUtils (Marker marker) {
        animator = ValueAnimator.ofInt(0, 299);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Integer division splits the 0–299 range into thirds: 0–99 gives index 0, 100–199
            // gives 1, and 250 gives 2, so the index stays within the three icons.
            this.marker.setIcon(bitmaps[value / 100]);
        });

        // The listener reads this field when a frame runs, not when it is created. Frames only run
        // after mapSearch, so assigning the marker here is early enough.
        this.marker = marker;
    }


    /**
     * 雷达扫描效果
     */
    public void mapSearch() {
        animator.start();
    }


    /**
     * 取消雷达扫描
     */
    public void stopMapSearch() {
        // Cancelling stops the frames without resetting the icon, so the marker keeps whichever
        // pin was shown last.
        animator.cancel();
    }
}
