// Stand-in for the in-room game SDK (tech.renlefen): a game's package info.
package tech.renlefen.gip.core;

public class GameInfo {
    public long mgId;
    public int engine;
    public String eUrl;
    public String version;
    public String hash;
}
