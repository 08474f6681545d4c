package com.yy.comm.tangram.card;

import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * Reads what a Page put into a cell: its item and its card's view model.
 */
public class TDataHelper {
    public static final String KEY_DATA = "data";
    public static final String KEY_VIEW_MODEL = "viewModel";

    /** The cell's item, or null when there is none or it is not of the class. */
    public static <T> T getData(BaseCell<?> cell, Class<T> clazz) {
        Object data = cell == null ? null : cell.getAllBizParams().get(KEY_DATA);
        return clazz.isInstance(data) ? clazz.cast(data) : null;
    }

    public static Object getViewModel(BaseCell<?> cell) {
        return cell == null ? null : cell.getAllBizParams().get(KEY_VIEW_MODEL);
    }
}
