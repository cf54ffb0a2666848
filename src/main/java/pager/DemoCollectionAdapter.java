package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pages of MainActivity's ViewPager2: page i shows a new instance of fragmentClasses[i], which
 * must be a Fragment with a no-argument constructor.
 */
public final class DemoCollectionAdapter extends FragmentStateAdapter {
    public final Class<?>[] fragmentClasses;

    public DemoCollectionAdapter(@NonNull FragmentActivity activity, @NonNull Class<?>[] fragmentClasses) {
        super(activity);
        this.fragmentClasses = fragmentClasses;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        try {
            return (Fragment) fragmentClasses[position].getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create the fragment of page " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        return fragmentClasses.length;
    }
}
