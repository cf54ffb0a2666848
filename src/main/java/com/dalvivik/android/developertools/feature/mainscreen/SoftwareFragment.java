/*
 * Fragment that inflates the fragment_software layout as its view.
 */
package com.dalvivik.android.developertools.feature.mainscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalvivik.android.developertools.R;

public final class SoftwareFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_software, container, false);
        // Throws if the fragment is not attached to an activity.
        requireActivity();
        return view;
    }
}
