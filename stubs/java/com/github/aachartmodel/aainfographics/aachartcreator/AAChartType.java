// Stand-in for AAChartCore (not served): the chart types the app draws.
package com.github.aachartmodel.aainfographics.aachartcreator;

public enum AAChartType {
    Column("column"), Areaspline("areaspline");

    public final String value;

    AAChartType(String value) {
        this.value = value;
    }
}
