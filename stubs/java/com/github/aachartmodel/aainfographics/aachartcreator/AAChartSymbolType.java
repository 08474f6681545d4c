// Stand-in for AAChartCore (not served): the shape of a point marker.
package com.github.aachartmodel.aainfographics.aachartcreator;

public enum AAChartSymbolType {
    Circle
}
