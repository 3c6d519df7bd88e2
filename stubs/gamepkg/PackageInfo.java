// Stand-in for a type of the in-room game SDK (tech.renlefen, not served by any registry), named by the app's copy of the SDK's package downloader (app/download) as
// gamepkg.PackageInfo: a game package being downloaded; only the type.
package gamepkg;

public class PackageInfo {
}
