/*
 * Adapts a Kotlin Function1 to a LiveData Observer, so onChanged hands each observed value to the
 * function's invoke. kind selects the concrete class target is cast to in each method:
 * EventHandler for 8, SwitchingFunction for 16, and ResultHandler for every other value. equals
 * and hashCode both delegate to target, so a wrapper built anew around the same function equals
 * and hashes like an earlier one. The kind given must match target's actual class, or the first
 * cast throws ClassCastException.
 */
package app.handler;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

import dispatch.SwitchingFunction;

import reflection.KClassProvider;

import ui.tools.EventHandler;

/**
 * Implementing both Observer and KClassProvider is what equals demands of the other object, so two
 * wrappers can be compared with each other.
 */
public final class ObserverWrapper implements Observer, KClassProvider {
    /**
     * Picks the cast applied to target in every method: 8 means EventHandler, 16 means
     * SwitchingFunction, and every other value, including negative values and values above 16,
     * means ResultHandler.
     */
    public final int kind;
    /**
     * The function each observed value is forwarded to; it is also the wrapper's whole identity
     * for equals and hashCode.
     */
    public final Function1 target;

    /**
     * Nothing here ties kind to target's class. A mismatch surfaces as a ClassCastException on the
     * first call to any of the four methods.
     */
    public ObserverWrapper(int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Equal when other is both an Observer and a KClassProvider whose getKClass() equals this
     * target. kind is not compared, so wrappers of kinds 0 and 5 around the same function f are
     * equal. Null and any other object give false.
     */
    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    // The comparison runs target.equals on the other function, so it follows the
                    // function's own equals, which is identity unless its class overrides it.
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 1:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 2:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 3:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 4:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 5:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 6:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 7:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 8:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    // Kind 8 makes the same equals call; only the cast to EventHandler differs.
                    return ((EventHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 9:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 10:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 11:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 12:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 13:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 14:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 15:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            case 16:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    // Kind 16 makes the same equals call through a SwitchingFunction cast.
                    return ((SwitchingFunction) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
            default:
                if ((other instanceof Observer) && (other instanceof KClassProvider)) {
                    // Unlisted kinds compare as ResultHandler, like kinds 0 to 7 and 9 to 15.
                    return ((ResultHandler) this.target).equals(((KClassProvider) other).getKClass());
                }
                return false;
        }
    }

    /**
     * Returns the target's own hash. Wrappers that equals treats as equal share an equal target,
     * so they hash alike; for example, two wrappers of f both give f.hashCode().
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ((ResultHandler) this.target).hashCode();
            case 1:
                return ((ResultHandler) this.target).hashCode();
            case 2:
                return ((ResultHandler) this.target).hashCode();
            case 3:
                return ((ResultHandler) this.target).hashCode();
            case 4:
                return ((ResultHandler) this.target).hashCode();
            case 5:
                return ((ResultHandler) this.target).hashCode();
            case 6:
                return ((ResultHandler) this.target).hashCode();
            case 7:
                return ((ResultHandler) this.target).hashCode();
            case 8:
                return ((EventHandler) this.target).hashCode();
            case 9:
                return ((ResultHandler) this.target).hashCode();
            case 10:
                return ((ResultHandler) this.target).hashCode();
            case 11:
                return ((ResultHandler) this.target).hashCode();
            case 12:
                return ((ResultHandler) this.target).hashCode();
            case 13:
                return ((ResultHandler) this.target).hashCode();
            case 14:
                return ((ResultHandler) this.target).hashCode();
            case 15:
                return ((ResultHandler) this.target).hashCode();
            case 16:
                return ((SwitchingFunction) this.target).hashCode();
            default:
                return ((ResultHandler) this.target).hashCode();
        }
    }

    /**
     * Returns target itself, cast by kind. Each of the three target types must therefore be a
     * Function.
     */
    @Override
    public final Function getKClass() {
        switch (this.kind) {
            case 0:
                return (ResultHandler) this.target;
            case 1:
                return (ResultHandler) this.target;
            case 2:
                return (ResultHandler) this.target;
            case 3:
                return (ResultHandler) this.target;
            case 4:
                return (ResultHandler) this.target;
            case 5:
                return (ResultHandler) this.target;
            case 6:
                return (ResultHandler) this.target;
            case 7:
                return (ResultHandler) this.target;
            case 8:
                // Kind 8 hands out an EventHandler; another wrapper's equals compares its own
                // target against this value.
                return (EventHandler) this.target;
            case 9:
                return (ResultHandler) this.target;
            case 10:
                return (ResultHandler) this.target;
            case 11:
                return (ResultHandler) this.target;
            case 12:
                return (ResultHandler) this.target;
            case 13:
                return (ResultHandler) this.target;
            case 14:
                return (ResultHandler) this.target;
            case 15:
                return (ResultHandler) this.target;
            case 16:
                return (SwitchingFunction) this.target;
            default:
                return (ResultHandler) this.target;
        }
    }

    /**
     * Forwards each value unchanged to target.invoke, and the function's return value is dropped.
     */
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 1:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 2:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 3:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 4:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 5:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 6:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 7:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 8:
                ((EventHandler) this.target).invoke(value);
                return;
            case 9:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 10:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 11:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 12:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 13:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 14:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 15:
                ((ResultHandler) this.target).invoke(value);
                return;
            case 16:
                ((SwitchingFunction) this.target).invoke(value);
                return;
            default:
                ((ResultHandler) this.target).invoke(value);
                return;
        }
    }
}
