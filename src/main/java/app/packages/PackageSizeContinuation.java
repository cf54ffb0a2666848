/*
 * Holds the suspension state for AppScanner.getPackageSize. The application and package info, two
 * strings and two longs are kept between suspensions, label records the resume point and result
 * holds the value delivered when resumed.
 */
package app.packages;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import coroutines.BaseContinuation;

public final class PackageSizeContinuation extends BaseContinuation {
    public ApplicationInfo applicationInfo;
    public String firstString;
    public String secondString;
    public long firstLong;
    public long secondLong;
    public Object result;
    public int label;
    public PackageInfo packageInfo;
    public final AppScanner scanner;

    public PackageSizeContinuation(AppScanner appScanner, BaseContinuation completion) {
        super(completion);
        this.scanner = appScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering it
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling getPackageSize again with null as the first argument and this
        // continuation as its state.
        return AppScanner.getPackageSize(this.scanner, null, this);
    }
}
