// Stand-in for CameraX's abjlthth_2 (androidx.camera.core, not served by any registry): a state snapshot handed to a consumer; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core;

public final class abjlthth_2 {
    public final Object state;

    public abjlthth_2(Object state) {
        this.state = state;
    }
}
