/*
 * Receives the outcome of a permission request, either denied or granted.
 */
package eldatia;

public interface PermissionCallback {
    void onDenied();

    void onGranted();
}
