package listeners;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.devtools.ConsentDialogCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Success listener of a consent update: shows the consent form when one is required, then hands
 * the result to ConsentDialogCallback. Kind 4 serves the TV screen (owner DeveloperToolsFragment),
 * any other kind MainActivity (owner the activity itself).
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Object owner;
    public final ConsentInformation consentInformation;
    public final Activity activity;

    public ConsentUpdateListener(int kind, Object owner, ConsentInformation consentInformation) {
        this(owner instanceof Activity ? (Activity) owner : null, consentInformation, owner, kind);
    }

    public ConsentUpdateListener(Activity activity, ConsentInformation consentInformation, Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.consentInformation = consentInformation;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Activity activity = this.activity;
        if (activity == null && owner instanceof Fragment) {
            activity = ((Fragment) owner).getActivity();
        }
        // The form needs an activity; without one there is nothing to show it in.
        if (activity == null) {
            return;
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                new ConsentDialogCallback(consentInformation, owner, kind == 4 ? 0 : 1));
    }
}
