// Stand-in for the Baidu map SDK's PoiResult: one page of places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;
    private final int currentPageNum;

    PoiResult(List<PoiInfo> allPoi, int currentPageNum) {
        this.allPoi = allPoi;
        this.currentPageNum = currentPageNum;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /** The page this result answers, counted from 0. */
    public int getCurrentPageNum() {
        return currentPageNum;
    }

    /** The search always answers in the city asked for, so it suggests no other city. */
    public List<String> getSuggestCityList() {
        return null;
    }
}
