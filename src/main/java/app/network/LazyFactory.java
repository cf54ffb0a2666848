package app.network;

import app.network.ListenerHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Creates a network screen value on first use (the shrinker merged such initializers into one
 * class). Kind 9 is the Json that reads the public-IP answers, skipping the keys the model does
 * not declare; kind 10 is the public-IP lookup's holder.
 */
public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 9:
                return JsonKt.Json(Json.Default, builder -> {
                    builder.setIgnoreUnknownKeys(true);
                    return Unit.INSTANCE;
                });
            case 10:
            default:
                return new ListenerHolder();
        }
    }
}
