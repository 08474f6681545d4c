// Stand-in for AAChartCore (not served): how a point marker is filled.
package com.github.aachartmodel.aainfographics.aachartcreator;

public enum AAChartSymbolStyleType {
    InnerBlank
}
