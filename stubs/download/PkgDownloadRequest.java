// Stand-in for a type of the in-room game SDK (tech.renlefen), named by the app's callback class as download.PkgDownloadRequest: one game package to fetch.
package download;

import Sudabstract.PackagePurpose;

public class PkgDownloadRequest {
    public int engine;
    public PackagePurpose type;
    public long mgId;
    public String url;
    public String version;
    public String hash;
}
