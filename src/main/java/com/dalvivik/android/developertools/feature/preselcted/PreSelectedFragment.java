/*
 * Inflates the fragment_pre_selected layout; if inflation throws, it logs a warning and returns a
 * plain ImageView logo instead.
 */
package com.dalvivik.android.developertools.feature.preselcted;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dalvivik.android.developertools.R;

import app.db.AppUtils;

import logging.ErrorLog;

import logging.LogSettings;

public final class PreSelectedFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        try {
            return inflater.inflate(R.layout.fragment_pre_selected, container, false);
        } catch (Exception e) {
            ErrorLog.warn("Failed to inflate fragment_pre_selected layout, creating fallback ImageView", e);
            // The fallback reuses the imageView_logo id, spans the parent's width (-1,
            // MATCH_PARENT) and wraps its height (-2, WRAP_CONTENT).
            ImageView view = new ImageView(getContext());
            view.setId(R.id.imageView_logo);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            view.setContentDescription(getString(R.string.logo));
            try {
                view.setImageResource(R.drawable.collapsable_toolbar_icon);
                return view;
            } catch (Exception ex) {
                AppUtils logger = LogSettings.logger;
                Object[] args = new Object[0];
                logger.getClass();
                AppUtils.logError(args);
                return view;
            }
        }
    }
}
