/*
 * A bookmark that can be passed between screens in an Intent as a Parcelable, with its database
 * key, title, url and time.
 */
package com.jalterel.browser.model.collection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bookmark. The key goes through the Parcel too, so an edited bookmark updates its own row.
 */
public class BookMarkEntity implements Parcelable {
    public Long id;
    public String title;
    public String url;
    public long time;

    public BookMarkEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, namely id, title, url, time; a new field
     * must go at the same place in both methods.
     */
    protected BookMarkEntity(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        url = in.readString();
        time = in.readLong();
    }

    public static final Creator<BookMarkEntity> CREATOR = new Creator<BookMarkEntity>() {
        @Override
        public BookMarkEntity createFromParcel(Parcel in) {
            return new BookMarkEntity(in);
        }

        @Override
        public BookMarkEntity[] newArray(int size) {
            return new BookMarkEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue also carries a null id, so a bookmark that has not been stored yet crosses
        // the Parcel as null instead of failing, and readValue turns it back into a Long.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeLong(time);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
