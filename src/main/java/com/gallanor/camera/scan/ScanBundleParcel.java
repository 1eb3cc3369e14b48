/*
 * Carries one scan's state between Android components as a Parcelable: rotation, a list of image
 * paths, corner points as JSON, the current and filtered image paths, a source path, a page index,
 * and the output directory and size bounds. writeToParcel writes the fields in a fixed order, and
 * both the Parcel constructor and readFromParcel read them back in that same order. A new field
 * must therefore be added at the same position in all three methods, or every later value would be
 * read into the wrong field.
 */
package com.gallanor.camera.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScanBundleParcel implements Parcelable {

  private int rotation;
  private List<String> imagePaths;

  private String pointsJson;
  private String imagePath;
  private String filterImagePath;

  private String sourcePath;
  private int pageIndex;

  /**
   * These defaults hold only until a setter or a parcel read replaces them; AdjustActivity passes
   * them to saveClippedImage as maxWidth and maxHeight.
   */
  private int outputBitmapWidth = MAX_OUTPUT_BITMAP_WIDTH;
  private int outputBitmapHeight = MAX_OUTPUT_BITMAP_HEIGHT;
  private String outputDir;

  public static final int MAX_OUTPUT_BITMAP_WIDTH = 2480;
  public static final int MAX_OUTPUT_BITMAP_HEIGHT = 3508;

  public ScanBundleParcel() {
  }

  /**
   * Reads in exactly the order writeToParcel writes. For example, rotation is the first int and
   * outputDir the first string, so swapping two reads of the same type would silently exchange
   * their values.
   */
  protected ScanBundleParcel(Parcel in) {
    rotation = in.readInt();
    outputDir = in.readString();
    // Pairs with writeStringList on the writing side, so the list comes back as a new ArrayList; a
    // list written as null is read back as null.
    imagePaths = in.createStringArrayList();
    pointsJson = in.readString();
    imagePath = in.readString();
    filterImagePath = in.readString();
    sourcePath = in.readString();
    pageIndex = in.readInt();
    outputBitmapWidth = in.readInt();
    outputBitmapHeight = in.readInt();
  }

  public int getRotation() {
    return rotation;
  }

  /**
   * Returns the stored list itself, not a copy, and AdjustActivity adds to and removes from it
   * directly through this getter.
   */
  public List<String> getImagePaths() {
    return imagePaths;
  }

  public String getSourcePath() {
    return sourcePath;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  @Override
  public int describeContents() {
    // Zero means no special objects such as file descriptors are flattened into the parcel.
    return 0;
  }

  public String getImagePath() {
    return imagePath;
  }

  public String getOutputDir() {
    return outputDir;
  }

  public int getOutputBitmapHeight() {
    return outputBitmapHeight;
  }

  public int getOutputBitmapWidth() {
    return outputBitmapWidth;
  }

  public String getPointsJson() {
    return pointsJson;
  }

  public String getFilterImagePath() {
    return filterImagePath;
  }

  /**
   * Overwrites every field of an existing instance, using the same order as the Parcel
   * constructor; the parameter named dest is the source being read here.
   */
  public void readFromParcel(Parcel dest) {
    rotation = dest.readInt();
    outputDir = dest.readString();
    imagePaths = dest.createStringArrayList();
    pointsJson = dest.readString();
    imagePath = dest.readString();
    filterImagePath = dest.readString();
    sourcePath = dest.readString();
    pageIndex = dest.readInt();
    outputBitmapWidth = dest.readInt();
    outputBitmapHeight = dest.readInt();
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  public void setImagePaths(List<String> imagePaths) {
    this.imagePaths = imagePaths;
  }

  public void setSourcePath(String sourcePath) {
    this.sourcePath = sourcePath;
  }

  public void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }

  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
  }

  public void setOutputDir(String outputDir) {
    this.outputDir = outputDir;
  }

  public void setOutputBitmapHeight(int outputBitmapHeight) {
    this.outputBitmapHeight = outputBitmapHeight;
  }

  public void setOutputBitmapWidth(int outputBitmapWidth) {
    this.outputBitmapWidth = outputBitmapWidth;
  }

  public void setPointsJson(String pointsJson) {
    this.pointsJson = pointsJson;
  }

  public void setFilterImagePath(String filterImagePath) {
    this.filterImagePath = filterImagePath;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the wire format that both readers depend on.
    dest.writeInt(rotation);
    dest.writeString(outputDir);
    dest.writeStringList(imagePaths);
    dest.writeString(pointsJson);
    dest.writeString(imagePath);
    dest.writeString(filterImagePath);
    dest.writeString(sourcePath);
    dest.writeInt(pageIndex);
    dest.writeInt(outputBitmapWidth);
    dest.writeInt(outputBitmapHeight);
  }

  /**
   * Android uses this creator to rebuild instances from a parcel; newArray supplies typed arrays
   * when a parcel holds an array of these objects.
   */
  public static final Creator<ScanBundleParcel> CREATOR = new Creator<ScanBundleParcel>() {
    @Override
    public ScanBundleParcel createFromParcel(Parcel in) {
      return new ScanBundleParcel(in);
    }

    @Override
    public ScanBundleParcel[] newArray(int size) {
      return new ScanBundleParcel[size];
    }
  };

}
