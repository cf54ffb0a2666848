package app.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import ec.d_2;

import app.db.l_2;
import app.db.p_2;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import n2.b1_2;
import n2.f_2;
import n2.k1_2;
import n2.o0_2;
import n2.x0_2;

import telrofen.adapter.ItemDiffCallback;

import logging.ErrorLog;

import app.common.MultiTypeHolder;
import app.holder.ViewHolderFactory;

import app.webview.HolderCallback;

/**
 * Items are the differ's current list. View types are layout resource ids, and item ids are plain
 * positions.
 */
public final class ModelAdapter extends o0_2 {
    public static final ItemDiffCallback sharedPool = new ItemDiffCallback(4);
    public final f_2 differ;
    public final ViewHolderFactory viewHolderFactory;
    public AdapterItem lastItem;

    public ModelAdapter() {
        new b1_2();
        viewHolderFactory = new ViewHolderFactory();
        viewHolderFactory.adapter = this;
        viewHolderFactory.handler = new androidx.mediarouter.app.b_2(15, viewHolderFactory);
        viewHolderFactory.callback = new HolderCallback(1, viewHolderFactory);
        Object sharedState = f_2.h;
        var listUpdateCallback = new MultiTypeHolder(4, this);
        // The diff executor is created lazily and shared by all adapters
        synchronized (n2.b_2.a) {
            if (n2.b_2.b == null) {
                n2.b_2.b = Executors.newFixedThreadPool(2);
            }
        }
        ExecutorService diffExecutor = n2.b_2.b;
        var config = new l_2(14, diffExecutor, sharedPool);
        differ = new f_2(listUpdateCallback, config);
    }

    /**
     * Returns null, after reporting through d_2.s, when no item has this layout.
     */
    public AdapterItem findItemByViewType(@LayoutRes int viewType) {
        // c() caches the item just before a holder is created for it, so the cache usually
        // matches. Otherwise this falls back to the first item with that layout.
        if (lastItem == null || lastItem.getLayoutRes() != viewType) {
            p_2.q(new Object[0]);
            for (var item : getItems()) {
                if (item.getLayoutRes() == viewType) {
                    return item;
                }
            }
            d_2.s("Could not find model for view type: " + viewType);
            return null;
        }
        return lastItem;
    }

    /**
     * Walks up the parents to the nearest view with x0_2 layout params and maps that holder's
     * position to an item. Returns null outside the list.
     */
    public AdapterItem findItemForView(@NonNull View view) {
        var items = getItems();
        var lParams = view.getLayoutParams();
        if (!(lParams instanceof x0_2)) {
            var parent = view.getParent();
            while (parent instanceof View) {
                var p = (View) parent;
                lParams = p.getLayoutParams();
                if (lParams instanceof x0_2) {
                    break;
                }
                parent = p.getParent();
            }
        }
        if (lParams instanceof x0_2) {
            final var holderPosition = ((x0_2) lParams).a.d();
            // -1 is RecyclerView.NO_POSITION
            if (holderPosition != -1 && holderPosition >= 0 && holderPosition < items.size()) {
                return items.get(holderPosition);
            }
        }
        return null;
    }

    @Override
    public int a() {
        return getItems().size();
    }

    @Override
    public long b(int position) {
        // Ids follow positions, not items, so a moved item gets a new id.
        return position;
    }

    @Override
    public int c(int position) {
        // Cached for findItemByViewType during the holder creation that follows.
        lastItem = getItems().get(position);
        return lastItem.getLayoutRes();
    }

    @Override
    public void f(@NonNull k1_2 holder, int position) {
        var items = getItems();
        // NoSuchMethodError is an Error, not an Exception, so it needs its own catch. Both are
        // logged and skipped, so one bad row does not stop the list.
        try {
            items.get(position).bindViewHolder(holder);
        } catch (NoSuchMethodError e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to bind position %d to holder %s using elements %s. Silently ignoring problem.", position, holder, items), e);
        } catch (Exception e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to bind position %d to holder %s using elements %s. Silently ignoring problem.", position, holder, items), e);
        }
    }

    @Override
    public void g(@NonNull k1_2 holder, int position, @NonNull List payloads) {
        var items = getItems();
        try {
            // With payloads present nothing is rebound; only an empty payload list triggers a full
            // bind.
            if (payloads.isEmpty()) {
                f(holder, position);
            }
        } catch (Exception e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to bind position %d to holder %s using elements %s. Silently ignoring problem.", position, holder, items), e);
        }
    }

    @NonNull
    @Override
    public k1_2 h(@NonNull ViewGroup parent, int viewType) {
        // View type 0 gets a placeholder without inflating anything.
        if (viewType == 0) {
            return new PlaceholderViewHolder(new View(parent.getContext()));
        }
        try {
            var createInflater = LayoutInflater.from(parent.getContext());
            var item = findItemByViewType(viewType);
            var rootView = createInflater.inflate(viewType, parent, false);
            // A null item from findItemByViewType throws here and ends in the placeholder below.
            return item.createViewHolder(rootView, viewHolderFactory);
        } catch (Exception e) {
            String resourceName;

            try {
                resourceName = parent.getResources().getResourceName(viewType);
            } catch (Resources.NotFoundException ignored) {
                p_2.i();
                // An unknown id is logged as its number.
                resourceName = String.valueOf(viewType);
            }

            var items = getItems();
            String itemString;

            try {
                int itemsSize = items.size();
                // The log shows at most six items. toString can throw
                // ConcurrentModificationException if the list changes meanwhile, so the exception
                // text is logged instead.
                if (itemsSize > 6) {
                    items = items.subList(0, 6);
                }
                itemString = items.toString();
            } catch (ConcurrentModificationException exception) {
                itemString = exception.toString();
            }
            ErrorLog.warn(String.format("Got exception while trying to create view holder. Returning empty view holder for layout resource with id %s and adapter items (max 6) %s.", resourceName, itemString), e);
            return new PlaceholderViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void k(@NonNull k1_2 holder) {
        var items = getItems();
        // -2 tells the log that the position was never read, unlike -1.
        var position = -2;
        try {
            // -1 is RecyclerView.NO_POSITION
            position = holder.d();
            if (position != -1) {
                // An out-of-range position is passed with the holder and items to p_2.q instead of
                // indexing.
                if (position < items.size()) {
                    items.get(position).getClass();
                } else {
                    p_2.q(new Object[]{position, holder, items});
                }
            }
        } catch (Exception e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to tell view at position %d with holder %s was attached to window (using elements %s). Silently ignoring problem.", position, holder, items), e);
        }
    }

    @Override
    public void l(@NonNull k1_2 holder) {
        var items = getItems();
        var position = -2;
        try {
            // -1 is RecyclerView.NO_POSITION
            position = holder.d();
            if (position != -1) {
                if (position < items.size()) {
                    items.get(position).getClass();
                } else {
                    p_2.q(new Object[]{position, holder, items});
                }
            }
        } catch (Exception e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to tell view at position %d with holder %s was detached from window (using elements %s). Silently ignoring problem.", position, holder, items), e);
        }
    }

    @Override
    public void m(@NonNull k1_2 holder) {
        var items = getItems();
        var position = -2;
        try {
            // -1 is RecyclerView.NO_POSITION
            position = holder.d();
            if (position != -1) {
                if (position < items.size()) {
                    items.get(position).getClass();
                } else {
                    p_2.q(new Object[]{position, holder, items});
                }
            }
        } catch (Exception e) {
            ErrorLog.warn(String.format(Locale.US, "Got exception while trying to tell view at position %d with holder %s was recycled (using elements %s). Silently ignoring problem.", position, holder, items), e);
        }
    }

    /**
     * The differ may swap this list after a diff, so each method reads it once and uses that copy.
     */
    public List<AdapterItem> getItems() {
        List<AdapterItem> newList = differ.f;
        return newList;
    }
}
