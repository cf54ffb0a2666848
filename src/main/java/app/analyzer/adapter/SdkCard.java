/*
 * A list item wrapping one SdkInfo, with equality and hash delegated to it. A click on its card
 * (action 4) passes that SdkInfo, not the card, to the adapter's onItemClick.
 */
package app.analyzer.adapter;

import app.filter.SdkInfo;

public final class SdkCard extends ExplorerItem {
    public final SdkInfo sdkInfo;

    public SdkCard(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SdkCard) && this.sdkInfo.equals(((SdkCard) obj).sdkInfo);
        }
        return true;
    }

    public final int hashCode() {
        return this.sdkInfo.hashCode();
    }

    public final String toString() {
        return "SdkCard(sdkInfo=" + this.sdkInfo + ")";
    }
}
