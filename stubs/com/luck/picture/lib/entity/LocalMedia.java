// Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia (not served by a registry):
// one picked or captured media item, with the fields the app reads and writes, kept across
// saved state as a Parcelable.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one media item in public fields and three private flags, with aliases that share state:
 * getResolvedPath, setResolvedPath, getResolved and setResolved read and write the same
 * compressPath and compressed as getCompressedPath and isCompressed, and getUrl returns path. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them, with flags as
 * ints 1 or 0, so a new field must go at the same position in both.
 */
public class LocalMedia implements Parcelable {
    public long id;
    public String path;
    public String realPath;
    public String originalPath;
    public String compressPath;
    public String cropPath;
    public String fileName;
    public String parentFolderName;
    public String mimeType;
    public String sourceUri;
    public long size;
    public long dateAddedTime;
    public long bucketId;
    public long duration;
    public int width;
    public int height;
    public int cropWidth;
    public int cropHeight;
    public int cropOffsetX;
    public int cropOffsetY;
    public float cropAspectRatio;
    private boolean cropped;
    private boolean compressed;
    private boolean original;

    public LocalMedia() {
    }

    public boolean isCropped() { return cropped; }
    public void setCropped(boolean cropped) { this.cropped = cropped; }
    public boolean isCompressed() { return compressed; }
    public void setCompressed(boolean compressed) { this.compressed = compressed; }
    public boolean isOriginal() { return original; }
    public void setOriginal(boolean original) { this.original = original; }

    /** The app reads the crop output under this name too. */
    public String getCroppedPath() { return cropPath; }
    /** The app reads the compress output under this name too. */
    public String getCompressedPath() { return compressPath; }
    /** The app writes the compress output under this name too. */
    public String getResolvedPath() { return compressPath; }
    public void setResolvedPath(String resolvedPath) { this.compressPath = resolvedPath; }
    public boolean getResolved() { return compressed; }
    public void setResolved(boolean resolved) { this.compressed = resolved; }
    public int getImageWidth() { return width; }
    public int getImageHeight() { return height; }
    /** Where the item can be shown from: the picked file's path. */
    public String getUrl() { return path; }

    protected LocalMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        realPath = in.readString();
        originalPath = in.readString();
        compressPath = in.readString();
        cropPath = in.readString();
        fileName = in.readString();
        parentFolderName = in.readString();
        mimeType = in.readString();
        sourceUri = in.readString();
        size = in.readLong();
        dateAddedTime = in.readLong();
        bucketId = in.readLong();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        cropWidth = in.readInt();
        cropHeight = in.readInt();
        cropOffsetX = in.readInt();
        cropOffsetY = in.readInt();
        cropAspectRatio = in.readFloat();
        cropped = in.readInt() != 0;
        compressed = in.readInt() != 0;
        original = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(originalPath);
        dest.writeString(compressPath);
        dest.writeString(cropPath);
        dest.writeString(fileName);
        dest.writeString(parentFolderName);
        dest.writeString(mimeType);
        dest.writeString(sourceUri);
        dest.writeLong(size);
        dest.writeLong(dateAddedTime);
        dest.writeLong(bucketId);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(cropWidth);
        dest.writeInt(cropHeight);
        dest.writeInt(cropOffsetX);
        dest.writeInt(cropOffsetY);
        dest.writeFloat(cropAspectRatio);
        dest.writeInt(cropped ? 1 : 0);
        dest.writeInt(compressed ? 1 : 0);
        dest.writeInt(original ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
