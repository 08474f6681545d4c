/*
 * Handles a notify list response: responses with a non-zero code are dropped; on code 0 the first
 * entry's notifyId is saved as the last notify id, which the next poll sends, and the whole list
 * goes to NotifyHelper.dispatchNotifies.
 */
package app.message.detail;

import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotifyListConsumer<T> implements Consumer<BaseBean<List<NetworkResponse.Entity.Notify>>> {
    public static final NotifyListConsumer INSTANCE = new NotifyListConsumer();

    @Override
    public final void accept(BaseBean<List<NetworkResponse.Entity.Notify>> it) {
        if (it.code == 0) {
            // An empty list keeps the stored id unchanged.
            if (!(it.data == null || it.data.isEmpty())) {
                NotifyHelper.INSTANCE.saveLastNotifyId(it.data.get(0).notifyId);
            }
            NotifyHelper notifyHelper = NotifyHelper.INSTANCE;
            List list = it.data;
            Intrinsics.checkNotNullExpressionValue(list, "it.data");
            notifyHelper.dispatchNotifies(list);
        }
    }
}
