/*
 * A single news-feed article that can be passed between screens as a Parcelable, including its
 * share address and publish time.
 */
package com.jalterel.browser.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * One article of the news feed. thumbnails is not written to a Parcel and comes back null.
 */
public class NewsEntity implements Parcelable {
    public int articleId;
    public int columnId;
    public String title;
    public String shareUrl;
    public String path;
    public long publishTime;
    public String feature;
    public Map<String, ThumbnailsEntity> thumbnails;

    public NewsEntity() {
    }

    /**
     * Reads field by field in the order writeToParcel writes; a new field must be added at the
     * same place in both methods.
     */
    protected NewsEntity(Parcel in) {
        articleId = in.readInt();
        columnId = in.readInt();
        title = in.readString();
        shareUrl = in.readString();
        path = in.readString();
        publishTime = in.readLong();
        feature = in.readString();
    }

    public static final Creator<NewsEntity> CREATOR = new Creator<NewsEntity>() {
        @Override
        public NewsEntity createFromParcel(Parcel in) {
            return new NewsEntity(in);
        }

        @Override
        public NewsEntity[] newArray(int size) {
            return new NewsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // articleId and columnId go out as ints and publishTime as a long, matching the reads;
        // thumbnails is left out, so the copy on the other side has none.
        dest.writeInt(articleId);
        dest.writeInt(columnId);
        dest.writeString(title);
        dest.writeString(shareUrl);
        dest.writeString(path);
        dest.writeLong(publishTime);
        dest.writeString(feature);
    }
}
