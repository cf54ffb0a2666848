/*
 * Builds the about screen: inflates its layout, fills the version label with the app's version
 * name through a formatted string resource, then starts a BatteryInfoLoader coroutine that
 * receives this fragment and the new view.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.store.AppLauncher;

import com.dalvivik.android.developertools.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AboutAppFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Each getClass() call here serves only as a null check, failing early with a
        // NullPointerException.
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_about_app, container, false);
        view.getClass();
        View versionView = view.findViewById(R.id.textView_version);
        versionView.getClass();
        TextView textView1 = (TextView) versionView;
        Object[] formatArgs = new Object[]{AppLauncher.getVersionName(getActivity())};
        textView1.setText(getResources().getString(R.string.version_x, formatArgs));
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment's lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BatteryInfoLoader(this, view, null, 0));
        return view;
    }
}
