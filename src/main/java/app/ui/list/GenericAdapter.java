/*
 * A RecyclerView adapter that inflates one layout per row and passes each row's view, item and
 * position to a caller-supplied binder. It is set up either through the nested Builder, which
 * writes the fields via the static setters, or through the RecyclerView constructor plus the
 * chained instance setters. Both paths end by attaching the adapter to the list. The layout id,
 * item list and binder are plain mutable fields, read again on every create and bind.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * @classname GenericAdapter
 * @description 通用的 RecyclerView 适配器，由 Builder 设置布局、数据和绑定函数
 */
public final class GenericAdapter<T> extends RecyclerView.Adapter<GenericAdapter<T>.ItemViewHolder> {
    /**
     * Must be set before the list first lays out a non-empty item list, because createViewHolder
     * throws while it is null.
     */
    public Integer layoutId;
    /**
     * Null counts as empty: getItemCount returns 0, so no row is created.
     */
    public List<? extends T> items;
    /**
     * When null, rows are inflated but left unbound.
     */
    public Function3<? super View, ? super T, ? super Integer, Unit> itemBinder;

    /**
     * Only the reference is swapped and no change notification is sent, so the list shows the new
     * items only after the caller notifies the adapter.
     */
    public final void replaceItems(@NotNull List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        items = list;
    }

    /**
     * Unchecked cast of the wildcard list: reads come back typed as T, but adds through it are not
     * checked against the list's real element type.
     */
    public final List<T> getItems() {
        return (List<T>) (List<?>)items;
    }


    public GenericAdapter() {
    }

    /**
     * Empty hook that Builder.build calls right after attaching the adapter.
     */
    public final void onAttached() {
    }

    /**
     * Used by Builder; it leaves recyclerView null, so Builder.build attaches such an adapter.
     */
    public GenericAdapter(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public RecyclerView recyclerView;

    /**
     * The adapter as its own builder for recyclerView: set its items, layout and binder, then build().
     */
    public GenericAdapter(@NotNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    public final GenericAdapter<T> setItems(List<? extends T> items) {
        this.items = items;
        return this;
    }

    public final GenericAdapter<T> setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public final GenericAdapter<T> setItemBinder(Function3<? super View, ? super T, ? super Integer, Unit> itemBinder) {
        this.itemBinder = itemBinder;
        return this;
    }

    /**
     * Attaching makes the list query getItemCount and create rows on its next layout, so layoutId
     * should be set first; unlike Builder.build, this does not call onAttached.
     */
    public final GenericAdapter<T> build() {
        recyclerView.setAdapter(this);
        return this;
    }

    /**
     * Raw-typed static setters through which Builder writes the fields; the raw types skip generic
     * checks.
     */
    public static final void setItemBinder(GenericAdapter adapter, Function3 itemBinder) {
        adapter.itemBinder = itemBinder;
    }

    public static final void setItems(GenericAdapter adapter, List items) {
        adapter.items = items;
    }

    public static final void setLayoutId(GenericAdapter adapter, Integer layoutId) {
        adapter.layoutId = layoutId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Inflates without attaching to parent, since RecyclerView adds the row itself.
     */
    public ItemViewHolder createViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (layoutId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        View view = inflater.inflate(layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view,"view");
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The binder is read once, so the null check and the call use the same value.
        Function3<? super View, ? super T, ? super Integer, Unit> itemBinder2 = itemBinder;
        if (itemBinder2 != null) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            Object this_ = items;
            Object item;
            // Example: items ["a", "b"] at position 1 gives the binder (view, "b", 1); a null
            // element throws NullPointerException, so bound lists may not hold nulls.
            if (this_ != null) {
                item = ((List<T>) (List<?>)this_).get(position);
            } else {
                item = null;
            }
            if (item == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Unit p1 = itemBinder2.invoke(itemView, (T) item, position);
        }
    }

    @Override
    public int getItemCount() {
        List<? extends T> this_ = items;
        return this_ != null ? this_.size() : 0;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Configures one adapter, created in the constructor, through chained calls; build returns
     * that same instance.
     */
    public static final class Builder<B> {
        public final RecyclerView recyclerView;
        public GenericAdapter<B> adapter;

        public Builder(@NotNull RecyclerView recyclerView) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            this.recyclerView = recyclerView;
            adapter = new GenericAdapter<>((DefaultConstructorMarker) null);
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            }
        }

        @NotNull
        public final Builder<B> items(@NotNull List<? extends B> lists) {
            GenericAdapter.setItems(adapter, lists);
            return this;
        }

        @NotNull
        public final Builder<B> layoutId(int layoutId) {
            GenericAdapter.setLayoutId(adapter, layoutId);
            return this;
        }

        @NotNull
        public final Builder<B> itemBinder(@NotNull Function3<? super View, ? super B, ? super Integer, Unit> itemBind) {
            Intrinsics.checkNotNullParameter(itemBind, "itemBind");
            GenericAdapter.setItemBinder(adapter, itemBind);
            return this;
        }

        @NotNull
        public final GenericAdapter<B> build() {
            // onAttached runs only after the adapter is already installed on the list.
            recyclerView.setAdapter(adapter);
            adapter.onAttached();
            return adapter;
        }
    }
}
