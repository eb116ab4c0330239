// Stand-in for the Baidu map SDK's CoordType: the coordinate system of positions (BD09 lat/lng).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
