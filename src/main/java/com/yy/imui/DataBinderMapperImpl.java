/*
 * Turns an inflated view and its layout resource id into the matching generated binding object.
 * getDataBinder looks the id up in layoutIdMap and requires the view's tag to equal
 * "layout/<layout name>_0" exactly. It then constructs the binding class for that case. An unknown
 * id gives null, and a missing or wrong tag throws. getDataBinderForViews only checks the first
 * view's tag and returns null. collectDependencies hands back one further mapper.
 */
package com.yy.imui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.ui.ChatCellBindingImpl;
import app.chat.ui.ChatHeaderBindingImpl;
import app.chat.ui.ContactHomeBindingImpl;
import app.chat.ui.DialogCellBindingImpl;
import app.chat.ui.FriendDetailBinding;
import app.chat.ui.FriendsMenuBinding;
import app.chat.ui.MessageItemBinding;
import app.chat.ui.RecyclerViewBinding;
import app.chat.ui.SendMsgBarBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout ids to their generated binding classes. collectDependencies() lists the
 * base adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a resource id to a local index 1–9, and the index picks the case in getDataBinder. The capacity of
     * 9 matches the number of entries.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(9);

    static {
        layoutIdMap.put(R.layout.cell_chat_base_out, 1);
        layoutIdMap.put(R.layout.cell_dialog_item, 2);
        layoutIdMap.put(R.layout.chat_header_view, 3);
        layoutIdMap.put(R.layout.fragment_add_friend, 4);
        layoutIdMap.put(R.layout.fragment_contact_info, 5);
        layoutIdMap.put(R.layout.fragment_new_friend_list, 6);
        layoutIdMap.put(R.layout.item_contact_search, 7);
        layoutIdMap.put(R.layout.layout_chat_fun_bar_item, 8);
        layoutIdMap.put(R.layout.layout_sendmsgbar, 9);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put, so any layout outside the
        // nine entries skips this block.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is checked once for all cases. A mapped layout whose root has no tag is an
            // error, not a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case ties one index from layoutIdMap to one expected tag and one binding class.
            // Every case either returns or throws.
            switch(localizedLayoutId) {
                case  1: {
                    // The comparison is exact, so a tag with another suffix, such as _1, reaches
                    // the exception, which reports the received value.
                    if ("layout/cell_chat_base_out_0".equals(tag)) {
                        return new ChatCellBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cell_chat_base_out is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/cell_dialog_item_0".equals(tag)) {
                        return new DialogCellBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cell_dialog_item is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/chat_header_view_0".equals(tag)) {
                        return new ChatHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_header_view is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_add_friend_0".equals(tag)) {
                        // Binding class names here do not follow the layout names. For example,
                        // fragment_add_friend builds ContactHomeBindingImpl and
                        // item_contact_search builds MessageItemBinding, so each pairing must be
                        // read from its case.
                        return new ContactHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_friend is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/fragment_contact_info_0".equals(tag)) {
                        return new FriendDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_info is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_new_friend_list_0".equals(tag)) {
                        return new RecyclerViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_friend_list is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/item_contact_search_0".equals(tag)) {
                        return new MessageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contact_search is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/layout_chat_fun_bar_item_0".equals(tag)) {
                        return new FriendsMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_chat_fun_bar_item is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/layout_sendmsgbar_0".equals(tag)) {
                        return new SendMsgBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_sendmsgbar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutIdMap, since all nine indexes have a case
        // that returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. A null tag on a mapped layout throws, and
            // every other path returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the one mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new mapper instance is created on each call.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
