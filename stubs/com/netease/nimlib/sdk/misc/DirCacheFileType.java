// Stand-in for the NetEase IM SDK (NIM): SDK cache folders.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    AUDIO, THUMB, IMAGE, VIDEO, OTHER, LOG
}
