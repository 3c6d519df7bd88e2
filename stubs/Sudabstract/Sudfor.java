// Stand-in for a type of the in-room game SDK (tech.renlefen), named by the app's callback class as Sudabstract.Sudfor: the purpose of a game package download.
package Sudabstract;

public enum Sudfor {
    PreloadPackageGamePackage
}
