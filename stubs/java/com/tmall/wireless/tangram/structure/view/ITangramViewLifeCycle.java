// Stand-in for Tangram's ITangramViewLifeCycle (com.alibaba.android:tangram; see BaseCell): the calls a cell's view
// gets when the page binds it to a cell and unbinds it.
package com.tmall.wireless.tangram.structure.view;

import com.tmall.wireless.tangram.structure.BaseCell;

public interface ITangramViewLifeCycle {
    void cellInited(BaseCell<?> cell);

    void postBindView(BaseCell<?> cell);

    void postUnBindView(BaseCell<?> cell);
}
