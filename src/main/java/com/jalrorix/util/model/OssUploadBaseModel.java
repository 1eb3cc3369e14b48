package com.jalrorix.util.model;

/** A message whose file goes to object storage first: netUrl is the uploaded file's address. */
public class OssUploadBaseModel {
    public String netUrl;
}
