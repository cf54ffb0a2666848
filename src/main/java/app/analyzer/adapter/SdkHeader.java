/*
 * Header row for the SDK list, carrying the title and description the adapter writes into the
 * header layout, with value equality over both strings.
 */
package app.analyzer.adapter;

public final class SdkHeader extends ExplorerItem {
    public final String title;
    public final String description;

    public SdkHeader(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SdkHeader) {
                SdkHeader sdkHeader = (SdkHeader) obj;

                // This object's strings are dereferenced here and in hashCode, so title and
                // description must not be null.
                if (this.title.equals(sdkHeader.title) && this.description.equals(sdkHeader.description))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.title.hashCode() * 31) + this.description.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Header(title=…, description=…), the same prefix FrameworkHeader's toString
        // uses.
        StringBuilder builder = new StringBuilder("Header(title=");

        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(")");

        return builder.toString();
    }
}
