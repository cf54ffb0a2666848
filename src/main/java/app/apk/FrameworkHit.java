/*
 * Holds one framework detection result: the framework found, a confidence score and the evidence
 * text. scanDex creates these with confidence 80 and a "Code package: " message.
 */
package app.apk;


public final class FrameworkHit {
    public final Framework framework;
    public final int confidence;
    public final String evidence;
        public FrameworkHit(final Framework framework, final int confidence, final String evidence) {
        this.framework = framework;
        this.confidence = confidence;
        this.evidence = evidence;
    }

    public boolean equals(final Object n) {
        if (this == n) return true;
        if ((n instanceof FrameworkHit) == false) return false;
        var frameworkHit = (FrameworkHit) n;
        // The framework is compared by reference, not with equals.
        if (this.framework != frameworkHit.framework) return false;
        if (this.confidence != frameworkHit.confidence) return false;
        // equals and hashCode call methods on evidence, so a null evidence makes them throw.
        if (!this.evidence.equals(frameworkHit.evidence)) return false;
        return true;
    }

    public int hashCode() {
        int result = this.framework.hashCode();
        result = 31 * result + this.confidence;
        result = 31 * result + this.evidence.hashCode();
        return result;
    }

    public String toString() {
        return "FrameworkHit(framework=" + this.framework + ", confidence=" + this.confidence + ", evidence=" + this.evidence + ')';
    }
}
