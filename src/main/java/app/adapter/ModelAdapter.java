/*
 * Drives a RecyclerView from a list of AdapterItem rows held by an AsyncListDiffer, and the other
 * methods read that list through getItems. Each item's layout resource is its view type.
 * getItemViewType caches the item it reads in lastItem, and onCreateViewHolder uses that cache to
 * pick the item that builds the holder. Binding and holder lifecycle callbacks catch their
 * exceptions and log them with the position, holder and items, and a failed holder creation yields
 * a blank PlaceholderViewHolder, so one bad row does not stop the list.
 */
package app.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.db.AppUtils;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;
import app.analyzer.adapter.ItemDiffCallback;

import logging.ErrorLog;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import app.holder.ViewHolderFactory;

import app.webview.HolderCallback;

public final class ModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewHolderFactory.ItemLookup {
    /**
     * Static, so one ItemDiffCallback instance is the item callback for the differ of every
     * adapter.
     */
    public static final ItemDiffCallback sharedPool = new ItemDiffCallback(4);
    public final AsyncListDiffer differ;
    public final ViewHolderFactory viewHolderFactory;
    /**
     * Item read by the latest getItemViewType call; null until the first call and never cleared.
     */
    public AdapterItem lastItem;

    public ModelAdapter() {
        viewHolderFactory = new ViewHolderFactory();
        // The back-reference is set before the two HolderCallback objects are built with the
        // factory.
        viewHolderFactory.adapter = this;
        viewHolderFactory.handler = new HolderCallback(15, viewHolderFactory);
        viewHolderFactory.callback = new HolderCallback(1, viewHolderFactory);
        var listUpdateCallback = new AdapterListUpdateCallback(this);
        // The diff executor is created lazily and shared by all adapters
        var config = new AsyncDifferConfig.Builder(sharedPool).build();
        // List changes computed by the differ reach this adapter through AdapterListUpdateCallback
        // as notifyItem range calls.
        differ = new AsyncListDiffer(listUpdateCallback, config);
    }

    /**
     * Throws IllegalStateException when no item has this layout.
     */
    public AdapterItem findItemByViewType(@LayoutRes int viewType) {
        // getItemViewType() caches the item just before a holder is created for it, so the cache usually
        // matches. Otherwise this falls back to the first item with that layout.
        if (lastItem == null || lastItem.getLayoutRes() != viewType) {
            AppUtils.logDebug(new Object[0]);
            // Fallback scan: with items A (layout x), B (layout y) and C (layout y) and a cached
            // item of layout x, a request for y returns B, the first item with that layout.
            for (var item : getItems()) {
                if (item.getLayoutRes() == viewType) {
                    return item;
                }
            }
            throw new IllegalStateException("Could not find model for view type: " + viewType);
        }
        return lastItem;
    }

    /**
     * Walks up the parents to the nearest view with RecyclerView layout params and maps that holder's
     * position to an item. Returns null outside the list.
     */
    @Override
    public AdapterItem findItemForView(@NonNull View view) {
        // Example: a button inside a row's LinearLayout has LinearLayout params, so the loop
        // climbs to the row root, whose RecyclerView params give the bound position; a view
        // outside the list ends the loop at a non-View parent and gets null.
        var items = getItems();
        var lParams = view.getLayoutParams();
        if (!(lParams instanceof RecyclerView.LayoutParams)) {
            var parent = view.getParent();
            while (parent instanceof View) {
                var p = (View) parent;
                lParams = p.getLayoutParams();
                if (lParams instanceof RecyclerView.LayoutParams) {
                    break;
                }
                parent = p.getParent();
            }
        }
        if (lParams instanceof RecyclerView.LayoutParams) {
            final var holderPosition = ((RecyclerView.LayoutParams) lParams).getBindingAdapterPosition();
            // -1 is RecyclerView.NO_POSITION
            if (holderPosition != -1 && holderPosition >= 0 && holderPosition < items.size()) {
                return items.get(holderPosition);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever it moves to another
        // index.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Side effect: RecyclerView asks for the view type of a position just before creating a
        // holder for it, so this cache lets findItemByViewType pick that exact item.
        lastItem = getItems().get(position);
        return lastItem.getLayoutRes();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        var items = getItems();
        try {
            // An index outside the current list throws IndexOutOfBoundsException, which the catch
            // below logs instead of crashing the layout pass.
            items.get(position).bindViewHolder(holder);
        } catch (NoSuchMethodError e) {
            // NoSuchMethodError is an Error, not an Exception, so it needs its own catch to be
            // logged as well.
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to bind position %d to holder %s using elements %s. Silently ignoring problem.", position, holder, items), e);
        } catch (Exception e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to bind position %d to holder %s using elements %s. Silently ignoring problem.", position, holder, items), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        var items = getItems();
        try {
            // Only an empty payload list triggers a full bind; with payloads the holder is left as
            // it is.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            }
        } catch (Exception e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to bind position %d to holder %s using elements %s. Silently ignoring problem.", position, holder, items), e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 skips inflation and item lookup and gets a blank holder.
        if (viewType == 0) {
            return new PlaceholderViewHolder(new View(parent.getContext()));
        }
        try {
            var createInflater = LayoutInflater.from(parent.getContext());
            // The item is found before inflating, so a view type with no item throws before any
            // layout is inflated.
            var item = findItemByViewType(viewType);
            var rootView = createInflater.inflate(viewType, parent, false);
            // A layout with no item makes findItemByViewType throw, which ends in the placeholder below.
            return item.createViewHolder(rootView, viewHolderFactory);
        } catch (Exception e) {
            String resourceName;

            try {
                // The resource name makes the log readable; an id that does not resolve falls back
                // to its decimal value.
                resourceName = parent.getResources().getResourceName(viewType);
            } catch (Resources.NotFoundException ignored) {
                AppUtils.logDebug();
                resourceName = String.valueOf(viewType);
            }

            var items = getItems();
            String itemString;

            try {
                int itemsSize = items.size();
                // At most 6 items go into the log; for example, 20 items are cut to subList(0, 6).
                if (itemsSize > 6) {
                    items = items.subList(0, 6);
                }
                itemString = items.toString();
            } catch (ConcurrentModificationException exception) {
                // If the list changes while it is printed, toString can throw
                // ConcurrentModificationException; the exception text is logged in place of the
                // items.
                itemString = exception.toString();
            }
            ErrorLog.warn(String.format("Got exception while trying to create view holder. Returning empty view holder for layout resource with id %s and adapter items (max 6) %s.", resourceName, itemString), e);
            return new PlaceholderViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        var items = getItems();
        // If getBindingAdapterPosition itself throws, -2 stays in the log message, which tells
        // that case apart from -1.
        var position = -2;
        try {
            // -1 is RecyclerView.NO_POSITION
            position = holder.getBindingAdapterPosition();
            if (position != -1) {
                // An out-of-range position is passed with the holder and items to the log instead of
                // indexing.
                if (position < items.size()) {
                    // Only the lookup runs here; any exception from it is caught and logged below.
                    items.get(position).getClass();
                } else {
                    AppUtils.logDebug(new Object[]{position, holder, items});
                }
            }
        } catch (Exception e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to tell view at position %d with holder %s was attached to window (using elements %s). Silently ignoring problem.", position, holder, items), e);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        var items = getItems();
        var position = -2;
        try {
            // -1 is RecyclerView.NO_POSITION
            position = holder.getBindingAdapterPosition();
            if (position != -1) {
                if (position < items.size()) {
                    items.get(position).getClass();
                } else {
                    AppUtils.logDebug(new Object[]{position, holder, items});
                }
            }
        } catch (Exception e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to tell view at position %d with holder %s was detached from window (using elements %s). Silently ignoring problem.", position, holder, items), e);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        var items = getItems();
        var position = -2;
        try {
            // -1 is RecyclerView.NO_POSITION
            position = holder.getBindingAdapterPosition();
            if (position != -1) {
                if (position < items.size()) {
                    items.get(position).getClass();
                } else {
                    AppUtils.logDebug(new Object[]{position, holder, items});
                }
            }
        } catch (Exception e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to tell view at position %d with holder %s was recycled (using elements %s). Silently ignoring problem.", position, holder, items), e);
        }
    }

    public List<AdapterItem> getItems() {
        // The differ's current list, which is empty before any list is submitted.
        List<AdapterItem> newList = differ.getCurrentList();
        return newList;
    }
}
