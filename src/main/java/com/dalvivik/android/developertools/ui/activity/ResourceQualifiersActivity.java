package com.dalvivik.android.developertools.ui.activity;

import android.os.Bundle;

import com.dalvivik.android.developertools.R;

import d1.ResourceQualifiersFragment;

public class ResourceQualifiersActivity extends b.b_2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first because it holds the scrollView container the fragment goes
		// into.
		setContentView(R.layout.activity_resource_qualifiers);

		// Place the fragment in the scroll view container
		o().i().m(R.id.scrollView, new ResourceQualifiersFragment()).f();
	}
}
