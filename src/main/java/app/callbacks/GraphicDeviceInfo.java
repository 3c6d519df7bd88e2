/*
 * Immutable value holding a graphics device's GL and EGL version and extension strings, served
 * through GlUtils.DeviceInfo's getters, with value equality against any DeviceInfo.
 */
package app.callbacks;

public final class GraphicDeviceInfo extends GlUtils.DeviceInfo {
    public final String glVersion;
    public final String eglVersion;
    public final String glExtensions;
    public final String eglExtensions;

    /**
     * Arguments are stored as given; equals and hashCode call methods on all four fields, so a
     * null argument makes them throw NullPointerException.
     */
    public GraphicDeviceInfo(String glVersion, String eglVersion, String glExtensions, String eglExtensions) {
        this.glVersion = glVersion;
        this.eglVersion = eglVersion;
        this.glExtensions = glExtensions;
        this.eglExtensions = eglExtensions;
    }

    @Override
    public final String getGlVersion() {
        return this.glVersion;
    }

    @Override
    public final String getGlExtensions() {
        return this.glExtensions;
    }

    @Override
    public final String getEglVersion() {
        return this.eglVersion;
    }

    @Override
    public final String getEglExtensions() {
        return this.eglExtensions;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality accepts any DeviceInfo implementation, not only this class, and compares the
        // four strings through the other object's getters.
        return obj == this ||
                obj instanceof GlUtils.DeviceInfo &&
                        this.glVersion.equals(((GlUtils.DeviceInfo) obj).getGlVersion()) &&
                        this.eglVersion.equals(
                                ((GlUtils.DeviceInfo) obj).getEglVersion()) &&
                        this.glExtensions.equals(
                                ((GlUtils.DeviceInfo) obj).getGlExtensions()) &&
                        this.eglExtensions.equals(
                                ((GlUtils.DeviceInfo) obj).getEglExtensions());
    }

    @Override
    public final int hashCode() {
        // Seeds with glVersion's hash XOR 1000003, then for each later field multiplies by 1000003
        // and XORs in that field's hash, in the order eglVersion, glExtensions, eglExtensions;
        // equal objects of this class therefore hash alike.
        return (((((this.glVersion.hashCode() ^ 1000003) * 1000003) ^ this.eglVersion.hashCode()) * 1000003) ^ this.glExtensions.hashCode()) * 1000003 ^ this.eglExtensions.hashCode();
    }

    @Override
    public final String toString() {
        return "GraphicDeviceInfo{glVersion=" + this.glVersion + ", eglVersion=" + this.eglVersion + ", glExtensions=" + this.glExtensions + ", eglExtensions=" + this.eglExtensions + "}";
    }

    /**
     * Builder exposes the four strings as mutable public fields with no validation.
     */
    public static final class Builder extends GlUtils.DeviceInfo.Builder {
        public String eglExtensions;
        public String glExtensions;
        public String eglVersion;
        public String glVersion;
    }
}
