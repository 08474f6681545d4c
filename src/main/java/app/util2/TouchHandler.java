package app.util2;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class TouchHandler implements View.OnTouchListener{

    /**
     * A tap on text opens its link (a span made clickable, such as a web address), the first when
     * it holds several.
     */
    public void handleView(View view){
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
            if (spans.length > 0) {
                spans[0].onClick(view);
            }
        }
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP reaches handleView; returning false leaves the event unconsumed for the
        // view.
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_UP:
                handleView(view);
                break;
            default:
        }
        return false;
    }
}
