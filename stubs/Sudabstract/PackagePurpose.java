// Stand-in for a type of the in-room game SDK (tech.renlefen), named by the app's callback class as Sudabstract.PackagePurpose: the purpose of a game package download.
package Sudabstract;

public enum PackagePurpose {
    PreloadPackageGamePackage
}
