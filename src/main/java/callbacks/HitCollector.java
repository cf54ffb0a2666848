package callbacks;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback of the framework scan: each FrameworkHit it is handed goes into hits. kind is the
 * callback's number in its group; the scanners use 1.
 */
public final class HitCollector implements Function1<Object, Unit> {
    public final int kind;
    public final Set hits;

    public HitCollector(int kind, Set hits) {
        this.kind = kind;
        this.hits = hits;
    }

    @Override
    public Unit invoke(Object hit) {
        hits.add(hit);
        return Unit.INSTANCE;
    }
}
