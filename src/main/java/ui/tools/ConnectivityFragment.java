/*
 * Shows the connectivity screen by inflating its layout; the fragment has no other state or
 * behaviour.
 */
package ui.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvivik.android.developertools.R;

public final class ConnectivityFragment extends Fragment {
   @Nullable
   @Override
   public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself, while passing the container still lets the layout parameters resolve.
      View view = inflater.inflate(R.layout.fragment_connectivity, container, false);
      this.requireActivity();
      return view;
   }
}
