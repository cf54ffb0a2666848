/*
 * TV entry activity that hosts a DeveloperToolsFragment in its main_browse_fragment container.
 */
package com.dalvivik.android.developertools.feature.leanback;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvivik.android.developertools.R;

import app.devtools.DeveloperToolsFragment;

public final class MainTvActivity extends FragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main_tv);
        // On recreation the fragment manager restores the fragment, so a new one is added only on
        // first creation.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.main_browse_fragment, new DeveloperToolsFragment());
            // commitNow attaches the fragment before onCreate returns instead of queuing the
            // transaction.
            transaction.commitNow();
        }
    }
}
