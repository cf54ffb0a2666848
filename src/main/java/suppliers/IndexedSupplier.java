package suppliers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Supplies a shared value on first use. Kind 17 is AppLauncher.LOG's Json, which skips the keys a
 * model does not declare and accepts loosely quoted input.
 */
public final class IndexedSupplier implements Function0 {
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 17:
            default:
                return JsonKt.Json(Json.Default, builder -> {
                    builder.setIgnoreUnknownKeys(true);
                    builder.setLenient(true);
                    return Unit.INSTANCE;
                });
        }
    }
}
