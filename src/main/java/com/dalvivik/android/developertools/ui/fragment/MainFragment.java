/*
 * Inflates fragment_main for the main screen and flags the fragment as having an options menu.
 */
package com.dalvivik.android.developertools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalvivik.android.developertools.R;

public class MainFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_main, container, false);

		setHasOptionsMenu(true);

		return view;
	}
}
