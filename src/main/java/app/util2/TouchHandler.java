package app.util2;

import android.view.MotionEvent;
import android.view.View;

public class TouchHandler implements View.OnTouchListener{

    public void handleView(View view){
        throw null;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_MOVE reaches handleView; returning false leaves the event unconsumed for the
        // view.
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_MOVE:
                handleView(view);
                break;
            default:
        }
        return false;
    }
}
