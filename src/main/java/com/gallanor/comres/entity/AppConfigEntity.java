/*
 * Holds an app configuration made of an int version and a nested AppConfig that carries one int,
 * learnModule, and moves both across Android Parcels. The outer writeToParcel writes the version
 * and then hands the nested object to writeParcelable. The nested object writes its own single
 * int. Reading runs in the same order through either the Parcel constructor or readFromParcel. A
 * null app_config is written as a null marker and reads back as null, so callers of getApp_config
 * must allow for null.
 */
package com.gallanor.comres.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppConfigEntity implements Parcelable {

    private int version;
    private AppConfig app_config;

    /**
     * Nested Parcelable whose only state is learnModule, written and read as a single int.
     */
    public static class AppConfig implements Parcelable {

        private int learnModule;

        public AppConfig() { }

        /**
         * Refills an existing AppConfig; it must read exactly the one int that writeToParcel
         * writes.
         */
        public void readFromParcel(Parcel in) {
            learnModule = in.readInt();
        }

        public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {
            @Override//从序列化后的对象中创建原始对象
            public AppConfig createFromParcel(Parcel source) {
                return new AppConfig(source);
            }

            @Override//创建指定长度的原始对象数组
            public AppConfig[] newArray(int size) {
                return new AppConfig[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(learnModule);
        }

        protected AppConfig(Parcel in) {
            learnModule = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getLearnModule() {
            return learnModule;
        }

        public void setLearnModule(int learnModule) {
            this.learnModule = learnModule;
        }
    }

    public AppConfigEntity() { }

    public void readFromParcel(Parcel in) {
        version = in.readInt();
        // AppConfig's class loader is passed so readParcelable can resolve the class name stored
        // by writeParcelable and find its CREATOR.
        app_config = (AppConfig) in.readParcelable(AppConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<AppConfigEntity> CREATOR = new Parcelable.Creator<AppConfigEntity>() {
        @Override//从序列化后的对象中创建原始对象
        public AppConfigEntity createFromParcel(Parcel source) {
            return new AppConfigEntity(source);
        }

        @Override//创建指定长度的原始对象数组
        public AppConfigEntity[] newArray(int size) {
            return new AppConfigEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        // writeParcelable records the object's class name before its contents, which is what the
        // class-loader reads depend on.
        dest.writeParcelable(app_config, flags);
    }

    /**
     * Used by CREATOR; it reads version first and then app_config, matching the write order.
     */
    protected AppConfigEntity(Parcel in) {
        version = in.readInt();
        app_config = (AppConfig) in.readParcelable(AppConfig.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AppConfig getApp_config() {
        return app_config;
    }

    public int getVersion() {
        return version;
    }

    public void setApp_config(AppConfig app_config) {
        this.app_config = app_config;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
