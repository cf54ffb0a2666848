package cpu;

/**
 * One processor block of /proc/cpuinfo, collected field by field while the file is read: the
 * processor number, its BogoMIPS, the feature flags and the ARM identification fields (implementer,
 * architecture, variant, part and revision).
 */
public final class CpuCoreInfo {
    public final int processor;
    public final double bogoMips;
    public final String features;
    public final int implementer;
    public final String architecture;
    public final int variant;
    public final int part;
    public final int revision;

    public CpuCoreInfo(int processor, double bogoMips, String features, int implementer, String architecture, int variant, int part, int revision) {
        this.processor = processor;
        this.bogoMips = bogoMips;
        this.features = features;
        this.implementer = implementer;
        this.architecture = architecture;
        this.variant = variant;
        this.part = part;
        this.revision = revision;
    }

    @Override
    public String toString() {
        return "CpuCoreInfo(processor=" + processor + ", bogoMips=" + bogoMips + ", features=" + features
                + ", implementer=" + implementer + ", architecture=" + architecture + ", variant=" + variant
                + ", part=" + part + ", revision=" + revision + ')';
    }
}
