// Stand-in for AAChartCore (not served): a linear gradient as the chart options' map: the direction's start and
// end points (0..1) and the colour stops.
package com.github.aachartmodel.aainfographics.aatools;

import java.util.HashMap;
import java.util.Map;

public class AAGradientColor {
    public static Map<String, Object> linearGradient(AALinearGradientDirection direction, Object[] stops) {
        Map<String, Object> linear = new HashMap<>();
        linear.put("x1", 0);
        linear.put("y1", 0);
        linear.put("x2", 0);
        linear.put("y2", 1);
        Map<String, Object> gradient = new HashMap<>();
        gradient.put("linearGradient", linear);
        gradient.put("stops", stops);
        return gradient;
    }
}
