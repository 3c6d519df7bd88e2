// Stand-in for APMInsight crash monitoring (com.apm.lite): no crash reporting runs here; crash kinds.
package com.apm.lite;

public enum CrashType {
    JAVA("java"), NATIVE("native"), ANR("anr"), LAUNCH("launch");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
