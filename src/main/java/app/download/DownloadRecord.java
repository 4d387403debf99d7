/*
 * Plain data holder for one saved download, with Parcel support so that it can be put in an Intent
 * or Bundle.
 */
package app.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of table saved_recordings (a finished download). description is the JSON array
 * [text, cover source, isAudio, isImage, file path]; length is in bytes, duration in
 * milliseconds, timeAdded in epoch milliseconds.
 */
public class DownloadRecord implements Parcelable {
    /**
     * Row id from the table; 0 until it is set.
     */
    public int id;
    public String fileName, postUrl, videoUrl, description, filePath, quality;
    public int length, duration;
    public long timeAdded;

    public DownloadRecord() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * to both in the same place, or every later field reads the wrong value.
     */
    protected DownloadRecord(Parcel in) {
        id = in.readInt();
        fileName = in.readString();
        postUrl = in.readString();
        videoUrl = in.readString();
        description = in.readString();
        filePath = in.readString();
        quality = in.readString();
        length = in.readInt();
        duration = in.readInt();
        timeAdded = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(fileName);
        out.writeString(postUrl);
        out.writeString(videoUrl);
        out.writeString(description);
        out.writeString(filePath);
        out.writeString(quality);
        out.writeInt(length);
        out.writeInt(duration);
        out.writeLong(timeAdded);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The Parcelable machinery looks up this public static CREATOR field by name to rebuild
     * records.
     */
    public static final Creator<DownloadRecord> CREATOR = new Creator<DownloadRecord>() {
        @Override
        public DownloadRecord createFromParcel(Parcel in) {
            return new DownloadRecord(in);
        }

        @Override
        public DownloadRecord[] newArray(int size) {
            return new DownloadRecord[size];
        }
    };
}
