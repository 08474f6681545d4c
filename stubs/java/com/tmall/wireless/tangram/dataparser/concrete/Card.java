// Stand-in for Tangram's Card (com.alibaba.android:tangram; see structure/BaseCell): a group of cells under an id.
package com.tmall.wireless.tangram.dataparser.concrete;

import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

public class Card {
    public String id;
    public String stringType;
    private final List<BaseCell> cells = new ArrayList<>();

    public List<BaseCell> getCells() {
        return cells;
    }

    public void setCells(List<BaseCell> cells) {
        this.cells.clear();
        if (cells != null) {
            this.cells.addAll(cells);
        }
    }
}
