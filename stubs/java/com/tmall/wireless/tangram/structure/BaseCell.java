// Stand-in for Tangram's BaseCell (com.alibaba.android:tangram). The served Tangram is built on the pre-AndroidX
// support library, so its engine can't drive the app's AndroidX RecyclerView; com.yy.comm.tangram.Page does that,
// and these are the data types its cells see: one item of a card, with its type, card and parameters.
package com.tmall.wireless.tangram.structure;

import android.view.View;

import com.tmall.wireless.tangram.dataparser.concrete.Card;

import java.util.HashMap;
import java.util.Map;

public class BaseCell<V extends View> {
    public String stringType;
    public Card parent;
    public int pos;
    private final Map<String, Object> bizParams = new HashMap<>();

    public BaseCell() {
    }

    public BaseCell(String stringType) {
        this.stringType = stringType;
    }

    public void addBizParam(String key, Object value) {
        bizParams.put(key, value);
    }

    public Map<String, Object> getAllBizParams() {
        return bizParams;
    }
}
