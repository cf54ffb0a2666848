/*
 * Hosts the resource qualifiers screen: the activity inflates its own layout, then swaps a new
 * ResourceQualifiersFragment into the scrollView container.
 */
package com.dalvivik.android.developertools.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvivik.android.developertools.R;

import resourcequalifiers.ResourceQualifiersFragment;

public class ResourceQualifiersActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before the transaction so the scrollView container exists.
		setContentView(R.layout.activity_resource_qualifiers);

		// Place the fragment in the scroll view container
		getSupportFragmentManager().beginTransaction().replace(R.id.scrollView, new ResourceQualifiersFragment()).commit();
	}
}
