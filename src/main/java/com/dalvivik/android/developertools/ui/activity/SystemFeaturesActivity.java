/*
 * Hosts the system features screen by inflating its layout and replacing whatever fills the
 * scrollView container with a new SystemFeaturesFragment.
 */
package com.dalvivik.android.developertools.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvivik.android.developertools.R;

import com.dalvivik.android.developertools.feature.systemfeatures.SystemFeaturesFragment;

public class SystemFeaturesActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// commit() runs asynchronously, so the fragment attaches into this layout's container
		// after onCreate returns.
		setContentView(R.layout.activity_system_features);

		// Place the fragment in the scroll view container
		getSupportFragmentManager().beginTransaction().replace(R.id.scrollView, new SystemFeaturesFragment()).commit();
	}
}
