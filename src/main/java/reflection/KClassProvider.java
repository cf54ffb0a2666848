package reflection;

import core.Invokable;

public interface KClassProvider {
    Invokable getKClass();
}
