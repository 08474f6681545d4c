/*
 * Holds contact search state: the live query, the latest user results and up to ten recent search
 * keys. Recent keys are stored in preferences as a JSON array under one key. The constructor loads
 * them, saveSearchKey moves a key to the front and rewrites them, and clearSearchHistory deletes
 * them.
 */
package com.yy.imui.contact.search;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.yy.comm.base.BaseViewModelKt;

import app.util2.CommonUtil;
import app.util2.PrefUtils;
import app.contact.ui.ContactInfoFragment;
import contact.model.data.ContactUser;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class ContactSearchViewModel extends BaseViewModelKt {
    public MutableLiveData<List<String>> suggestions;
    public final MutableLiveData<String> queryLiveData;
    public final MutableLiveData<List<ContactUser>> userListLiveData;

    public final MutableLiveData<List<String>> getSuggestions() {
        return this.suggestions;
    }

    public final MutableLiveData<String> getQueryLiveData() {
        return this.queryLiveData;
    }

    public final MutableLiveData<List<ContactUser>> getUserList() {
        return this.userListLiveData;
    }

    /**
     * Moves key to the front, drops an earlier copy and keeps the first ten. Example: [a, b, c]
     * with b gives [b, a, c]; ten keys plus a new one make eleven, cut to the newest ten. The list
     * from getValue is edited in place, then posted and saved.
     */
    public final void saveSearchKey(String key) {
        List<String> list = this.suggestions.getValue();
        int index;
        if (list != null) {
            index = list.indexOf(key);
            if (index > -1) {
                list.remove(index);
            }

            list.add(0, key);
            if (list.size() > 10) {
                list = list.subList(0, 10);
            }

            this.suggestions.postValue(list);
            PrefUtils.put(CommonUtil.getContext(),"searchTKey", JSON.toJSONString(list));
        } else {
            list = new ArrayList<>();
            list.add(key);
            this.suggestions.postValue(list);
            PrefUtils.put(CommonUtil.getContext(),"searchTKey", JSON.toJSONString(list));
        }

    }

    public final void clearSearchHistory() {
        PrefUtils.remove(CommonUtil.getContext(), "searchTKey");
        suggestions.postValue(new ArrayList<>());
    }

    public ContactSearchViewModel() {
        this.suggestions = new MutableLiveData<>();
        this.queryLiveData = new MutableLiveData<>();
        this.userListLiveData = new MutableLiveData<>();
        String searchKeys = PrefUtils.get(CommonUtil.getContext(),"searchTKey", "");
        // A blank or missing value starts an empty history; otherwise the stored JSON array is
        // parsed as strings.
        if (searchKeys == null || StringsKt.isBlank(searchKeys)) {
            this.suggestions.postValue(new ArrayList<>());
        } else {
            this.suggestions.postValue(JSON.parseArray(searchKeys, String.class));
        }
    }

    public void openUserProfile(Context context, final ContactUser user) {
        ContactInfoFragment.launcher.launch(context, user.uin);
    }
}
