/*
 * Holds the suspension state for AppScanner.checkPackage. The application, app and package info, a
 * string and three ints are kept across suspensions, with label marking the resume point and
 * result holding the value passed back in.
 */
package app.packages;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.db.AppInfo;

import coroutines.BaseContinuation;

public final class PackageCheckContinuation extends BaseContinuation {
    public ApplicationInfo applicationInfo;
    public AppInfo appInfo;
    public String stringValue;
    public int firstInt;
    public int secondInt;
    public int thirdInt;
    public Object result;
    public int label;
    public PackageInfo packageInfo;
    public final AppScanner scanner;

    public PackageCheckContinuation(AppScanner appScanner, BaseContinuation completion) {
        super(completion);
        this.scanner = appScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering it
        this.label |= Integer.MIN_VALUE;
        return AppScanner.checkPackage(this.scanner, null, this);
    }
}
