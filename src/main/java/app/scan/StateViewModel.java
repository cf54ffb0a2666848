package app.scan;

import androidx.lifecycle.a1;
import androidx.lifecycle.i0;

import app.db.AppUtils;

public final class StateViewModel extends a1 {

    public final AppUtils holder = new AppUtils(29);

    /**
     * Each public view is the same object as its state holder, so updates show through directly.
     */
    public final i0 flagState = new i0(Boolean.FALSE);

    public final i0 flag = flagState;

    public final i0 messageState = new i0();

    public final i0 message = messageState;

    public final i0 errorState = new i0();

    public final i0 error = errorState;

    public final i0 itemsState = new i0();

    public final i0 items = itemsState;
}
