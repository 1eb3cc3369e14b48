/*
 * Immutable set of account credential strings, one final field per value, created only through the
 * nested Builder because the constructor is private. Each Builder setter stores one value and
 * returns the same Builder, so calls can be chained; build copies the current values into a new
 * token. ConnectionAccount reads the user ID and service token from a token to form its cookie
 * header.
 */
package com.norlatix.common.net;

/**
 * Token for account authentication
 * */
public final class AccountToken {

    /**
     * Constant that callers can pass to setAccountType; the token itself never checks the type
     * against it.
     */
    public static final String MI_ACCOUNT_TYPE = "miAccount";

    private final String mAccountType;
    private final String mUserId;
    private final String mCUserId;
    private final String mAuthToken;
    private final String mSecurity;
    private final String mServiceToken;
    private final String mSlh;
    private final String mPh;
    private final String mSid;

    /**
     * Copies every builder field once, so later setter calls on the same builder do not change
     * tokens already built.
     */
    private AccountToken(Builder builder) {
        mAccountType = builder.mAccountType;
        mUserId = builder.mUserId;
        mCUserId = builder.mCUserId;
        mAuthToken = builder.mAuthToken;
        mSecurity = builder.mSecurity;
        mServiceToken = builder.mServiceToken;
        mSlh = builder.mSlh;
        mPh = builder.mPh;
        mSid = builder.mSid;
    }

    /**
     * Account type, e.g. {@link #MI_ACCOUNT_TYPE}.
     * */
    public String getAccountType() {
        return mAccountType;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public String getCUserId() {
        return mCUserId;
    }

    public String getPh() {
        return mPh;
    }

    public String getSecurity() {
        return mSecurity;
    }

    public String getServiceToken() {
        return mServiceToken;
    }

    public String getSid() {
        return mSid;
    }

    public String getSlh() {
        return mSlh;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Mutable accumulator of token values; any setter left uncalled leaves that value null in the
     * built token, and no value is validated.
     */
    public static class Builder {

        private String mAccountType;
        private String mUserId;
        private String mCUserId;
        private String mAuthToken;
        private String mServiceToken;
        private String mSecurity;
        private String mSid;
        private String mSlh;
        private String mPh;

        /**
         * Can be called repeatedly; each call yields a new token reflecting the builder's state at
         * that moment, so one builder can produce variants.
         */
        public AccountToken build() {
            return new AccountToken(this);
        }

        /**
         * See {@link AccountToken#getAccountType()}
         * */
        public Builder setAccountType(String accountType) {
            // Setters overwrite without checks; setting a value twice keeps only the last one.
            mAccountType = accountType;
            return this;
        }

        /**
         * See {@link AccountToken#getAuthToken()}
         * */
        public Builder setAuthToken(String authToken) {
            mAuthToken = authToken;
            return this;
        }

        /**
         * See {@link AccountToken#getCUserId}
         * */
        public Builder setCUserId(String cUserId) {
            mCUserId = cUserId;
            return this;
        }

        /**
         * See {@link AccountToken#getPh()}
         * */
        public Builder setPh(String ph) {
            mPh = ph;
            return this;
        }

        /**
         * See {@link AccountToken#getSecurity()}
         * */
        public Builder setSecurity(String security) {
            mSecurity = security;
            return this;
        }

        /**
         * See {@link AccountToken#getServiceToken()}
         * */
        public Builder setServiceToken(String serviceToken) {
            mServiceToken = serviceToken;
            return this;
        }

        /**
         * See {@link AccountToken#getSid()}
         * */
        public Builder setSid(String sid) {
            mSid = sid;
            return this;
        }

        /**
         * See {@link AccountToken#getSlh}
         * */
        public Builder setSlh(String slh) {
            mSlh = slh;
            return this;
        }

        /**
         * See {@link AccountToken#getUserId()}
         * */
        public Builder setUserId(String userId) {
            mUserId = userId;
            return this;
        }

    }
}
