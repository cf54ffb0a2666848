package com.dalvivik.android.developertools;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * What the device does with a query in the selection form and Robolectric doesn't: it hands the
 * provider the query as a Bundle, so a DocumentsProvider (whose selection form only throws) answers
 * it. Named in robolectric.properties, so every test and AppStart use it.
 */
@Implements(ContentResolver.class)
public class ContentResolverShadow extends ShadowContentResolver {
    @Implementation
    @Override
    protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    @Implementation
    @Override
    protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
            CancellationSignal cancellationSignal) {
        Bundle queryArgs = ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder);
        return query(uri, projection, queryArgs != null ? queryArgs : Bundle.EMPTY, cancellationSignal);
    }
}
