// Stand-in for AAChartCore (com.github.aachartmodel, served by no registry here; the real view renders its charts
// with a JavaScript engine in a WebView): AAChartView draws nothing and keeps the last chart model it was given.
package com.github.aachartmodel.aainfographics.aachartcreator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AAChartView extends View {
    private AAChartModel chartModel;

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartModel(AAChartModel model) {
        chartModel = model;
        invalidate();
    }

    public AAChartModel getChartModel() {
        return chartModel;
    }
}
