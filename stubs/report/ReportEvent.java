// Stand-in for a type of the in-room game SDK (tech.renlefen), named by the app's callback class as report.ReportEvent: one SDK report event with its parameters. Nothing is reported in this build.
package report;

import java.util.HashMap;
import java.util.Map;

public class ReportEvent {
    public final String name;
    public final Map<String, Object> params = new HashMap<>();
    public String gameId;

    public ReportEvent(String name) {
        this.name = name;
    }
}
