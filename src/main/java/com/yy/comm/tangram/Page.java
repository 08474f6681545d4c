/*
 * Flattens the cells of all cards into one adapter list in card order: position 0 is the first
 * cell of the first card. A cell's view type is the index of its type in the registration list,
 * and the same index picks the View class to build. Set-up is newPage, registerCell and addCard,
 * then build, which attaches the adapter and scroll listener and starts loading the cards added so
 * far. The adapter keeps no copy of the cells, so every change to a card's cells is followed by a
 * full notifyDataSetChanged.
 */
package com.yy.comm.tangram;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.yy.comm.tangram.card.ICard;
import com.yy.comm.tangram.card.TDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list page of cards on a RecyclerView. Each card holds cells of registered types; a cell's view
 * is built from its type's class (a View with a Context constructor) and bound through
 * ITangramViewLifeCycle. A card added with a loader is filled by it on build and on refreshCard.
 */
public class Page {

    public interface CardLoader {
        void loadPackages(Card card, Callback callback);

        interface Callback {
            void onLoaded(String type, List<?> items);

            void onFailed();
        }
    }

    /**
     * A card's loader by pages: page 0 on build, then the next page each time the list is scrolled
     * to its end while the last page said there is more. Loaded pages are appended.
     */
    public interface PageLoader {
        void loadPage(Card card, int page, Callback callback);

        interface Callback {
            void onLoaded(String type, List<?> items, boolean hasMore);

            void onFailed();
        }
    }

    /** A PageLoader whose callback is a {@link LoadCallback}. */
    public interface PageDataLoader {
        void loadPage(Card card, int page, Callback callback);

        interface Callback {
        }
    }

    /**
     * Implements both callback interfaces, so one object can be handed to a PageLoader and cast to
     * PageDataLoader.Callback. onLoadFailed is a second name for onFailed.
     */
    public abstract static class LoadCallback implements PageDataLoader.Callback, PageLoader.Callback {
        public void onLoadFailed() {
            onFailed();
        }
    }

    private static final class CardEntry {
        final Card card = new Card();
        Object viewModel;
        CardLoader loader;
        PageLoader pageLoader;
        /**
         * The next page index to request. It is reset to 0 on reload and advances only after a
         * successful page.
         */
        int nextPage;
        /**
         * False until the first page answers, so the scroll listener never asks for page 1 before
         * page 0 is back.
         */
        boolean hasMore;
        /**
         * True while a page request is out, so repeated scroll events at the end don't fire
         * duplicate requests.
         */
        boolean loading;
        /**
         * Raised by each reload of a paged card. A page callback whose captured value differs is
         * ignored, so a request started before refreshCard can't append to the new list.
         */
        int generation;
    }

    private final RecyclerView recyclerView;
    /**
     * Parallel to viewClasses: index i maps type i to its View class. Registering a type twice
     * keeps the first index, because indexOf finds the earliest match.
     */
    private final List<String> types = new ArrayList<>();
    private final List<Class<? extends View>> viewClasses = new ArrayList<>();
    private final List<CardEntry> cards = new ArrayList<>();
    private final CellAdapter adapter = new CellAdapter();

    private Page(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static Page newPage(RecyclerView recyclerView) {
        return new Page(recyclerView);
    }

    public Page registerCell(String type, Class<? extends View> viewClass) {
        types.add(type);
        viewClasses.add(viewClass);
        return this;
    }

    public Page addCard(ICard card) {
        return addCard(card, null, (CardLoader) null);
    }

    public Page addCard(ICard card, Object viewModel, CardLoader loader) {
        CardEntry entry = new CardEntry();
        entry.card.id = card.getId();
        // The card id also serves as its string type.
        entry.card.stringType = card.getId();
        entry.viewModel = viewModel;
        entry.loader = loader;
        cards.add(entry);
        return this;
    }

    public Page addCard(ICard card, Object viewModel, PageLoader loader) {
        addCard(card, viewModel, (CardLoader) null);
        // The paged loader goes on the entry just added, which is the last one in cards; that
        // entry's plain loader stays null.
        cards.get(cards.size() - 1).pageLoader = loader;
        return this;
    }

    public Page addCard(ICard card, final PageDataLoader loader) {
        // The cast holds because loadPage in this class only passes LoadCallback instances.
        return addCard(card, null, (c, page, callback) -> loader.loadPage(c, page, (LoadCallback) callback));
    }

    public Page build() {
        // A layout manager the caller already set is kept; otherwise the list is a vertical one.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false when the list can't move further down, including
                // when it is shorter than the view. Each paged card that has more data and no
                // request out then loads its next page, so several cards can load at once.
                if (!view.canScrollVertically(1)) {
                    for (CardEntry entry : cards) {
                        if (entry.hasMore && !entry.loading) {
                            loadPage(entry);
                        }
                    }
                }
            }
        });
        for (CardEntry entry : cards) {
            load(entry);
        }
        return this;
    }

    /** Replaces the cells of the card with the given id by one cell of the type per item. */
    public void setItems(String cardId, String type, List<?> items) {
        // An unknown card id is ignored.
        CardEntry entry = find(cardId);
        if (entry == null) {
            return;
        }
        List<BaseCell> cells = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                BaseCell<View> cell = new BaseCell<>(type);
                cell.parent = entry.card;
                // pos is the index within this card, not the adapter position.
                cell.pos = cells.size();
                cell.addBizParam(TDataHelper.KEY_DATA, item);
                cell.addBizParam(TDataHelper.KEY_VIEW_MODEL, entry.viewModel);
                cells.add(cell);
            }
        }
        // Null items leave the card with an empty cell list.
        entry.card.setCells(cells);
        // A full notify is used because changing one card's cell count shifts the adapter
        // positions of every later card.
        adapter.notifyDataSetChanged();
    }

    public void removeAllItems() {
        for (CardEntry entry : cards) {
            entry.card.setCells(null);
        }
        adapter.notifyDataSetChanged();
    }

    /** Loads the card with the given id again through its loader. */
    public void refreshCard(String cardId) {
        CardEntry entry = find(cardId);
        if (entry != null) {
            // A card with neither loader is left unchanged.
            load(entry);
        }
    }

    /** Binds every cell again. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private CardEntry find(String cardId) {
        for (CardEntry entry : cards) {
            if (entry.card.id.equals(cardId)) {
                return entry;
            }
        }
        return null;
    }

    private void loadPage(final CardEntry entry) {
        entry.loading = true;
        final int generation = entry.generation;
        entry.pageLoader.loadPage(entry.card, entry.nextPage, new LoadCallback() {
            @Override
            public void onLoaded(String type, List<?> items, boolean hasMore) {
                // A stale response from before a reload; it is dropped without touching loading or
                // hasMore.
                if (generation != entry.generation) {
                    return;
                }
                // setItems replaces the cells instead of appending, so the list is rebuilt from
                // the existing cells' data plus the new items. For example, 20 loaded and 10 new
                // gives 30 fresh cells.
                List<Object> all = new ArrayList<>();
                for (BaseCell cell : entry.card.getCells()) {
                    all.add(cell.getAllBizParams().get(TDataHelper.KEY_DATA));
                }
                all.addAll(items);
                setItems(entry.card.id, type, all);
                // A failed page keeps the same number, so it is requested again at the next scroll
                // to the end while hasMore is true.
                entry.nextPage++;
                entry.hasMore = hasMore;
                entry.loading = false;
            }

            @Override
            public void onFailed() {
                if (generation != entry.generation) {
                    return;
                }
                entry.loading = false;
            }
        });
    }

    private void load(final CardEntry entry) {
        if (entry.pageLoader != null) {
            // Raising the generation first invalidates any page request this card still has out.
            entry.generation++;
            entry.nextPage = 0;
            // The card is emptied before page 0 arrives, so it shows no cells while the request
            // runs.
            entry.card.setCells(null);
            adapter.notifyDataSetChanged();
            loadPage(entry);
        }
        // A card added by plain addCard stops here and keeps its cells until setItems is called.
        if (entry.loader == null) {
            return;
        }
        entry.loader.loadPackages(entry.card, new CardLoader.Callback() {
            @Override
            public void onLoaded(String type, List<?> items) {
                setItems(entry.card.id, type, items);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private BaseCell<?> cellAt(int position) {
        for (CardEntry entry : cards) {
            List<BaseCell> cells = entry.card.getCells();
            // Example: with cards of 3 and 5 cells, position 4 skips the first card (4 ≥ 3),
            // becomes 1, and returns cell 1 of the second card.
            if (position < cells.size()) {
                return cells.get(position);
            }
            position -= cells.size();
        }
        throw new IndexOutOfBoundsException();
    }

    private static final class CellHolder extends RecyclerView.ViewHolder {
        BaseCell<?> cell;

        CellHolder(View view) {
            super(view);
        }
    }

    private final class CellAdapter extends RecyclerView.Adapter<CellHolder> {
        @Override
        public int getItemCount() {
            // Summed over all cards on every call, so the count always matches the current cells.
            int count = 0;
            for (CardEntry entry : cards) {
                count += entry.card.getCells().size();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // An unregistered type gives -1, and viewClasses.get(-1) then throws in
            // onCreateViewHolder.
            return types.indexOf(cellAt(position).stringType);
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            try {
                // Each cell View class needs a public constructor that takes just a Context.
                // getConstructor finds only public constructors, and a missing one surfaces as
                // IllegalStateException.
                view = viewClasses.get(viewType).getConstructor(Context.class).newInstance(parent.getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cell view " + viewClasses.get(viewType), e);
            }
            // Full width and wrapped height, so cells stack down the list.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CellHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            BaseCell<?> cell = cellAt(position);
            // A reused holder is first unbound from its previous cell, so the view never keeps the
            // state of two cells.
            if (holder.cell != null && holder.itemView instanceof ITangramViewLifeCycle) {
                ((ITangramViewLifeCycle) holder.itemView).postUnBindView(holder.cell);
            }
            holder.cell = cell;
            // Views that don't implement ITangramViewLifeCycle are still shown but never receive
            // their cell. Views that do get cellInited, then postBindView, on each bind.
            if (holder.itemView instanceof ITangramViewLifeCycle) {
                ((ITangramViewLifeCycle) holder.itemView).cellInited(cell);
                ((ITangramViewLifeCycle) holder.itemView).postBindView(cell);
            }
        }

        @Override
        public void onViewRecycled(@NonNull CellHolder holder) {
            if (holder.cell != null && holder.itemView instanceof ITangramViewLifeCycle) {
                ((ITangramViewLifeCycle) holder.itemView).postUnBindView(holder.cell);
            }
            // Cleared so the next bind doesn't unbind the same cell a second time.
            holder.cell = null;
        }
    }
}
