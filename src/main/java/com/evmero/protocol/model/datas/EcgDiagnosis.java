package com.evmero.protocol.model.datas;

/** The watch's reading of an ECG record: one finding code per condition it checks, 0 for none. */
public class EcgDiagnosis {
    private final int[] findings;

    public EcgDiagnosis(int[] findings) {
        this.findings = findings;
    }

    /** True when the watch found nothing unusual. */
    public boolean isNormal() {
        for (int finding : findings) {
            if (finding != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "EcgDiagnosis{findings=" + java.util.Arrays.toString(findings) + '}';
    }
}
