package app.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.session.a0_2;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.e0_2;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.z0_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.la_2;
import com.google.android.gms.internal.ads.zz;
import com.google.android.gms.internal.cast.d0_2;
import com.google.android.gms.internal.cast.u0_2;
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase_Impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import n2.s1_2;
import n2.t1_2;

import y4.r_2;

public final class DispatchHolder implements l5.a_2, ba.b_2, f4.b_2, r5.a_2, t5.m_2, x5.i_2, ka_2, z4.d_2, a8.c_2 {

    /** Selects which variant {@link #get()} builds. */
    public final int kind;
    public Object first;
    public Object second;

    public DispatchHolder(AppAnalyzerDatabase_Impl database) {
        this.kind = 0;
        first = database;
        second = new EntityAdapter(1);
    }

    public DispatchHolder(Locale locale) {
        this.kind = 14;
        first = locale;
        final DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        second = symbols.getShortMonths();
        final Calendar calendar = Calendar.getInstance(locale);
        // Field 5 is Calendar.DAY_OF_MONTH. For a Gregorian calendar this gives 1 and 31, so the
        // array holds "01" to "31".
        final int minimum = calendar.getMinimum(5);
        final int maximum = calendar.getMaximum(5);
        // Two-digit labels for every day of the month
        final String[] array = new String[maximum - minimum + 1];
        int day = minimum;
        while (true) {
            final String[] labels = array;
            if (day > maximum) {
                return;
            }
            // The index is offset by the minimum, so day 1 lands at index 0.
            labels[day - minimum] = String.format("%02d", day);
            ++day;
        }
    }

    public DispatchHolder(Context context) {
        this.kind = 1;
        first = new k6.g_2(context, v5.f_2.b);
        k6.e_2 store;
        // A single shared instance is created once under the class lock. The application context
        // is passed so the shared instance does not keep an activity alive.
        synchronized (k6.e_2.class) {
            if (k6.e_2.A == null) {
                k6.e_2.A = new k6.e_2(context.getApplicationContext());
            }
            store = k6.e_2.A;
        }
        second = store;
    }

    public DispatchHolder(t1_2 first) {
        kind = 8;
        this.first = first;
        s1_2 second = new s1_2();
        // Starts with no flags; each check sets its own before calling a().
        second.a = 0;
        this.second = second;
    }

    public DispatchHolder(final t5.l_2 second, final t5.m_2 first) {
        this.kind = 15;
        this.first = first;
        Objects.requireNonNull(second);
        this.second = second;
    }

    public DispatchHolder(r5.g_2 first, final DocumentHandle handle) {
        this.kind = 12;
        this.first = handle;
        Objects.requireNonNull(first);
        this.second = first;
    }

    public DispatchHolder(final z0_2 first) {
        this.kind = 2;
        this.first = first;
        // A CopyOnWriteArrayList lets the dispatch loops iterate a snapshot while callbacks are
        // added or removed.
        this.second = new CopyOnWriteArrayList<>();
    }

    public DispatchHolder(final String s, final z7.b_2 source, final w5.c_2 options) {
        this.kind = 18;
        this.second = s;
        this.first = source;
    }

    public DispatchHolder(int kind, final Object second) {
        this.kind = kind;
        this.second = second;
    }

    public DispatchHolder(int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public DispatchHolder(final Object outer, final Object first, final Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public DispatchHolder(final String first) {
        super();
        this.kind = 11;
        // The lock file sits beside the given path, e.g. "app.db" becomes "app.db.lck". A null
        // path throws here.
        this.first = first.concat(".lck");
    }

    public DispatchHolder(final o2.k_2 second, final String[] first) {
        this.kind = 9;
        this.second = second;
        this.first = first;
    }

    public DispatchHolder() {
        this.kind = 19;
        // With weak keys, an entry whose key is no longer referenced elsewhere drops out without
        // explicit removal. Both maps are synchronized wrappers, so iterating them directly
        // requires locking them.
        this.first = Collections.synchronizedMap(new WeakHashMap<Object, Object>());
        this.second = Collections.synchronizedMap(new WeakHashMap<Object, Object>());
    }

    /**
     * Writes the callback, the string array and the feature set into the parcel in that order,
     * then sends it with code 7. A Parcel is read back in write order, so these writes must not be
     * reordered.
     */
    @Override
    public void accept(final Object client, final Object completion) {
        final t5.p_2 listener = (t5.p_2) this.first;
        final u6.h_2 taskSource = (u6.h_2) completion;
        final z5.e_2 castClient = (t5.q_2) client;
        final t5.o_2 callback = new t5.o_2(listener, taskSource, 2);
        final jg service = (t5.h_2) castClient.m();
        final w5.e_2 features = u0_2.i();
        final String[] array = (String[]) this.second;
        final Parcel parcel = service.y0();
        d0_2.c(parcel, callback);
        parcel.writeStringArray(array);
        d0_2.b(parcel, features);
        service.x1(parcel, 7);
    }

    /**
     * Builds a slash-separated string with these slots: the category, the upper-cased application
     * ID, the comma-joined namespaces, an empty slot, and ALLOW_IPV6. Empty slots keep their
     * separator. With no ID and no namespaces the result ends "CATEGORY_CAST////ALLOW_IPV6", and
     * with only the ID "ab12" it ends "CATEGORY_CAST/AB12///ALLOW_IPV6". Returns null for a
     * non-hex ID or an empty namespace collection.
     */
    public String buildCastUrl() {
        final StringBuilder sb = new StringBuilder("com.google.android.gms.cast.CATEGORY_CAST");
        final String str = (String)this.first;
        if (str != null) {
            final String upperCase = str.toUpperCase(Locale.ROOT);
            // The check runs on the upper-cased text, so lowercase hex is accepted and emitted
            // upper-cased.
            if (!upperCase.matches("[A-F0-9]+")) {
                ec.d_2.r("Invalid application ID: ".concat(str));
                return null;
            }
            sb.append("/");
            sb.append(upperCase);
        }
        final Collection collection = (Collection)this.second;
        int appIdFlag = 0;
        if (collection != null) {
            if (collection.isEmpty()) {
                ec.d_2.r("Must specify at least one namespace");
                return null;
            }
            // Without an ID, the extra slash leaves the ID slot empty, giving
            // "CATEGORY_CAST//ns//ALLOW_IPV6".
            appIdFlag = str == null ? 0 : 1;
            if (str == null)
                sb.append("/");
            sb.append("/");
            boolean isFirst = true;
            for (String s : (Collection<String>) collection) {
                t5.a_2.b(s);
                if (!isFirst) {
                    sb.append(",");
                }
                if (!t5.a_2.a.matcher(s).matches()) {
                    // Percent-encode every character outside the allowed set
                    final StringBuilder sb2 = new StringBuilder(s.length());
                    for (int i = 0; i < s.length(); ++i) {
                        final char c = s.charAt(i);
                        if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && (c < '0' || c > '9') && c != '_' && c != '-' && c != '.' && c != ':') {
                            // Each escaped character becomes "%" plus four lowercase hex digits of
                            // its UTF-16 code unit. For example, a space becomes "%0020" and "/"
                            // becomes "%002f".
                            sb2.append(String.format("%%%04x", (int)c));
                        }
                        else {
                            sb2.append(c);
                        }
                    }
                    s = sb2.toString();
                }
                sb.append(s);
                isFirst = false;
            }
        }
        else if (str != null) {
            appIdFlag = 1;
        }
        // These two appends run only when no namespaces were given. They fill the empty ID slot
        // (if there is no ID) and the namespace slot, so every variant keeps the same number of
        // slashes.
        if (1 != appIdFlag && collection == null) {
            sb.append("/");
        }
        if (collection == null) {
            sb.append("/");
        }
        sb.append("//ALLOW_IPV6");
        return sb.toString();
    }

    @Override
    public Object a() {
        return new z7.j(((e6.b_2)((u6.j)this.first).x).a, (z7.k_2)((a8.c_2)this.second).a());
    }

    @Override
    public u6.o_2 b() {
        u6.o_2 task = ((k6.g_2)this.first).b();
        final m3.g_2 continuation = new m3.g_2(28, this);
        task.getClass();
        return task.f(u6.i_2.a, continuation);
    }

    public void createMarkerFile() {
        final String s = (String)this.first;
        try {
            ((b9.e_2)this.second).getClass();
            new File((File)((b9.e_2)this.second).y, s).createNewFile();
        }
        catch (IOException ex) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(s), (Throwable)ex);
        }
    }

    @Override
    public z4.l_2 c(final String s) {
        new zz((z4.e_2)this.first, (Context)this.second, s).start();
        // SUCCESS is returned as soon as start() returns, whatever the later outcome.
        return z4.l_2.SUCCESS;
    }

    @Override
    public Object get() {
        // Only kind 3 has its own branch; every other kind takes the default branch. Its casts
        // throw ClassCastException unless first and second hold the types it expects.
        switch (this.kind) {
            default: {
                final Context context = (Context)((ba.c_2)this.first).x;
                final Object session = ((m3.g_2)this.second).get();
                return new e4.d_2(context, (a0_2)session);
            }
            case 3: {
                final z9.b_2 source = (z9.b_2)((bc.a_2)this.first).get();
                final gc.g_2 instance = (gc.g_2)((ba.c_2)this.second).x;
                return new ca.f_2(source, instance);
            }
        }
    }

    @Override
    public void j(final Bitmap bitmap) {
        final DocumentHandle documentHandle = (DocumentHandle)this.first;
        // The bitmap is stored on the handle before the handle is passed on and a() runs, so a()
        // sees it.
        documentHandle.bitmap = bitmap;
        ((r5.g_2)this.second).l = documentHandle;
        ((r5.g_2)this.second).a();
    }

    @Override
    public void o(final String name, final long id, final int code, final Object payload, final long progress, final long total) {
        ((t5.l_2)this.second).g = null;
        final t5.m_2 listener = (t5.m_2) this.first;
        if (listener != null) {
            listener.o(name, id, code, payload, progress, total);
        }
    }

    @Override
    public void e(final la_2 error) {
        final String s = (String)this.first;
        final String string = error.toString();
        final int length = String.valueOf(s).length();
        final int length2 = String.valueOf(string).length();
        // 21 covers "Failed to load URL: " (20 characters) plus the newline. String.valueOf counts
        // a null URL as the four characters "null", which is also what append writes.
        final StringBuilder sb = new StringBuilder(length + 21 + length2);
        sb.append("Failed to load URL: ");
        sb.append(s);
        sb.append("\n");
        sb.append(string);
        z4.j.h(sb.toString());
        ((r_2)this.second).a(null);
    }

    @Override
    public void g(final String name, final long id, final long progress, final long total) {
        final t5.m_2 listener = (t5.m_2)this.first;
        if (listener != null) {
            listener.g(name, id, progress, total);
        }
    }

    public void dispatchOnFragmentAttached(final e0_2 fragment, final boolean onlyRecursive) {
        // getClass() here is a null check: a null fragment throws NullPointerException before
        // anything is dispatched.
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.f(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentPreCreated(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final z0_2 manager = (z0_2)this.first;
        final j0_2 host = manager.w.B;
        final e0_2 parent = manager.y;
        if (parent != null) {
            parent.r().o.h(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentCreated(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.i(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentActivityCreated(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.k(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentStarted(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.l(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentResumed(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.m(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentPaused(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final z0_2 manager = (z0_2)this.first;
        final j0_2 host = manager.w.B;
        final e0_2 parent = manager.y;
        if (parent != null) {
            parent.r().o.n(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentStopped(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.p(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentPreSaved(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.q(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentSaveInstanceState(final e0_2 fragment, final Bundle bundle, final boolean onlyRecursive) {
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.r(fragment, bundle, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentViewDestroyed(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.s(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentDestroyed(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.t(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    public void dispatchOnFragmentViewCreated(final e0_2 fragment, final View view, final boolean onlyRecursive) {
        fragment.getClass();
        view.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        // The parent's dispatcher is told first, always with onlyRecursive set to true.
        if (parent != null) {
            parent.r().o.u(fragment, view, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
                final z0_2 manager = (z0_2)this.first;
                // Only callbacks registered for this exact fragment, compared by identity, act on
                // it.
                if (fragment != (e0_2)callbacks.first) {
                    continue;
                }
                // Unregister these callbacks, then attach the view to its container
                final DispatchHolder dispatcher = manager.o;
                dispatcher.getClass();
                // Removing here during the outer loop is allowed: the CopyOnWriteArrayList
                // iterator walks a snapshot, so it neither throws nor skips. The lock keeps the
                // index lookup and the remove consistent with other writers. Only the first
                // registration of these callbacks is removed.
                synchronized ((CopyOnWriteArrayList)dispatcher.second) {
                    final int size = ((CopyOnWriteArrayList)dispatcher.second).size();
                    for (int i = 0; i < size; ++i) {
                        if (((o0_2)((CopyOnWriteArrayList)dispatcher.second).get(i)).a == callbacks) {
                            ((CopyOnWriteArrayList)dispatcher.second).remove(i);
                            break;
                        }
                    }
                }
                // Runs after unregistering, so these callbacks attach a view at most once.
                j3.c_2.p(view, (FrameLayout)callbacks.second);
            }
        }
    }
    
    public void dispatchOnFragmentDetached(final e0_2 fragment, final boolean onlyRecursive) {
        fragment.getClass();
        final e0_2 parent = ((z0_2)this.first).y;
        if (parent != null) {
            parent.r().o.v(fragment, true);
        }
        for (final o0_2 holder : (CopyOnWriteArrayList<o0_2>) this.second) {
            if (onlyRecursive) {
                holder.getClass();
            }
            else {
                final DispatchHolder callbacks = holder.a;
            }
        }
    }
    
    /**
     * Scans children from start toward end, with end excluded, in either direction; start == end
     * returns null. A child passing preferredFlags is returned at once. Otherwise the last child
     * passing acceptableFlags wins. A flag value of 0 skips that test.
     */
    public View findFirstMatchingView(int start, final int end, final int preferredFlags, final int acceptableFlags) {
        final s1_2 helper = (s1_2) this.second;
        final t1_2 layout = (t1_2)this.first;
        final int parentStart = layout.l();
        final int parentEnd = layout.r();
        final int step = end > start ? 1 : -1;
        View view = null;
        while (start != end) {
            final View child = layout.y(start);
            final int childStart = layout.e(child);
            final int childEnd = layout.A(child);
            // The helper is shared across calls and with isViewMatching, so its bounds are
            // rewritten for every child. Overlapping use from another thread would overwrite them
            // mid-check.
            helper.b = parentStart;
            helper.c = parentEnd;
            helper.d = childStart;
            helper.e = childEnd;
            if (preferredFlags != 0) {
                helper.a = preferredFlags;
                if (helper.a()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                helper.a = acceptableFlags;
                if (helper.a()) {
                    view = child;
                }
            }
            start += step;
        }
        return view;
    }
    
    public boolean isViewMatching(final View view) {
        final s1_2 helper = (s1_2) this.second;
        final t1_2 layout = (t1_2)this.first;
        final int parentStart = layout.l();
        final int parentEnd = layout.r();
        final int childStart = layout.e(view);
        final int childEnd = layout.A(view);
        helper.b = parentStart;
        helper.c = parentEnd;
        helper.d = childStart;
        helper.e = childEnd;
        // Fixed flag set; a() evaluates it against the bounds just stored.
        helper.a = 24579;
        return helper.a();
    }

    /**
     * Opens, truncates and exclusively locks the file named by first. Does nothing while a channel
     * is already held, so repeated calls do not reopen it. FileChannel.lock blocks until no other
     * process holds the lock.
     */
    public void lockFile() throws IOException {
        final String s = (String)this.first;
        if ((FileChannel)this.second == null) {
            try {
                final File file = new File(s);
                final File parentFile = file.getParentFile();
                // getParentFile is null for a bare file name; the file is then created relative to
                // the working directory.
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                final FileChannel channel = new FileOutputStream(file).getChannel();
                this.second = channel;
                if (channel != null) {
                    channel.lock();
                }
            }
            catch (Throwable t) {
                final FileChannel channel = (FileChannel)this.second;
                if (channel != null) {
                    channel.close();
                }
                this.second = null;
                n3.i_2.l(g2.a_2.q("Unable to lock file: '", s, "'."), t);
            }
        }
    }
    
    /**
     * Snapshots each map under its own lock, then completes entries outside the lock. This lets
     * completion callbacks add or remove entries without ConcurrentModificationException. When b
     * is true every entry is completed; otherwise only entries whose value is true. A null value
     * throws on unboxing.
     */
    public void messageReceived(final boolean b, final Status status) {
        final Map map = (Map) this.first;
        final HashMap hashMap;
        synchronized (map) {
            hashMap = new HashMap(map);
        }
        final Map map2 = (Map) this.second;
        final HashMap hashMap2;
        synchronized (map2) {
            hashMap2 = new HashMap(map2);
        }
        for (final Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (b || (boolean)entry.getValue()) {
                ((BasePendingResult)entry.getKey()).c(status);
            }
        }
        for (final Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (b || (boolean)entry2.getValue()) {
                ((u6.h_2)entry2.getKey()).c(new w5.d_2(status));
            }
        }
    }
}
