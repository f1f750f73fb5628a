/*
 * Unchecked exception that wraps a crash report and takes its cause and message from that report
 * instead of from the superclass fields.
 */
package app.ui;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport crashReport) {
        this.report = crashReport;
    }

    public CrashReport getReport() {
        return this.report;
    }

    @Override
    public Throwable getCause() {
        return this.report.getCause();
    }

    @Override
    public String getMessage() {
        return this.report.getDescription();
    }
}
