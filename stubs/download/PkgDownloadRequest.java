// Stand-in for a type of the in-room game SDK (tech.renlefen), named by the app's callback class as download.PkgDownloadRequest: one game package to fetch.
package download;

import Sudabstract.Sudfor;

public class PkgDownloadRequest {
    public int engine;
    public Sudfor type;
    public long mgId;
    public String url;
    public String version;
    public String hash;
}
