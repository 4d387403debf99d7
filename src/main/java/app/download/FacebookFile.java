/*
 * Carries one media item's links, labels, sizes and flags between screens as a Parcelable.
 * writeToParcel flattens it into a string array, an int, a long and a boolean array, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Both sides
 * address the arrays by position, so adding or moving a field means changing both lists together.
 */
package app.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A media file found in a post (or rebuilt from a download's extras), sent to FullScreenShow as
 * the "facebookFile" extra. url is the link that gets downloaded; videoUrl the plain (SD) video
 * link; fileSize is in MB as text; duration in milliseconds.
 */
public class FacebookFile implements Parcelable {
    public String url, videoUrl, downloadUrl, hdUrl, sdUrl, mediumQualityUrl, audioUrl, audioSrcUrl;
    public String thumbnailUrl, videoCoverSrc, thumbnail, author, title, name, description, fileName;
    public String postUrl, link, path, quality, fileSize;
    public int duration;
    public long size;
    public boolean isAudio, isImage, isVideo, isPrivate, downloaded;
    public Object metadata;

    public FacebookFile() {
    }

    /**
     * Reads the 21 strings by position, so s[0] is the url written first by writeToParcel;
     * metadata is never written, so a rebuilt copy has it null.
     */
    protected FacebookFile(Parcel in) {
        String[] s = in.createStringArray();
        url = s[0]; videoUrl = s[1]; downloadUrl = s[2]; hdUrl = s[3]; sdUrl = s[4];
        mediumQualityUrl = s[5]; audioUrl = s[6]; audioSrcUrl = s[7]; thumbnailUrl = s[8];
        videoCoverSrc = s[9]; thumbnail = s[10]; author = s[11]; title = s[12]; name = s[13];
        description = s[14]; fileName = s[15]; postUrl = s[16]; link = s[17];
        path = s[18]; quality = s[19]; fileSize = s[20];
        duration = in.readInt();
        size = in.readLong();
        // The five flags come back as isAudio, isImage, isVideo, isPrivate, downloaded, the order
        // of the array built in writeToParcel.
        boolean[] b = in.createBooleanArray();
        isAudio = b[0]; isImage = b[1]; isVideo = b[2]; isPrivate = b[3]; downloaded = b[4];
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(new String[]{url, videoUrl, downloadUrl, hdUrl, sdUrl,
                mediumQualityUrl, audioUrl, audioSrcUrl, thumbnailUrl,
                videoCoverSrc, thumbnail, author, title, name,
                description, fileName, postUrl, link,
                path, quality, fileSize});
        out.writeInt(duration);
        out.writeLong(size);
        out.writeBooleanArray(new boolean[]{isAudio, isImage, isVideo, isPrivate, downloaded});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FacebookFile> CREATOR = new Creator<FacebookFile>() {
        @Override
        public FacebookFile createFromParcel(Parcel in) {
            return new FacebookFile(in);
        }

        @Override
        public FacebookFile[] newArray(int size) {
            return new FacebookFile[size];
        }
    };
}
