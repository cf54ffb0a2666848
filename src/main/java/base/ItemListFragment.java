package base;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Base of the tool screens that show their data as a list of rows: each screen keeps its rows in
 * a ModelAdapter and hands them out through getItems().
 */
public abstract class ItemListFragment extends Fragment {
    /**
     * The rows the screen shows now; an empty list before the screen's view exists.
     */
    public abstract List getItems();
}
