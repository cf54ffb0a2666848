package coroutinebase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Java step between kotlin's SuspendLambda, which Kotlin code may not extend, and SuspendBlock,
 * the base of the app's hand-written suspend lambdas in Kotlin (viewmodel.b_2,
 * app.apk.u_2).
 */
public abstract class SuspendLambdaBase extends SuspendLambda {
    protected SuspendLambdaBase(int arity, Continuation completion) {
        super(arity, completion);
    }
}
