/*
 * Video channel record made Parcelable so that Android can pass it in Intents or Bundles; CREATOR
 * rebuilds it with the protected constructor.
 */
package com.jalterel.browser.model.video;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoChannelEntity implements Parcelable {
    public int categoryId;
    public String categoryName;
    public String shortName;

    /**
     * Reads int, string, string, matching writeToParcel; both sides must change together, or later
     * fields read the wrong values.
     */
    protected VideoChannelEntity(Parcel in) {
        categoryId = in.readInt();
        categoryName = in.readString();
        shortName = in.readString();
    }

    public static final Creator<VideoChannelEntity> CREATOR = new Creator<VideoChannelEntity>() {
        @Override
        public VideoChannelEntity createFromParcel(Parcel in) {
            return new VideoChannelEntity(in);
        }

        @Override
        public VideoChannelEntity[] newArray(int size) {
            return new VideoChannelEntity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(shortName);
    }
}
