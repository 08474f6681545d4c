// Stand-in for AAChartCore (not served): one data series of a chart and how it is drawn.
package com.github.aachartmodel.aainfographics.aachartcreator;

public class AASeriesElement {
    public String name;
    public Object[] data;
    public String color;
    public Object fillColor;
    public String borderColor;
    public Integer lineWidth;
    public Integer borderWidth;
    public Integer borderRadiusTopLeft;
    public Integer borderRadiusTopRight;
    public Boolean allowPointSelect;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    public AASeriesElement color(String color) {
        this.color = color;
        return this;
    }

    public AASeriesElement fillColor(Object fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public AASeriesElement borderColor(String borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public AASeriesElement lineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public AASeriesElement borderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public AASeriesElement borderRadiusTopLeft(int radius) {
        borderRadiusTopLeft = radius;
        return this;
    }

    public AASeriesElement borderRadiusTopRight(int radius) {
        borderRadiusTopRight = radius;
        return this;
    }

    public AASeriesElement allowPointSelect(boolean allow) {
        allowPointSelect = allow;
        return this;
    }
}
