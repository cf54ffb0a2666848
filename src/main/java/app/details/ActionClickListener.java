/*
 * Handles a click for one of two export choices on an ExtractMethodSheet. Action 0 passes
 * SHARE_TO_APPS to the sheet's helper, and any other value passes EXTRACT_TO_FOLDER. The sheet is
 * then dismissed.
 */
package app.details;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final ExtractMethodSheet sheet;

    public ActionClickListener(ExtractMethodSheet extractMethodSheet, int action) {
        this.action = action;
        this.sheet = extractMethodSheet;
    }

    @Override
    public final void onClick(View view) {
        // The action is fixed when the listener is constructed, so each listener always sends the
        // same choice; 1 or any other non-zero value takes the extract branch.
        switch (this.action) {
            case 0:
                ExtractMethodSheet shareSheet = this.sheet;
                TaggedWrapper shareHandler = shareSheet.helper;
                // helper may be null. In that case the choice is dropped, but dismiss() still runs
                // on the sheet.
                if (shareHandler != null) {
                    shareHandler.handleSelection(ExportOption.SHARE_TO_APPS);
                }
                shareSheet.dismiss();
                return;
            default:
                ExtractMethodSheet extractSheet = this.sheet;
                TaggedWrapper extractHandler = extractSheet.helper;
                if (extractHandler != null) {
                    extractHandler.handleSelection(ExportOption.EXTRACT_TO_FOLDER);
                }
                extractSheet.dismiss();
                return;
        }
    }
}
