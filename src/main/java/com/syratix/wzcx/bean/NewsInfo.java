/*
 * A news item that can travel inside an Intent or Bundle as a Parcelable; writeToParcel and
 * CREATOR must handle the same five strings in the same order.
 */
package com.syratix.wzcx.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news article of a list.
 */
public class NewsInfo implements Parcelable {
    private String id;
    private String title;
    private String thumb;
    private String inputTime;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getInputTime() {
        return inputTime;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, title, thumb, inputTime, url; a new field must be written and read at the
        // same position in both methods.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(inputTime);
        dest.writeString(url);
    }

    /**
     * The Parcelable mechanism finds this public static field by name to rebuild items.
     */
    public static final Creator<NewsInfo> CREATOR = new Creator<NewsInfo>() {
        @Override
        public NewsInfo createFromParcel(Parcel in) {
            // Fields are set directly because the class has getters only.
            NewsInfo info = new NewsInfo();
            info.id = in.readString();
            info.title = in.readString();
            info.thumb = in.readString();
            info.inputTime = in.readString();
            info.url = in.readString();
            return info;
        }

        @Override
        public NewsInfo[] newArray(int size) {
            return new NewsInfo[size];
        }
    };
}
