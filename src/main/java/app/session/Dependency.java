/*
 * Pairs a MutexLock with an optional Subscriber and gives the pair value equality, hashing and a
 * readable string over both fields.
 */
package app.session;

import locks.MutexLock;

import reflection.Intrinsics;

import subscribers.Subscriber;

public final class Dependency {

    public final MutexLock mutex;
    /**
     * Mutable and part of equals and hashCode, so changing it while the object is in a hash-based
     * collection changes its hash.
     */
    public Subscriber subscriber;

    public Dependency(MutexLock mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Dependency) {
                Dependency that = (Dependency) other;
                if (mutex.equals(that.mutex) && Intrinsics.areEqual(subscriber, that.subscriber)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the mutex's hash plus the subscriber's hash, with 0 for a null
        // subscriber.
        int hash = mutex.hashCode() * 31;
        Subscriber current = subscriber;
        return hash + (current == null ? 0 : current.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + mutex + ", subscriber=" + subscriber + ")";
    }
}
