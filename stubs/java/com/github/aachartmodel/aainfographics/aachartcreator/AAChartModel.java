// Stand-in for AAChartCore (not served): the options of a chart, set by chained calls.
package com.github.aachartmodel.aainfographics.aachartcreator;

/**
 * Every option starts null in this stub, whereas the library's model starts with defaults such as
 * a line chart and a shown legend.
 */
public class AAChartModel {
    public String chartType;
    public Object[] categories;
    public Object[] series;
    public AAChartSymbolType markerSymbol;
    public AAChartSymbolStyleType markerSymbolStyle;
    public Integer markerRadius;
    public Boolean legendEnabled;
    public Integer xAxisTickInterval;
    public Integer yAxisGridLineWidth;
    public Boolean yAxisLabelsEnabled;
    public Integer yAxisLineWidth;
    public String yAxisTitle;
    public Boolean yAxisVisible;

    public AAChartModel chartType(AAChartType type) {
        chartType = type.value;
        return this;
    }

    public AAChartModel categories(Object[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel series(Object[] series) {
        this.series = series;
        return this;
    }

    public AAChartModel markerSymbol(AAChartSymbolType symbol) {
        markerSymbol = symbol;
        return this;
    }

    public AAChartModel markerSymbolStyle(AAChartSymbolStyleType style) {
        markerSymbolStyle = style;
        return this;
    }

    public AAChartModel markerRadius(int radius) {
        markerRadius = radius;
        return this;
    }

    public AAChartModel legendEnabled(boolean enabled) {
        legendEnabled = enabled;
        return this;
    }

    public AAChartModel xAxisTickInterval(int interval) {
        xAxisTickInterval = interval;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(int width) {
        yAxisGridLineWidth = width;
        return this;
    }

    public AAChartModel yAxisLabelsEnabled(boolean enabled) {
        yAxisLabelsEnabled = enabled;
        return this;
    }

    public AAChartModel yAxisLineWidth(int width) {
        yAxisLineWidth = width;
        return this;
    }

    public AAChartModel yAxisTitle(String title) {
        yAxisTitle = title;
        return this;
    }

    public AAChartModel yAxisVisible(boolean visible) {
        yAxisVisible = visible;
        return this;
    }
}
