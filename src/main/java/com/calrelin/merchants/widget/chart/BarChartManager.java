/*
 * Wraps one MPAndroidChart BarChart, or a HorizontalBarChart, and fills it with bar data, styling
 * and axis labels. The constructor caches the chart's left, right and x axes. Each show method
 * first reapplies the shared styling in initLineChart. It then builds data sets from the value
 * lists, sets the x range and installs a formatter that maps x positions back to the label list.
 * changeData, the axis, limit-line and description setters, and onClickShowData all act on the
 * chart's current data and axes, so they are meant to be called after a show method. Grouped
 * charts size their bars so each group spans exactly one x unit.
 */
package com.calrelin.merchants.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.calrelin.merchants.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图控制工具类BarChartManager
 */

public class BarChartManager {

    /**
     * The chart that every setting goes to; showBarChart checks whether it is a HorizontalBarChart
     * to choose alternating colours over a gradient.
     */
    private BarChart mBarChart;

    private Context context;

    private YAxis leftAxis;         //左侧Y轴

    private YAxis rightAxis;        //右侧Y轴

    private XAxis xAxis;            //X轴

    /**
     * Stays null until a show method runs initLineChart.
     */
    private Legend legend;        //设置标示，就是那个一组y的value的

    private Float xRotation =0f;

    private boolean isAnimate=true;

    //构造方法，在外面初始化Chart
    public BarChartManager(Context context, BarChart mBarChart) {

        this.context = context;
        this.mBarChart = mBarChart;

        // The axes are fetched once here and are the chart's own objects, so every later setting
        // on them changes the chart directly.
        leftAxis = this.mBarChart.getAxisLeft();
        rightAxis = this.mBarChart.getAxisRight();
        xAxis = this.mBarChart.getXAxis();
    }

    /**
     * 初始化LineChart
     */
    private void initLineChart() {
        // Runs at the start of every show method, so any styling, description or left-axis minimum
        // set earlier is reset here; call setters such as setYAxis or setDescription after showing
        // data.
        mBarChart.setDescription(null);
        mBarChart.setBackgroundColor(Color.TRANSPARENT);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.setScaleEnabled(false);

        // enable touch gestures
        mBarChart.setTouchEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mBarChart.setPinchZoom(true);

        mBarChart.setDrawBorders(false);
        mBarChart.setDoubleTapToZoomEnabled(false);

        mBarChart.setBorderColor(Color.TRANSPARENT);
        mBarChart.setBorderWidth(10);
        // Clears any highlighted bar left over from earlier data.
        mBarChart.highlightValues(null);

        //设置legend样式  即 y轴 数值样式  一般为竖类型
        legend = mBarChart.getLegend();
        // The legend is styled below but stays hidden while it is disabled.
        legend.setEnabled(false);
        // 样式
        legend.setForm(Legend.LegendForm.LINE);
        // 字体
        legend.setTextSize(11f);

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole positions, which the formatters turn into list
        // indexes.
        xAxis.setGranularity(1f);
        /****设置坐标轴数值字体颜色****/
        xAxis.setTextColor(context.getResources().getColor(R.color.color_bar));
        xAxis.setTextSize(10f);

        /****默认显示左侧Y轴，不显示右侧Y轴****/
        leftAxis.setAxisMinimum(0f);
        /****设置坐标轴数值字体颜色****/
        leftAxis.setTextColor(context.getResources().getColor(R.color.color_bar));
        leftAxis.setTextSize(12f);

        // Space above the top value is given in percent of the axis range, so 1f leaves 1%
        // headroom.
        leftAxis.setSpaceTop(1f);
        //关闭右侧Y轴
        rightAxis.setEnabled(false);
    }

    public void setRotationAngle(float rotationAngle) {
        this.xRotation = rotationAngle;
    }

    /**
     * 展示柱状图(一个)
     *
     * @param xAxisValues
     * @param yAxisValues
     * @param label       第一条线
     * @param color
     */
    public void showBarChart(List<String> xAxisValues, List<Float> yAxisValues, String label, int color) {
        // A color2 of 0 means one colour for all bars.
        showBarChart(xAxisValues, yAxisValues, label, color, 0);
    }

    /**
     * 展示柱状图(一个)
     *
     * @param xAxisValues
     * @param yAxisValues
     * @param label       第一条线
     * @param color1
     */

    public void showBarChart(final List<String> xAxisValues, List<Float> yAxisValues, String label, int color1, int color2) {
        initLineChart();

        //BarEntry主要用来存值和下标的
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // Entry x is the list index, so bar i sits at x = i and the formatter below maps it back
        // to xAxisValues.get(i).
        for (int i = 0; i < yAxisValues.size(); i++) {
            barEntries.add(new BarEntry(i, yAxisValues.get(i)));
        }
        //BarDataSet是对柱形数据和样式的设置
        BarDataSet barDateSet = new BarDataSet(barEntries, label);

        // When color2 is 0, every bar takes color1; otherwise a horizontal chart cycles color1 and
        // color2 bar by bar, and a vertical one draws each bar as a gradient from color2 to
        // color1.
        if (color2 == 0) {
            barDateSet.setColors(color1);
        } else {
            if (mBarChart instanceof HorizontalBarChart) {
                barDateSet.setColors(color1, color2);
            } else {
                barDateSet.setGradientColor(color2, color1);
            }
        }
        //设置柱形上的数值字体的样式
        barDateSet.setValueTextSize(12f);

        //设置legend样式
        barDateSet.setFormLineWidth(10f);
        barDateSet.setFormSize(15.f);
        //设置柱形上的数值字体颜色
        barDateSet.setValueTextColor(context.getResources().getColor(R.color.color_bar));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDateSet);

        //BarCharData是对最终数据的设置和显示
        BarData monthBarData = new BarData(dataSets);

        //设置柱形宽度大小，具体看效果
        monthBarData.setBarWidth(0.5f);
        //设置x轴的刻度数
        xAxis.setLabelCount(xAxisValues.size() - 1, false);

        // With the range running from -0.5 to size - 0.5, each bar is centred in its own unit
        // slot; for 4 labels the axis runs from -0.5 to 3.5 and the bars sit at 0 to 3.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(xAxisValues.size() - 0.5f);

        //执行更新
        mBarChart.setData(monthBarData);

        // With an empty label list no formatter is set and the axis keeps its previous one.
        if (xAxisValues.size() > 0) {
            IAxisValueFormatter iValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    // The value is truncated to an index, so any position from n up to n + 1 shows
                    // label n; positions at or beyond the list size show a blank.
                    if (value < xAxisValues.size()) {
                        return xAxisValues.get((int) value);
                    } else {
                        return "";
                    }


                }
            };
            xAxis.setValueFormatter(iValueFormatter);
        }
    }

    /**
     * 展示分组柱状图
     *
     * @param xAxisValues
     * @param yAxisValues
     * @param label
     * @param colours
     */
    public void showBarChart(List<String> xAxisValues, List<List<Float>> yAxisValues, List<String> label, List<List<Integer>> colours, List<Integer> bgColours) {
        // Each inner list of yAxisValues is one series; label, colours and bgColours are read at
        // the same index i, so all four lists need at least as many items as there are series.
        initLineChart();

        //然后将数据交给 BarData 对象
        BarData data = new BarData();

        for (int i = 0; i < yAxisValues.size(); i++) {
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            for (int j = 0; j < yAxisValues.get(i).size(); j++) {
                // Each entry carries an Axis object built from the bar's label index j, its series
                // index i, and i + seriesCount × j, which counts bars group by group; with 3
                // series, series 1 at label 2 gets 7.
                Axis axis = new Axis(j, i, i + yAxisValues.size() * j);
                barEntries.add(new BarEntry(j, yAxisValues.get(i).get(j), axis));
            }
            BarDataSet barDataSet = new BarDataSet(barEntries, label.get(i));

            // colours.get(i) is a list, so the bars within one series cycle through its colours;
            // bgColours sets that series' value text colour.
            barDataSet.setColors(colours.get(i));
            barDataSet.setValueTextColor(bgColours.get(i));

            barDataSet.setValueTextSize(10f);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setFormLineWidth(10f);
            barDataSet.setFormSize(15.f);
            data.addDataSet(barDataSet);
        }


        // This local groupSpace is each series' share of 0.88, not the gap passed to groupBars.
        // With 2 series and 4 labels it is 0.44, giving barSpace 0.11 and barWidth 0.33. One group
        // then spans 0.12 + 2 × (0.33 + 0.11) = 1.0, and in general 0.12 + series × 0.88 / series
        // = 1.0.
        double groupSpace = 0.88 / yAxisValues.size();
        float barSpace = (float) (groupSpace / xAxisValues.size());
        float barWidth = (float) (groupSpace / xAxisValues.size() * (xAxisValues.size() - 1));

        xAxis.setLabelCount(xAxisValues.size(), false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(xAxisValues.size());
        // Centred labels sit in the middle of each unit, matching groups that run from x to x + 1
        // after grouping.
        xAxis.setCenterAxisLabels(true);
        data.setBarWidth(barWidth);

        if (xAxisValues.size() > 0) {
            IAxisValueFormatter iValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    // Positions below 0, or at or past the label count, show a blank; the others
                    // truncate to the label index.
                    if (value >= 0 && value < xAxisValues.size()) {
                        return xAxisValues.get((int) value);
                    } else {
                        return "";
                    }


                }
            };
            xAxis.setValueFormatter(iValueFormatter);
            mBarChart.getXAxis().setValueFormatter(iValueFormatter);
        }

        // Grouping must run after the bar width is set, because it lays bars out from that width;
        // it also moves entries off their integer x, so the axis range set above spans the groups.
        // It needs two or more sets, so a single series keeps its bars at integer x.
        if (yAxisValues.size() > 1) {
            data.groupBars(0f, 0.12f, barSpace);
        }
        mBarChart.setData(data);
    }

    /**
     * Builds series the same way as the grouped showBarChart, but without legend form settings and
     * with spacing scaled to the series count.
     */
    public void showhorBarChart(List<String> xAxisValues, List<List<Float>> yAxisValues, List<String> label, List<List<Integer>> colours, List<Integer> bgColours) {
        initLineChart();

        //然后将数据交给 BarData 对象
        BarData data = new BarData();

        for (int i = 0; i < yAxisValues.size(); i++) {
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            for (int j = 0; j < yAxisValues.get(i).size(); j++) {
                Axis axis = new Axis(j, i, i + yAxisValues.size() * j);
                barEntries.add(new BarEntry(j, yAxisValues.get(i).get(j), axis));
            }

            BarDataSet barDataSet = new BarDataSet(barEntries, label.get(i));

            barDataSet.setColors(colours.get(i));
            barDataSet.setValueTextColor(bgColours.get(i));

            barDataSet.setValueTextSize(10f);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            data.addDataSet(barDataSet);
        }


        // Bar width and space are those of two series, 2 × (0.23 + 0.12) + 0.3 = 1.0, scaled by
        // 2 / series, so a group takes 1.0 and lines up with the unit labels for any count.
        float barWidth = 0.23f * 2 / yAxisValues.size();
        // For example, with 4 series the bar width is 0.115 and the join space 0.06, so a group
        // takes 0.3 + 4 × (0.115 + 0.06) = 1.0.
        float groupSpace = 0.3f;
        float joinSpace = 0.12f * 2 / yAxisValues.size();

        xAxis.setLabelCount(xAxisValues.size() - 1, false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(xAxisValues.size());
        xAxis.setCenterAxisLabels(true);
        data.setBarWidth(barWidth);

        if (xAxisValues.size() > 0) {
            IAxisValueFormatter iValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    if (value >= 0 && value < xAxisValues.size()) {
                        return xAxisValues.get((int) value);
                    } else {
                        return "";
                    }


                }
            };
            xAxis.setValueFormatter(iValueFormatter);
            mBarChart.getXAxis().setValueFormatter(iValueFormatter);
        }

        // Grouping only runs with more than one series, as in the grouped showBarChart.
        if (yAxisValues.size() > 1) {
            data.groupBars(0f, groupSpace, joinSpace);
        }
        mBarChart.setData(data);
    }

    /**
     * Replaces the chart's first data set with one built from yAxisValues, without resetting
     * styling or axis ranges; it does nothing when the chart has no data yet. The loop runs over
     * xAxisValues, so yAxisValues needs at least as many values as there are labels.
     */
    public void changeData(final List<String> xAxisValues, List<Float> yAxisValues, int color1, int color2) {
        BarData data = mBarChart.getBarData();
        if (data != null) {
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < xAxisValues.size(); i++) {
                barEntries.add(new BarEntry(i, yAxisValues.get(i)));
            }
            BarDataSet barDateSet = new BarDataSet(barEntries, " ");
            if (color2 == 0) {
                barDateSet.setColors(color1);
            } else {
                // Unlike showBarChart, a nonzero color2 always alternates the colours, also on a
                // vertical chart.
                barDateSet.setColors(color1, color2);
            }

            barDateSet.setValueTextColor(context.getResources().getColor(R.color.color_bar));
            barDateSet.setValueTextSize(12f);
            barDateSet.setFormLineWidth(10f);
            barDateSet.setFormSize(15.f);
            barDateSet.setValueTextColor(context.getResources().getColor(R.color.color_bar));

            // Adding before removing index 0 means the data object is never left empty; if it held
            // one set before, only the new set remains afterwards.
            data.addDataSet(barDateSet);
            data.removeDataSet(0);

            // The formatter is replaced whenever there are labels; with none the previous
            // formatter stays in place.
            if (xAxisValues.size() > 0) {
                IAxisValueFormatter iValueFormatter = new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {

                        if (value < xAxisValues.size()) {
                            return xAxisValues.get((int) value);
                        } else {
                            return "";
                        }


                    }
                };
                xAxis.setValueFormatter(iValueFormatter);
            }

            // notifyDataSetChanged recomputes the data bounds after the swap, and invalidate then
            // redraws.
            mBarChart.notifyDataSetChanged();
            mBarChart.invalidate();
        }
    }

    /**
     * Zooms the x axis so about seven entries fill the width; for 28 values the scale is 4.
     * fitScreen first resets any earlier zoom so the factor is not multiplied onto it, and
     * moveViewToX then scrolls to the last entries. With x scaling disabled, the user cannot
     * change this zoom.
     */
    public void setSevenChart(List<String> xValues) {
        float v = xValues.size() / 7f;
        xAxis.setLabelCount(7);
        mBarChart.setScaleXEnabled(false);
        mBarChart.fitScreen();
        mBarChart.getViewPortHandler().getMatrixTouch().postScale(v, 1f);
        mBarChart.moveViewToX(xValues.size());
    }

    /**
     * If max is below min, both axes stay unchanged; equal values are accepted. The right axis
     * gets the same range even though initLineChart disables it. Every show call resets the left
     * minimum to 0, so call this after the show call.
     */
    public void setYAxis(float max, float min, int labelCount) {
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);

        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);
        mBarChart.invalidate();
    }

    /**
     * Overrides the x range that each show method sets, so it must also come after that call.
     */
    public void setXAxis(float max, float min, int labelCount) {
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, false);
        mBarChart.invalidate();
    }

    /**
     * Each call adds another line, and earlier lines stay on the left axis. A null name gets a
     * default label.
     */
    public void setHightLimitLine(float limit, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(limit, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    /**
     * Works like setHightLimitLine, but the limit is an int and the line keeps the library's
     * default colour.
     */
    public void setLowLimitLine(int limit, String name) {
        if (name == null) {
            name = "低限制线";
        }
        LimitLine lowLimit = new LimitLine(limit, name);
        lowLimit.setLineWidth(4f);
        lowLimit.setTextSize(10f);
        leftAxis.addLimitLine(lowLimit);
        mBarChart.invalidate();
    }


    /**
     * Null or empty text keeps the current description, which initLineChart sets to none. The
     * position is given in pixels.
     */
    public void setDescription(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Description description = new Description();
        description.setText(text);
        description.setTextColor(context.getResources().getColor(R.color.color_bar));
        description.setPosition(11, 11);
        mBarChart.setDescription(description);
        mBarChart.invalidate();
    }

    /**
     * Returns null until a show method has run initLineChart.
     */
    public Legend getLegend() {
        return legend;
    }

    /**
     * With true, every set draws its values; with false, none does.
     */
    public void setDrawValuesEnabled(boolean isCheck) {
        // Reads the chart's current data, so a show method must have set data first.
        List<IBarDataSet> sets = mBarChart.getData().getDataSets();

        for (IDataSet iSet : sets) {
            if (isCheck) {
                iSet.setDrawValues(true);
            } else {
                iSet.setDrawValues(false);
            }
        }
    }

    public void setAnimate(boolean animate) {
        isAnimate = animate;
    }


    // 只显示选中位置的数值
    private class ShowIValueFormatter implements IValueFormatter {
        /**
         * The x index whose values are shown; -1 matches no entry.
         */
        private int index;

        public ShowIValueFormatter(int index) {
            this.index = index;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

            // Only the entries whose x truncates to the chosen index show a label (on a grouped
            // chart, every bar of the tapped group); the others get a blank, and -1 hides every
            // value.
            if (index == (int) entry.getX()) {

                // Whole values print without decimals, and the others round half down to two
                // places, so 12.0 shows "12" and 3.5 shows "3.50".
                if (isDecimals(value)) {
                    return String.valueOf(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_DOWN));
                } else {
                    return String.valueOf(new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_DOWN));
                }
            } else {
                return " ";
            }
        }
    }

    public void onClickShowData() {
        onClickShowData(null);
    }

    public void onClickShowData(onBarClickListen onClick) {
        // Without data nothing is set up and no listener is registered.
        if (mBarChart.getBarData() == null) return;
        // Every value starts hidden until a bar is tapped.
        mBarChart.getBarData().setValueFormatter(new ShowIValueFormatter(-1));

        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Clearing the highlight keeps the tapped bar from staying drawn highlighted. The
                // new formatter shows only the values at the tapped x index, and
                // notifyDataSetChanged follows the formatter change.
                mBarChart.highlightValues(null);
                mBarChart.getBarData().setValueFormatter(new ShowIValueFormatter((int) e.getX()));
                mBarChart.notifyDataSetChanged();
                // The callback is optional; with a null one, only the values are shown.
                if (onClick != null) {
                    onClick.getBarData(e);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Tests for a fractional part by subtracting the value truncated toward zero: 2.5 leaves 0.5
     * and returns true, while -3.0 leaves 0 and returns false. Values outside the int range
     * truncate to the int limit, so they count as fractional.
     */
    public static boolean isDecimals(float data) {
        int i = (int) data;
        float v = data - i;
        return v != 0;
    }

    /**
     * Callback for onClickShowData; it receives the tapped entry.
     */
    public interface onBarClickListen {
        void getBarData(Entry e);
    }
}
