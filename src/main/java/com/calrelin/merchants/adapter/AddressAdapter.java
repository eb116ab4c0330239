/*
 * Binds Baidu map search results (PoiInfo) to rows with name, address and, when the stored shop
 * coordinates are present, the straight-line distance from the shop to each result. convert reads
 * the shop's latitude and longitude from SpManager on each bind. It passes them, with the result's
 * location, to DistanceOfTwoPoints, which returns a formatted string with a unit.
 */
package com.calrelin.merchants.adapter;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.util.SpManager;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @desc 搜索到的地址列表适配器
 */
public class AddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    /**
     * Earth's equatorial radius in kilometres, so the central angle times this gives a distance in
     * km.
     */
    private static final double EARTH_RADIUS = 6378.137;
    /**
     * Two-decimal formatter for the kilometre branch; static, so every instance of the adapter
     * shares it.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public AddressAdapter(List<PoiInfo> data) {
        super(R.layout.item_baidu_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_address, item.getAddress());
        // The distance view is hidden unless a distance is set below, so a recycled view never
        // keeps another address's distance.
        if (SpManager.getStoreInfo() != null) {
            helper.setVisible(R.id.tv_distance, false);
            // Both shop coordinates and the result's location must be present; if any is missing
            // the method returns early and the distance view stays hidden.
            if (TextUtils.isEmpty(SpManager.getStoreInfo().getStore_lng())) {
                return;
            }
            if (TextUtils.isEmpty(SpManager.getStoreInfo().getStore_lat())) {
                return;
            }
            if (item.getLocation() == null) {
                return;
            }
            // The shop point goes first, and each point is passed as latitude then longitude.
            String distance = AddressAdapter.DistanceOfTwoPoints(Double.parseDouble(SpManager.getStoreInfo().getStore_lat()), Double.parseDouble(SpManager.getStoreInfo().getStore_lng()),
                    item.getLocation().latitude, item.getLocation().longitude);
            helper.setText(R.id.tv_distance, distance)
                    .setVisible(R.id.tv_distance, true);
        } else {
           helper.setVisible(R.id.tv_distance, false);

        }
    }

    /**
     * 计算两地距离
     * 现在传入的是经纬度，需要转成弧度进而求出距离
     */
    public static String DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);

        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // becomes the central angle between the points.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1)
                * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));

        s = s * EARTH_RADIUS;
        // Rounds to four decimals of a kilometre, e.g. 0.123456 km becomes 0.1235 km.
        s = Math.round(s * 10000) / 10000.0;
        // Points under 0.05 m apart round to zero here and return an empty string, so the row
        // shows a blank distance.
        if (s == 0.00) {
            return "";
        }
        // e.g. 0.1235 km becomes "123.5m"; 1 km or more keeps km with two decimals, e.g. 2.34567
        // rounds to 2.3457 and prints "2.35km".
        if (s < 1) {//小于1公里，换算成米
            s = s * 1000;
            // One decimal, the 0.1 m the rounding above keeps.
            return new DecimalFormat("0.0").format(s) + "m";
        }
        return decimalFormat.format(s) + "km";
    }

    /**
     * Degrees to radians, e.g. 180 gives π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
