/*
 * Checks FileActivity's single monospace row for a readable file, a missing file and an intent
 * without a file name. open() builds the intent, adding the name extra only when one is given, and
 * checks that the title equals that name. It then waits for a non-empty list and asserts exactly
 * one item. Through textView(), it compares the item's text with the first TextView found in row
 * 0's view and checks its typeface.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivik.android.developertools.feature.file.FileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.adapter.AdapterItem;
import app.webview.TextItem;

/** FileActivity shows the named file's text in one monospace row. */
@RunWith(RobolectricTestRunner.class)
public class FileViewerTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so files from
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static List<AdapterItem> open(String fileName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileActivity.class);
        // A null name leaves the intent without the extra, which is the case the second test
        // needs.
        if (fileName != null) {
            intent.putExtra("extra_file_name", fileName);
        }
        FragmentActivity screen = ToolScreen.open(intent);
        // The title is checked only when a name was given, since nothing then says what it should
        // be.
        if (fileName != null) {
            assertEquals(fileName, screen.getTitle().toString());
        }
        RecyclerView list = ToolScreen.list(screen);
        // Waits until the adapter holds at least one item, because the file is read after the
        // screen opens.
        List<AdapterItem> rows = ToolScreen.rows(list, items -> !items.isEmpty());
        assertEquals(1, rows.size());
        // The view holder exists only once row 0 has been laid out; if it has not, this
        // dereference throws.
        TextView shown = textView(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(((TextItem) rows.get(0)).text, shown.getText().toString());
        // The rendered view itself must use the shared Typeface.MONOSPACE instance, not just the
        // item data.
        assertEquals(Typeface.MONOSPACE, shown.getTypeface());
        return rows;
    }

    /**
     * Depth-first search that returns the first TextView in child order, or null when the tree has
     * none; a view that is not a ViewGroup ends the loop at once.
     */
    private static TextView textView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void fileActivityShowsTheFilesTextInOneMonospaceRow() throws Exception {
        File file = folder.newFile("build.prop");
        Files.writeString(file.toPath(), "ro.product.model=Rocket 9\nro.build.id=AP1\n");
        // The row holds the file's text exactly, including the trailing newline.
        assertEquals("ro.product.model=Rocket 9\nro.build.id=AP1\n", ((TextItem) open(file.getPath()).get(0)).text);
    }

    @Test
    public void aFileThatCantBeReadOrNoFileNameShowWhyInTheRow() throws Exception {
        String missing = new File(folder.getRoot(), "missing.txt").getPath();
        // The expected text is the prefix, then the path, then the system's reason in parentheses,
        // so it depends on the host's wording.
        assertEquals("Failed to read file: " + missing + " (No such file or directory)",
                ((TextItem) open(missing).get(0)).text);
        // Without a file name the message has no path part.
        assertEquals("Failed to read file.", ((TextItem) open(null).get(0)).text);
    }
}
