/*
 * Carries a url plus a nested ParamsBean that holds its own url, and lets both cross an Android
 * Parcel. writeToParcel writes the outer url first and then the ParamsBean through
 * writeParcelable. The Parcel constructor and readFromParcel read them back in that same order,
 * and ParamsBean does the same for its single string. String getters and setters map null to an
 * empty string, while params stays nullable.
 */
package com.gallanor.mibase.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JsJsNavigateToEntity implements Parcelable {
    private ParamsBean params;
    private String url;

    public JsJsNavigateToEntity() {
    }

    public void readFromParcel(Parcel in) {
        this.url = in.readString();
        // readParcelable needs the ParamsBean class loader to find the nested CREATOR, and a
        // params written as null comes back as null.
        this.params = (JsJsNavigateToEntity.ParamsBean)in.readParcelable(JsJsNavigateToEntity.ParamsBean.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // Must stay after the url write, since both read paths expect the url first; flags are
        // passed through unchanged.
        dest.writeParcelable(this.params, flags);
    }

    protected JsJsNavigateToEntity(Parcel in) {
        this.url = in.readString();
        this.params = (JsJsNavigateToEntity.ParamsBean)in.readParcelable(JsJsNavigateToEntity.ParamsBean.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public ParamsBean getParams() {
        return this.params;
    }

    public String getUrl() {
        return this.url == null ? "" : this.url;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public static class ParamsBean implements Parcelable {
        private String url;

        public ParamsBean() {
        }

        public void readFromParcel(Parcel in) {
            this.url = in.readString();
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
        }

        protected ParamsBean(Parcel in) {
            this.url = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public String getUrl() {
            return this.url == null ? "" : this.url;
        }

        public void setUrl(String url) {
            this.url = url == null ? "" : url;
        }

        /**
         * Used by readParcelable on the outer entity to rebuild a ParamsBean from its single url
         * string.
         */
        public static final Creator<ParamsBean> CREATOR = new Creator<ParamsBean>() {
            @Override
            public ParamsBean createFromParcel(Parcel in) {
                return new ParamsBean(in);
            }

            @Override
            public ParamsBean[] newArray(int size) {
                return new ParamsBean[size];
            }
        };
    }

    public static final Creator<JsJsNavigateToEntity> CREATOR = new Creator<JsJsNavigateToEntity>() {
        @Override
        public JsJsNavigateToEntity createFromParcel(Parcel in) {
            return new JsJsNavigateToEntity(in);
        }

        @Override
        public JsJsNavigateToEntity[] newArray(int size) {
            return new JsJsNavigateToEntity[size];
        }
    };
}
