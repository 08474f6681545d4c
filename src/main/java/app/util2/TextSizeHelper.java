/*
 * Applies a text-size theme to an Activity or Application from the level saved in user-scoped
 * preferences.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.yy.comm.R;

public class TextSizeHelper {

    public static void applyTextSize(Context context) {
        int level = PrefUtils.getInt(PrefUtils.Scope.USER, context, "TEXT_SIZE_LEVEL", 0);
        // An absent value (default 0), 0 or a negative becomes level 2. A level above 5 matches no
        // branch and keeps the Level 2 style set below.
        level = level > 0 ? level: 2;

        int res = R.style.TextSize_Level_2;
        if(level == 1){
            res = R.style.TextSize_Level_1;
        }else if(level == 2){
            res = R.style.TextSize_Level_2;
        }else if(level == 3){
            res = R.style.TextSize_Level_3;
        }else if(level == 4){
            res = R.style.TextSize_Level_4;
        }else if(level == 5){
            res = R.style.TextSize_Level_5;
        }

        // Context types other than Activity and Application are left without a theme change.
        if(context instanceof Activity){
            ((Activity)context).setTheme(res);
        }else if(context instanceof Application){
            ((Application)context).setTheme(res);
        }
    }
}
