/*
 * Holds the suspension state for AppScanner.getCertificates. It keeps the item list and package
 * info across suspension points, the resume position in label, and the value delivered on
 * resumption in result.
 */
package app.packages;

import android.content.pm.PackageInfo;

import coroutines.BaseContinuation;

import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class CertificateListContinuation extends BaseContinuation {
    public List items;
    public Object result;
    public int label;
    public PackageInfo packageInfo;
    public final AppScanner scanner;

    public CertificateListContinuation(AppScanner appScanner, BaseContinuation completion) {
        super(completion);
        this.scanner = appScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws NoSuchAlgorithmException {
        this.result = obj;
        // Flag the state machine as resumed before re-entering it
        this.label |= Integer.MIN_VALUE;
        // Re-enters getCertificates with null as the first argument and this object as the
        // continuation, so the call resumes from the saved state.
        return this.scanner.getCertificates(null, this);
    }
}
