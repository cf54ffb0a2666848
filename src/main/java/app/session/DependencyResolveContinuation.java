/*
 * Keeps the state of one DependencyResolver.resolve call across suspensions: the last resume
 * value, a label, and the locals resolve works with, such as the mutex, cache, key, iterator and
 * pending map.
 */
package app.session;

import java.util.Iterator;
import java.util.Map;

import locks.MutexLock;

import suspend.BaseContinuation;

public final class DependencyResolveContinuation extends BaseContinuation {

    public Object result;
    public int label;
    public MutexLock mutex;
    public DependencyState dependency;
    public Map cache;
    public Object key;
    public Iterator iterator;
    public Map pending;
    public final DependencyResolver owner;

    public DependencyResolveContinuation(DependencyResolver resolver, BaseContinuation completion) {
        super(completion);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then passes this object back to
        // resolve.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(this);
    }
}
