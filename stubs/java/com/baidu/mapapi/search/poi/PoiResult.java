// Stand-in for the Baidu map SDK's PoiResult: one page of places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /** The search always answers in the city asked for, so it suggests no other city. */
    public List<String> getSuggestCityList() {
        return null;
    }
}
