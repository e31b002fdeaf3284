/*
 * Supplies the popup view shown for a tapped AMap marker. It is one inflated layout whose text and
 * color come from the latest setText call, read afresh each time the map asks for the window.
 */
package com.velvefen.focus.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.velvefen.focus.R;

/**
 * 点击标记后显示的弹窗与内容
 */
public class InfoWindow implements AMap.InfoWindowAdapter {

    private Context mContext;
    private String text;
    private int color;

    public InfoWindow(Context context) {
        mContext = context;
        // Holds a color resource id, not a color value; getInfoWindow resolves it.
        color = R.color.black_text_main;
    }

    /**
     * Inflated once and reused for every marker.
     */
    View infoWindow = null;

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(mContext).
                    inflate(R.layout.info_window, null);
        }

        TextView textView = infoWindow.findViewById(R.id.tv);
        textView.setText(text);
        textView.setTextColor(mContext.getResources().getColor(color));

        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * color must be a color resource id, as the default is.
     */
    public void setText(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
