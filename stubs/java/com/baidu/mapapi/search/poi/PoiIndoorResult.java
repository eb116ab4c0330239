// Stand-in for the Baidu map SDK's PoiIndoorResult: the result of an indoor search, which the stand-in search never makes.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
