/*
 * Continuation for a suspending fetch on FlowSource: it stores the value it is resumed with and
 * calls fetch again, passing itself.
 */
package app.scan;

import continuations.Continuation;

import flows.FlowSource;

import suspend.ContinuationBase;

public final class StateContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final FlowSource source;

    public StateContinuation(FlowSource flowSource, Continuation continuation) {
        super(continuation);
        this.source = flowSource;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits before fetch is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetch(null, this);
    }
}
