package app.comment.dialog;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.uupet.R;

public class CommentLayout {

    public Slot first = new Slot();
    public Slot second = new Slot();
    public Margins padding = new Margins();

    public static class Margins {
        /**
         * Four entries, 15 in the second and fourth positions and 0 elsewhere.
         */
        public int[] values = new int[]{0, 15, 0, 15};
    }

    /**
     * One text of a title row: text, size in sp, colour resource, right and bottom drawables, background resource
     * (0 clears it), and the action a tap on it hands on with its main value.
     */
    public class Slot {
        public CharSequence text;
        public float textSize = 14;
        public int textColor = R.color.color_333;
        public Drawable drawable;
        public Drawable drawableBounds;
        public int background;
        public String action;
        public int main;

        public CharSequence getText() { return text; }
        public float getTextSize() { return textSize; }
        public int getTextColor() { return textColor; }
        public Drawable getDrawable() { return drawable; }
        public Drawable getDrawableBounds() { return drawableBounds; }
        public String getAction() { return action; }
        public int getMain() { return main; }

        public void setBackground(TextView view) {
            view.setBackgroundResource(background);
        }
    }
}
