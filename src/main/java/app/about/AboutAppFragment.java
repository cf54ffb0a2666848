package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.e0_2;
import androidx.lifecycle.u0_2;

import app.store.AppLauncher;

import async.Delay;

import com.dalvivik.android.developertools.R;

public final class AboutAppFragment extends e0_2 {

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_about_app, container, false);
        view.getClass();
        View versionView = view.findViewById(R.id.textView_version);
        versionView.getClass();
        TextView textView1 = (TextView) versionView;
        // The version name fills the version_x format string.
        Object[] formatArgs = new Object[]{AppLauncher.getVersionName(e())};
        textView1.setText(s().getString(R.string.version_x, formatArgs));
        // The loader receives the inflated view, and the version text is already set before it
        // starts.
        Delay.launch(u0_2.f(this), null, null, new BatteryInfoLoader(this, view, null, 0), 3);
        return view;
    }
}
