/*
 * Carries a navigation target, a top-level url plus a nested ParamsBean with its own url, through
 * a Parcel. writeToParcel writes the outer url as a string, then the nested object with
 * writeParcelable. Reading does the reverse, using ParamsBean's class loader. The url getters and
 * setters replace null with "", while params is passed through as is and may be null.
 */
package com.gallanor.comres.entity.js;

import android.os.Parcel;
import android.os.Parcelable;

public class JsJsNavigateToEntity implements Parcelable {
    private String url;
    private ParamsBean params;

    /**
     * The nested parameters object is itself Parcelable, so it can be embedded in the outer parcel
     * through writeParcelable and readParcelable.
     */
    public static class ParamsBean implements Parcelable {
        private String url;

        public ParamsBean() {
        }

        /**
         * Refills this instance from its single string.
         */
        public void readFromParcel(Parcel in) {
            url = in.readString();
        }

        protected ParamsBean(Parcel in) {
            url = in.readString();
        }

        public String getUrl() {
            return null == url ? "" : url;
        }

        public void setUrl(String url) {
            this.url = null == url ? "" : url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the one string that both read paths expect.
            dest.writeString(url);
        }

        /**
         * Used by readParcelable in the outer class, as well as directly, to rebuild a ParamsBean.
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

    public JsJsNavigateToEntity() {
    }

    public void readFromParcel(Parcel in) {
        url = in.readString();
        // The class loader is passed so the nested type can be resolved when it is unmarshalled.
        // The read must follow the url to match the write order.
        params = in.readParcelable(ParamsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // writeParcelable records the nested object together with its type so it can be rebuilt
        // later. A null params value is also accepted.
        dest.writeParcelable(params, flags);
    }

    protected JsJsNavigateToEntity(Parcel in) {
        url = in.readString();
        // Same decoding sequence as readFromParcel: url first, then the nested object.
        params =  in.readParcelable(ParamsBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored object as is, which is null if none was set or read.
     */
    public ParamsBean getParams() {
        return params;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = null == url ? "" : url;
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
