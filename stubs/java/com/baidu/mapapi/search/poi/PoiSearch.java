// Stand-in for the Baidu map SDK's PoiSearch: searches the place list shipped in places.json (a class
// path resource) by city, keyword and page, and answers on the main looper as the SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private static Map<String, List<PoiInfo>> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places of the city come first; without cityLimit those of other cities follow. */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        // Matching is a plain substring test of the keyword against each bundled place's name and
        // address, unlike the SDK, which sends the query to Baidu's online search service.
        if (!TextUtils.isEmpty(option.keyword)) {
            List<PoiInfo> inCity = places().get(option.city);
            if (inCity != null) match(inCity, option.keyword, found);
            if (!option.cityLimit) {
                for (Map.Entry<String, List<PoiInfo>> city : places().entrySet()) {
                    if (!city.getKey().equals(option.city)) match(city.getValue(), option.keyword, found);
                }
            }
        }
        int from = Math.min(Math.max(option.pageNum, 0) * PAGE_SIZE, found.size());
        PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(from + PAGE_SIZE, found.size()))), option.pageNum);
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static void match(List<PoiInfo> places, String keyword, List<PoiInfo> found) {
        for (PoiInfo poi : places) {
            if (poi.getName().contains(keyword) || poi.getAddress().contains(keyword)) found.add(poi);
        }
    }

    private static synchronized Map<String, List<PoiInfo>> places() {
        if (places != null) return places;
        try (InputStream in = PoiSearch.class.getResourceAsStream("places.json")) {
            if (in == null) throw new IllegalStateException("places.json is not on the class path");
            JSONObject cities = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            Map<String, List<PoiInfo>> loaded = new LinkedHashMap<>();
            for (Iterator<String> it = cities.keys(); it.hasNext(); ) {
                String city = it.next();
                JSONArray list = cities.getJSONArray(city);
                List<PoiInfo> pois = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject p = list.getJSONObject(i);
                    pois.add(new PoiInfo(p.getString("name"), p.getString("address"),
                            new LatLng(p.getDouble("lat"), p.getDouble("lng"))));
                }
                loaded.put(city, pois);
            }
            places = loaded;
            return places;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
