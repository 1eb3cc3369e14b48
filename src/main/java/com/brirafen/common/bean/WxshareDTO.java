/*
 * Holds the wxshare block of a book item: a Serializable holder whose fields use JSON keys
 * identical to their names, including the spellings grouptitile and friendtitile.
 */
package com.brirafen.common.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class WxshareDTO implements Serializable {

    @SerializedName("imgurl")
    public String imgurl;
    @SerializedName("groupcontent")
    public String groupcontent;
    @SerializedName("grouptitile")
    public String grouptitile;
    @SerializedName("friendtitile")
    public String friendtitile;
    @SerializedName("doclink")
    public String doclink;
}
