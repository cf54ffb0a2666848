/*
 * Records a d0_2 fragment's back-stack size at construction, counting a pending record in h as one
 * more entry, and starts b at -1.
 */
package androidx.leanback.app;

import androidx.fragment.app.z0_2;

public final class x_2 {
    public int b;
    public final d0_2 c;
    public int a;

    public x_2(d0_2 fragment) {
        this.c = fragment;
        z0_2 fragmentManager = fragment.P;
        int count = fragmentManager.d.size();
        // For example, three stacked entries plus a pending record gives a = 4.
        if (fragmentManager.h != null) count++;
        this.a = count;
        this.b = -1;
    }
}
