// Stand-in for APMInsight crash monitoring (com.apm.lite): no crash reporting runs here; a crash monitor instance.
package com.apm.lite;

public class MonitorCrash {
}
