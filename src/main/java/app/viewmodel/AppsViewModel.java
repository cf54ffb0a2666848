package app.viewmodel;

import androidx.lifecycle.a1;
import androidx.lifecycle.h_2;
import androidx.lifecycle.u0_2;

import collections.EmptyList;

import coroutines.ListSink;

public final class AppsViewModel extends a1 {

    /**
     * The source starts from an empty list, and uiState is derived from it.
     */
    public final ListSink source = new ListSink(EmptyList.INSTANCE);
    public final h_2 uiState = u0_2.a(source, u0_2.h(this).w, 2);
}
