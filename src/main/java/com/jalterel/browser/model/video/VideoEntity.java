/*
 * Video record that is Parcelable, with a nested Parcelable MediasEntity. Only the nine scalar and
 * string fields cross a Parcel. The medias and thumbnails maps are neither written nor read, so a
 * copy rebuilt by CREATOR has both maps as null. The public empty constructor lets code build a
 * record without a Parcel.
 */
package com.jalterel.browser.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalterel.browser.model.news.ThumbnailsEntity;

import java.util.Map;

public class VideoEntity implements Parcelable {
	
	
	public int articleId;
    public int columnId;
    public String title;
	public String shareUrl;
    public String path;
    public long publishTime;
    public String feature;
	public String palyUrl;
    public String thumbImg;

	/**
	 * Keyed by string; neither map is part of the Parcel form.
	 */
	public Map<String, MediasEntity> 	medias;
	public Map<String, ThumbnailsEntity> thumbnails ;


	/**
	 * Needed because otherwise the Parcel constructor would be the only one; every field starts at
	 * its default.
	 */
	public VideoEntity() {
	}


	/**
	 * Static nested class, so it can be created without a VideoEntity.
	 */
	public static class MediasEntity implements Parcelable {

		public int time;
		public String file;
		public int	mediaId ;

		/**
		 * Reads mediaId, file, time, which is the order writeToParcel uses, not the declaration
		 * order.
		 */
		protected MediasEntity(Parcel in) {
			mediaId = in.readInt();
			file = in.readString();
			time = in.readInt();
		}

		public static final Creator<MediasEntity> CREATOR = new Creator<MediasEntity>() {
			@Override
			public MediasEntity createFromParcel(Parcel in) {
				return new MediasEntity(in);
			}

			@Override
			public MediasEntity[] newArray(int size) {
				return new MediasEntity[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(mediaId);
			dest.writeString(file);
			dest.writeInt(time);
		}
	}

	/**
	 * Reads in the same order and with the same types as writeToParcel; publishTime must stay a
	 * long on both sides.
	 */
	protected VideoEntity(Parcel in) {
        articleId = in.readInt();
        columnId = in.readInt();
        title = in.readString();
        shareUrl = in.readString();
        path = in.readString();
        publishTime = in.readLong();
        feature = in.readString();
        palyUrl = in.readString();
        thumbImg = in.readString();
    }

    public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel in) {
            return new VideoEntity(in);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(articleId);
        dest.writeInt(columnId);
        dest.writeString(title);
        dest.writeString(shareUrl);
		dest.writeString(path);
		dest.writeLong(publishTime);
		dest.writeString(feature);
		dest.writeString(palyUrl);
		dest.writeString(thumbImg);
	}
}
