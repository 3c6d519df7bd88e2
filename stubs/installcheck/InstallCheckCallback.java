// Stand-in for a type of the in-room game SDK (tech.renlefen), named by the app's callback class as installcheck.InstallCheckCallback: told whether a game package is already installed.
package installcheck;

public interface InstallCheckCallback {
    void onCheckResult(String taskId, boolean isInstalled, boolean isCancel);
}
