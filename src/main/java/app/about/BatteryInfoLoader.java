/*
 * Coroutine body that first moves to the IO dispatcher to get a string from AboutAppLoader for the
 * fragment, then writes that string into the textView_changelog view found under view. The label
 * field carries its progress across the suspension.
 */
package app.about;

import android.view.View;
import android.widget.TextView;

import com.dalvivik.android.developertools.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine body started on a fragment's lifecycle scope. Kind 0 serves the About screen: it reads
 * the changelog away from the main thread (AboutAppLoader case 0) and shows it in the screen's
 * changelog view; a changelog that cannot be read leaves the view empty.
 */
public final class BatteryInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AboutAppFragment fragment;
    public final View view;
    public final int kind;
    /**
     * Progress marker: 0 on the first call, 1 after the IO step; any other value throws.
     */
    public int label;

    public BatteryInfoLoader(AboutAppFragment fragment, View view, Continuation completion, int kind) {
        super(2, completion);
        this.fragment = fragment;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh instance for each start begins with label 0, so a new launch never picks up an
        // old state.
        return new BatteryInfoLoader(fragment, view, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BatteryInfoLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that the resume after a suspension enters case 1 and does
                // not start the IO work a second time.
                label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new AboutAppLoader(fragment, null, 0), this);
                // When withContext returns without suspending, result already holds the text and
                // goes straight on to the view update.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure from the IO step, so the view is left as it was.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        TextView changelog = view.findViewById(R.id.textView_changelog);
        // A layout without the changelog view skips the update instead of failing.
        if (changelog != null) {
            changelog.setText((String) result);
        }
        return Unit.INSTANCE;
    }
}
