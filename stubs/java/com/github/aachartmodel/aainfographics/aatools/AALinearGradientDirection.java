// Stand-in for AAChartCore (not served): the direction of a linear gradient.
package com.github.aachartmodel.aainfographics.aatools;

public enum AALinearGradientDirection {
    ToBottom
}
