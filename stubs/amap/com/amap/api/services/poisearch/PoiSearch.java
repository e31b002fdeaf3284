// Stands in for the AMap search SDK's PoiSearch, searching in place of AMap's servers a small list
// of places around the centre of Beijing: by keyword (in the name or the address) and/or within a
// radius of a point, nearest first when given a radius.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final List<PoiItem> PLACES = Arrays.asList(
            place("天安门", "东城区东长安街", 39.908692, 116.397477),
            place("天安门广场", "东城区东长安街", 39.903500, 116.397700),
            place("故宫博物院", "东城区景山前街4号", 39.918058, 116.397026),
            place("人民大会堂", "西城区西长安街", 39.903200, 116.391900),
            place("中国国家博物馆", "东城区东长安街16号", 39.904200, 116.401300),
            place("国家大剧院", "西城区西长安街2号", 39.903400, 116.384300),
            place("劳动人民文化宫", "东城区天安门东侧", 39.910400, 116.400300),
            place("中山公园", "西城区中华路4号", 39.910700, 116.393400),
            place("前门大街", "东城区前门大街", 39.896000, 116.397900),
            place("大栅栏", "西城区大栅栏街", 39.895900, 116.392600),
            place("王府井百货大楼", "东城区王府井大街255号", 39.914060, 116.410980),
            place("东方新天地", "东城区东长安街1号", 39.908900, 116.414300),
            place("景山公园", "西城区景山西街44号", 39.925000, 116.396600),
            place("北海公园", "西城区文津街1号", 39.925400, 116.388700),
            place("西单大悦城", "西城区西单北大街131号", 39.910700, 116.373300),
            place("北京站", "东城区毛家湾胡同甲13号", 39.902900, 116.427100),
            place("天坛公园", "东城区天坛东里甲1号", 39.881700, 116.410700),
            place("南锣鼓巷", "东城区南锣鼓巷", 39.937300, 116.403200),
            place("什刹海", "西城区羊房胡同", 39.939900, 116.386800),
            place("钟鼓楼", "东城区钟楼湾胡同临字9号", 39.942200, 116.394400));

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    private static PoiItem place(String title, String address, double latitude, double longitude) {
        return new PoiItem(title, address, new LatLonPoint(latitude, longitude));
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with code 1000. */
    public void searchPOIAsyn() {
        // All matches come in one answer with no paging, whereas AMap returns a query's results a
        // page at a time.
        final ArrayList<PoiItem> found = new ArrayList<>();
        String keyword = query.keyWord.trim();
        for (PoiItem place : PLACES) {
            if ((place.getTitle().contains(keyword) || place.getSnippet().contains(keyword))
                    && (bound == null || place.getLatLonPoint().distanceTo(bound.center) <= bound.radius)) {
                found.add(place);
            }
        }
        if (bound != null) found.sort(Comparator.comparingDouble(place -> place.getLatLonPoint().distanceTo(bound.center)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(new PoiResult(found), 1000));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyWord;

        /**
         * The category is ignored here, whereas AMap narrows the search to it.
         */
        public Query(String keyWord, String ctgr) {
            this.keyWord = keyWord;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /** radius in metres */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
