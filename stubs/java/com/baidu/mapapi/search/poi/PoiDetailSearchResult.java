// Stand-in for the Baidu map SDK's PoiDetailSearchResult: the result of a details search, which the stand-in search never makes.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
