/*
 * Entry point that holds one host, which is a Context, View, Application, Fragment or
 * FragmentActivity depending on the constructor used; the other four fields stay null. The as*
 * methods each create a new ImgRequestBuilder typed by the result class. The load* methods create
 * a Drawable builder and set one source on it. Each builder copies the host when it is created, so
 * later requests from the same manager start from the same references but share no source or
 * option state.
 */
package com.gallanor.imageloader.manager;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.imageloader.widget.ImgGifDrawable;

import java.io.File;
import java.net.URL;

public class ImgRequestManager {

    private Context context;
    private FragmentActivity activity;
    private Fragment fragment;
    private Application application;
    private View view;

    /**
     * A fresh builder is made on every call, so two requests from one manager never overwrite each
     * other's source or target.
     */
    public <ResourceType> ImgRequestBuilder<ResourceType> asResource(@NonNull Class<ResourceType> resourceClass) {
        return new ImgRequestBuilder<>(this, resourceClass);
    }

    public ImgRequestManager(Context context) {
        this.context = context;
    }

    public ImgRequestManager(View view) {
        this.view = view;
    }

    public ImgRequestManager(Application application) {
        this.application = application;
    }

    public ImgRequestManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public ImgRequestManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public ImgRequestBuilder<Bitmap> asBitmap() {
        return asResource(Bitmap.class);
    }

    public ImgRequestBuilder<Drawable> asDrawable() {
        return asResource(Drawable.class);
    }

    public ImgRequestBuilder<File> asFile() {
        return asResource(File.class);
    }

    /**
     * Result type is the library's own ImgGifDrawable rather than a platform class.
     */
    public ImgRequestBuilder<ImgGifDrawable> asGif() {
        return asResource(ImgGifDrawable.class);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public View getView() {
        return view;
    }

    /**
     * Sets only the resource id; the other source fields of the new builder stay null.
     */
    public ImgRequestBuilder<Drawable> loadResourceId(int resourceId) {
        return asDrawable().setResourceId(resourceId);
    }

    /**
     * Alias that delegates to loadResourceId, so the two give identical builders.
     */
    public ImgRequestBuilder<Drawable> loadResource(int resourceId) {
        return loadResourceId(resourceId);
    }

    /** Any model Glide loads: a URL or path string, Uri, File, resource id, bytes... */
    public ImgRequestBuilder<Drawable> load(Object model) {
        // Stores the argument in the generic model field rather than in a typed field. For
        // example, load(file) leaves getFile() null and getModel() returning the file.
        return loadModel(model);
    }

    public ImgRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        return asDrawable().setDrawable(drawable);
    }

    public ImgRequestBuilder<Drawable> loadUri(Uri uri) {
        return asDrawable().setUri(uri);
    }

    public ImgRequestBuilder<Drawable> loadFile(File file) {
        return asDrawable().setFile(file);
    }

    public ImgRequestBuilder<Drawable> loadModel(Object model) {
        return asDrawable().setModel(model);
    }

    /**
     * The string goes to modelString, which is separate from the Object model filled by load() and
     * loadModel().
     */
    public ImgRequestBuilder<Drawable> loadModelString(String modelString) {
        return asDrawable().setModelString(modelString);
    }

    public ImgRequestBuilder<Drawable> loadUrl(URL url) {
        return asDrawable().setUrl(url);
    }

    public ImgRequestBuilder<Drawable> loadBytes(byte[] bytes) {
        return asDrawable().setBytes(bytes);
    }
}
