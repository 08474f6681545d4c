/*
 * The static factory create returns a new, separate instance of this BaseEvent subclass on each
 * call.
 */
package app.diary.adapter;

import app.util.BaseEvent;

public class PlaceholderAdapter extends BaseEvent {

    public static PlaceholderAdapter create(){
        final PlaceholderAdapter placeholderAdapter=new PlaceholderAdapter();
        return placeholderAdapter;
    }
}
