package app.details;

import com.google.android.gms.internal.measurement.h4;

public final class LifecycleFragmentCallbacks extends h4 {
    @Override
    public final void i(androidx.fragment.app.j0_2 fm, androidx.lifecycle.f_2 f) {
        f.a();
    }

    @Override
    public final void b() {}

    /**
     * The delegate is passed to the superclass unchanged.
     */
    public LifecycleFragmentCallbacks(Object delegate) {
        super(delegate);
    }
}
