// Stand-in for the Baidu map SDK's PoiDetailResult: the result of a place's details, which the stand-in search never makes.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
