/*
 * Holds the suspension state for AppScanner.checkPackages. The entry set, its iterator, the
 * current AppInfo, a long and two ints survive suspension, with label marking where to resume.
 */
package app.packages;

import app.db.AppInfo;

import coroutines.BaseContinuation;

import java.util.Iterator;
import java.util.Set;

public final class PackageSetContinuation extends BaseContinuation {
    public Iterator iterator;
    public AppInfo appInfo;
    public long longValue;
    public int firstInt;
    public int secondInt;
    public Object result;
    public int label;
    public Set entries;
    public final AppScanner scanner;

    public PackageSetContinuation(AppScanner appScanner, BaseContinuation completion) {
        super(completion);
        this.scanner = appScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering it
        this.label |= Integer.MIN_VALUE;
        // Re-enters checkPackages with null and 0L in place of the original arguments, passing
        // this object so the saved state is used.
        return AppScanner.checkPackages(this.scanner, null, 0L, this);
    }
}
