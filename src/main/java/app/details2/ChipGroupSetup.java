package app.details2;

import reflection.Intrinsics;

import bd.w_2;

import core.q_2;

import com.google.android.gms.internal.ads.us0;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.material.chip.ChipGroup;
import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;

import gc.c_2;

import ic.i_2;

import qc.p_2;

/**
 * Coroutine body that adds one category chip with its count to the activity's chip group. Kind 0
 * to 3 picks activities, services, receivers or providers, and any other kind picks permissions.
 */
public final class ChipGroupSetup extends i_2 implements p_2 {
    // Selects which component category the chip is added for
    public final int kind;
    public final AppDetailsActivity activity;
    public final int count;

    public ChipGroupSetup(AppDetailsActivity activity, int count, c_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.activity = activity;
        this.count = count;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        switch (this.kind) {
            case 0:
                w_2 coroutineScope = (w_2) scope;
                c_2 c = (c_2) completion;
                ChipGroupSetup instance = (ChipGroupSetup) i(c, coroutineScope);
                q_2 unit = q_2.a;
                instance.m(unit);
                return unit;
            case 1:
                w_2 coroutineScope1 = (w_2) scope;
                c_2 c1 = (c_2) completion;
                ChipGroupSetup instance1 = (ChipGroupSetup) i(c1, coroutineScope1);
                q_2 unit1 = q_2.a;
                instance1.m(unit1);
                return unit1;
            case 2:
                w_2 coroutineScope2 = (w_2) scope;
                c_2 c2 = (c_2) completion;
                ChipGroupSetup instance2 = (ChipGroupSetup) i(c2, coroutineScope2);
                q_2 unit2 = q_2.a;
                instance2.m(unit2);
                return unit2;
            case 3:
                w_2 coroutineScope3 = (w_2) scope;
                c_2 c3 = (c_2) completion;
                ChipGroupSetup instance3 = (ChipGroupSetup) i(c3, coroutineScope3);
                q_2 unit3 = q_2.a;
                instance3.m(unit3);
                return unit3;
            default:
                w_2 coroutineScope4 = (w_2) scope;
                c_2 c4 = (c_2) completion;
                ChipGroupSetup instance4 = (ChipGroupSetup) i(c4, coroutineScope4);
                q_2 unit4 = q_2.a;
                instance4.m(unit4);
                return unit4;
        }
    }

    @Override
    public final c_2 i(c_2 completion, Object scope) {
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
                return new ChipGroupSetup(this.activity, count4, completion, 4);
        }
    }

    @Override
    public final Object m(Object result) {
        switch (this.kind) {
            case 0:
                y3_2.I(result);
                AppDetailsActivity activity = this.activity;
                ChipGroup group = activity.chipGroup;
                // chipGroup can still be null if this runs before it is assigned. The branch never
                // returns normally: Intrinsics.throwUninitialized gets the field name, and throw null follows it.
                if (group == null) {
                    Intrinsics.throwUninitialized("chipGroup");
                    throw null;
                }
                // The chip's action gets the same kind as this instance, so tapping the chip shows
                // the matching category's message.
                activity.addChip(group, us0.h("Activities (", ")", this.count), false, new ComingSoonAction(activity, 0));
                return q_2.a;
            case 1:
                y3_2.I(result);
                AppDetailsActivity activity1 = this.activity;
                ChipGroup group1 = activity1.chipGroup;
                if (group1 == null) {
                    Intrinsics.throwUninitialized("chipGroup");
                    throw null;
                }
                activity1.addChip(group1, us0.h("Services (", ")", this.count), false, new ComingSoonAction(activity1, 1));
                return q_2.a;
            case 2:
                y3_2.I(result);
                AppDetailsActivity activity2 = this.activity;
                ChipGroup group2 = activity2.chipGroup;
                if (group2 == null) {
                    Intrinsics.throwUninitialized("chipGroup");
                    throw null;
                }
                activity2.addChip(group2, us0.h("Receivers (", ")", this.count), false, new ComingSoonAction(activity2, 2));
                return q_2.a;
            case 3:
                y3_2.I(result);
                AppDetailsActivity activity3 = this.activity;
                ChipGroup group3 = activity3.chipGroup;
                if (group3 == null) {
                    Intrinsics.throwUninitialized("chipGroup");
                    throw null;
                }
                activity3.addChip(group3, us0.h("Providers (", ")", this.count), false, new ComingSoonAction(activity3, 3));
                return q_2.a;
            default:
                y3_2.I(result);
                AppDetailsActivity activity4 = this.activity;
                ChipGroup group4 = activity4.chipGroup;
                if (group4 == null) {
                    Intrinsics.throwUninitialized("chipGroup");
                    throw null;
                }
                // Kind 4 is passed on so the action reaches its default permissions branch.
                activity4.addChip(group4, us0.h("Permissions (", ")", this.count), false, new ComingSoonAction(activity4, 4));
                return q_2.a;
        }
    }
}
