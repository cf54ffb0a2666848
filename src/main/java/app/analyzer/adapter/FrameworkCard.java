/*
 * Immutable row for one detected framework: its display name, description, drawable resource id,
 * app count, integer share and an optional average confidence. equals, hashCode and toString all
 * cover the same six fields, so two cards built from identical data compare equal and hash alike.
 */
package app.analyzer.adapter;

import reflection.Intrinsics;

public final class FrameworkCard extends FrameworkItem {
    public final int appCount;
    public final int iconResource;
    public final String description;
    /**
     * May be null. The adapter hides the confidence label for null, just as it does for values of
     * 80 and above.
     */
    public final Integer averageConfidence;
    public final String frameworkName;
    public final int percentage;

    public FrameworkCard(String frameworkName, String description, int iconResource, int appCount, int percentage, Integer averageConfidence) {
        super();

        this.frameworkName = frameworkName;
        this.description = description;
        this.iconResource = iconResource;
        this.appCount = appCount;
        this.percentage = percentage;
        this.averageConfidence = averageConfidence;
    }

    /**
     * Identity short-circuits to true. Otherwise every field must match: the two strings and the
     * boxed confidence are compared through Intrinsics.areEqual and the ints with ==.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FrameworkCard) {
                FrameworkCard frameworkCard = (FrameworkCard) obj;

                if (Intrinsics.areEqual(this.frameworkName, frameworkCard.frameworkName)
                    && Intrinsics.areEqual(this.description, frameworkCard.description)
                    && (this.iconResource == frameworkCard.iconResource)
                    && (this.appCount == frameworkCard.appCount)
                    && (this.percentage == frameworkCard.percentage)
                    && Intrinsics.areEqual(this.averageConfidence, frameworkCard.averageConfidence)
                ) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in field order, with a null confidence contributing 0.
        // frameworkName and description are dereferenced directly, so a card built with either one
        // null throws NullPointerException here.
        return (
            (
                (
                    (
                        (
                            this.frameworkName.hashCode() * 31 + this.description.hashCode()
                        ) * 31 + this.iconResource
                    ) * 31 + this.appCount
                ) * 31 + this.percentage
            )
                * 31
        ) + (
                (this.averageConfidence == null) ? 0 : this.averageConfidence.hashCode()
        );
    }

    @Override
    public final String toString() {
        // Renders as FrameworkCard(frameworkName=…, description=…, …, averageConfidence=…) and
        // prints null for a missing confidence.
        StringBuilder builder = new StringBuilder("FrameworkCard(frameworkName=");

        builder.append(this.frameworkName);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", iconResource=");
        builder.append(this.iconResource);
        builder.append(", appCount=");
        builder.append(this.appCount);
        builder.append(", percentage=");
        builder.append(this.percentage);
        builder.append(", averageConfidence=");
        builder.append(this.averageConfidence);
        builder.append(")");

        return builder.toString();
    }
}
