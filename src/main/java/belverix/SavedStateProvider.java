/*
 * Supplies a Bundle when saved state is collected. Kind 0 defers to BackCompat.saveActivityState
 * for an activity. Any other kind treats target as b1_2, writes the current values of its A and y
 * entries through j, then turns map x into key-value pairs passed to i4_2.a.
 */
package belverix;

import android.os.Bundle;

import androidx.lifecycle.b1_2;

import collections.Maps;

import com.google.android.gms.internal.measurement.i4_2;

import core.Pair2;

import coroutines.ListSink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import statesaving.BundleSource;

public final class SavedStateProvider implements BundleSource {
    // Selects whose state saveState() collects.
    public final int kind;
    public final Object target;

    public SavedStateProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                return BackCompat.saveActivityState((androidx.fragment.app.FragmentActivity) this.target);
            default:
                b1_2 handle = (b1_2) this.target;
                // Iteration runs over copies from Maps.copyOf, so the loop is unaffected if j
                // changes the maps it reads.
                for (Map.Entry entry : (Set<Map.Entry>) Maps.copyOf((LinkedHashMap) handle.A).entrySet()) {
                    String key = (String) entry.getKey();
                    handle.j(((ListSink) entry.getValue()).getValue(), key);
                }
                for (Map.Entry entry : (Set<Map.Entry>) Maps.copyOf((LinkedHashMap) handle.y).entrySet()) {
                    String key = (String) entry.getKey();
                    handle.j(((BundleSource) entry.getValue()).saveState(), key);
                }
                // x is read only after both loops, so anything they put there is part of the
                // result.
                LinkedHashMap values = (LinkedHashMap) handle.x;
                Pair2[] pairs;
                // An empty map yields a zero-length pair array. Otherwise pairs follow x's
                // insertion order; for example, keys a then b give (a, value) then (b, value).
                if (values.isEmpty()) {
                    pairs = new Pair2[0];
                } else {
                    ArrayList list = new ArrayList<>(values.size());
                    for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        list.add(new Pair2(key, value));
                    }
                    pairs = (Pair2[]) list.toArray(new Pair2[0]);
                }
                return i4_2.a(Arrays.copyOf(pairs, pairs.length));
        }
    }
}
