/*
 * Channel record that Android can pass between components as a Parcel; CREATOR rebuilds it through
 * the protected constructor from the fields that writeToParcel wrote.
 */
package com.jalterel.browser.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsChannelEntity implements Parcelable{
    public int typeId;
    public String name;
    public int state;

    /**
     * Reads int, string, int, the exact order writeToParcel writes; changing one side alone shifts
     * every later field.
     */
    protected NewsChannelEntity(Parcel in) {
        typeId = in.readInt();
        name = in.readString();
        state = in.readInt();
    }

    public static final Creator<NewsChannelEntity> CREATOR = new Creator<NewsChannelEntity>() {
        @Override
        public NewsChannelEntity createFromParcel(Parcel in) {
            return new NewsChannelEntity(in);
        }

        @Override
        public NewsChannelEntity[] newArray(int size) {
            return new NewsChannelEntity[size];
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
        dest.writeInt(typeId);
        dest.writeString(name);
        dest.writeInt(state);
    }


}
