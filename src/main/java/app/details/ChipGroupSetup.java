/*
 * Adds one labelled category chip to an AppDetailsActivity's chip group as a coroutine body.
 * invoke makes a fresh copy through create, bound to the given continuation, and then runs that
 * copy's invokeSuspend at once with Unit. invokeSuspend checks the incoming result, reads the
 * activity's chipGroup, and builds the label with Texts.wrapNumber from the category prefix, the
 * count and a closing parenthesis. It then passes that label to addChip along with a
 * ComingSoonAction whose kind matches the chip's category.
 */
package app.details;

import reflection.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import text.Texts;
import com.google.android.material.chip.ChipGroup;
import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that adds one category chip with its count to the activity's chip group. Kind 0
 * to 3 picks activities, services, receivers or providers, and any other kind picks permissions.
 */
public final class ChipGroupSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which component category the chip is added for
    public final int kind;
    /**
     * Supplies the chip group that is read and the addChip call that is made, and is handed on to
     * the chip's click action.
     */
    public final AppDetailsActivity activity;
    /**
     * Number placed inside the label's parentheses; it is not checked, so zero or a negative value
     * goes into the label as given.
     */
    public final int count;

    /**
     * Arity 2 matches the two arguments, scope and completion, that invoke takes through
     * Function2.
     */
    public ChipGroupSetup(AppDetailsActivity activity, int count, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.activity = activity;
        this.count = count;
    }

    /**
     * Every branch does the same thing. The scope must be a CoroutineScope and the completion a
     * Continuation, or the casts throw ClassCastException before any chip is added.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Continuation c = (Continuation) completion;
                ChipGroupSetup instance = (ChipGroupSetup) create(coroutineScope, c);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend either returns Unit in every branch or throws, so dropping its
                // return value loses nothing, and Unit is returned to the caller.
                instance.invokeSuspend(unit);
                return unit;
            case 1:
                CoroutineScope coroutineScope1 = (CoroutineScope) scope;
                Continuation c1 = (Continuation) completion;
                ChipGroupSetup instance1 = (ChipGroupSetup) create(coroutineScope1, c1);
                Unit unit1 = Unit.INSTANCE;
                instance1.invokeSuspend(unit1);
                return unit1;
            case 2:
                CoroutineScope coroutineScope2 = (CoroutineScope) scope;
                Continuation c2 = (Continuation) completion;
                ChipGroupSetup instance2 = (ChipGroupSetup) create(coroutineScope2, c2);
                Unit unit2 = Unit.INSTANCE;
                instance2.invokeSuspend(unit2);
                return unit2;
            case 3:
                CoroutineScope coroutineScope3 = (CoroutineScope) scope;
                Continuation c3 = (Continuation) completion;
                ChipGroupSetup instance3 = (ChipGroupSetup) create(coroutineScope3, c3);
                Unit unit3 = Unit.INSTANCE;
                instance3.invokeSuspend(unit3);
                return unit3;
            default:
                CoroutineScope coroutineScope4 = (CoroutineScope) scope;
                Continuation c4 = (Continuation) completion;
                ChipGroupSetup instance4 = (ChipGroupSetup) create(coroutineScope4, c4);
                Unit unit4 = Unit.INSTANCE;
                instance4.invokeSuspend(unit4);
                return unit4;
        }
    }

    /**
     * The scope argument is ignored, and only activity and count are copied into the new instance
     * together with the new completion.
     */
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        switch (this.kind) {
            case 0:
                int count = this.count;
                return new ChipGroupSetup(this.activity, count, completion, 0);
            case 1:
                int count1 = this.count;
                return new ChipGroupSetup(this.activity, count1, completion, 1);
            case 2:
                int count2 = this.count;
                return new ChipGroupSetup(this.activity, count2, completion, 2);
            case 3:
                int count3 = this.count;
                return new ChipGroupSetup(this.activity, count3, completion, 3);
            default:
                int count4 = this.count;
                // Any kind outside 0 to 3 is normalised to 4 here. For example, kind 7 gives a
                // copy with kind 4, which still reaches the permissions branch of invokeSuspend,
                // so the behaviour stays the same.
                return new ChipGroupSetup(this.activity, count4, completion, 4);
        }
    }

    /**
     * The body holds no suspension points. Each branch adds exactly one chip and returns Unit,
     * unless the result check or the chipGroup check throws first.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // If the result passed in holds a failure, this rethrows its exception, so no chip
                // is added for a failed resumption.
                ResultKt.throwOnFailure(result);
                AppDetailsActivity activity = this.activity;
                // chipGroup is read fresh from the activity on each run rather than being captured
                // when the coroutine is constructed.
                ChipGroup group = activity.chipGroup;
                // chipGroup can still be null if this runs before it is assigned. The branch never
                // returns normally: Intrinsics.throwUninitialized gets the field name, and throw null follows it.
                if (group == null) {
                    Intrinsics.throwUninitialized("chipGroup");
                    throw null;
                }
                // The chip's action gets the same kind as this instance, so tapping the chip shows
                // the matching category's message.
                activity.addChip(group, Texts.wrapNumber("Activities (", ")", this.count), false, new ComingSoonAction(activity, 0));
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                AppDetailsActivity activity1 = this.activity;
                ChipGroup group1 = activity1.chipGroup;
                if (group1 == null) {
                    Intrinsics.throwUninitialized("chipGroup");
                    throw null;
                }
                activity1.addChip(group1, Texts.wrapNumber("Services (", ")", this.count), false, new ComingSoonAction(activity1, 1));
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                AppDetailsActivity activity2 = this.activity;
                ChipGroup group2 = activity2.chipGroup;
                if (group2 == null) {
                    Intrinsics.throwUninitialized("chipGroup");
                    throw null;
                }
                activity2.addChip(group2, Texts.wrapNumber("Receivers (", ")", this.count), false, new ComingSoonAction(activity2, 2));
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(result);
                AppDetailsActivity activity3 = this.activity;
                ChipGroup group3 = activity3.chipGroup;
                if (group3 == null) {
                    Intrinsics.throwUninitialized("chipGroup");
                    throw null;
                }
                activity3.addChip(group3, Texts.wrapNumber("Providers (", ")", this.count), false, new ComingSoonAction(activity3, 3));
                return Unit.INSTANCE;
            // Handles kind 4 and, for instances not built through create, any other value outside
            // 0 to 3, so all of them produce a permissions chip.
            default:
                ResultKt.throwOnFailure(result);
                AppDetailsActivity activity4 = this.activity;
                ChipGroup group4 = activity4.chipGroup;
                if (group4 == null) {
                    Intrinsics.throwUninitialized("chipGroup");
                    throw null;
                }
                // Kind 4 is passed on so the action reaches its default permissions branch.
                activity4.addChip(group4, Texts.wrapNumber("Permissions (", ")", this.count), false, new ComingSoonAction(activity4, 4));
                return Unit.INSTANCE;
        }
    }
}
