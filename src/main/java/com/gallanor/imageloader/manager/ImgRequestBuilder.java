/*
 * Collects everything one image load needs and passes it to a loader as a single object: the host
 * references, the result type, a source, the option values inherited from BaseImgRequestOptions,
 * and the target ImageView. The constructor copies the host references from an ImgRequestManager
 * once. The setters each fill one source field and return this, so calls can be chained. into()
 * records the target and then passes the whole builder to the loader, which reads it back through
 * the getters. Setters never clear one another, so several sources can be set at once; nothing
 * here chooses among them.
 */
package com.gallanor.imageloader.manager;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.util.Preconditions;
import com.gallanor.imageloader.load.GlideLoader;
import com.gallanor.imageloader.load.ILoader;

import java.io.File;
import java.net.URL;

public class ImgRequestBuilder<TranscodeType> extends BaseImgRequestOptions<ImgRequestBuilder<TranscodeType>> {

    private Context  context;
    private FragmentActivity  activity;
    private Fragment fragment;
    private Application application;
    private View view;

    /**
     * Fixed by the constructor and never reassigned; ImgRequestManager passes Bitmap, Drawable,
     * File, ImgGifDrawable or a caller-chosen class.
     */
    private Class<TranscodeType> transcodeType;

    private ILoader loader;

    public ImgRequestBuilder(ImgRequestManager manager, Class<TranscodeType> transcodeType) {
        initFromManager(manager);
        this.transcodeType = transcodeType;
    }

    /**
     * Created on the first into() and then kept, so repeated into() calls on the same builder
     * reuse one GlideLoader.
     */
    private ILoader getLoader() {
        if(loader == null) {
            loader = new GlideLoader();
        }

        return loader;
    }

    private int resourceId;
    private Bitmap bitmap;
    private Drawable drawable;
    private Uri uri;
    private File file;

    private Object model;
    private String modelString;
    private URL url;
    private byte[] bytes;

    private ImageView imageView;

    /**
     * Copies the references from the manager at construction time. A manager made through one of
     * its constructors sets only one host field, so here the other four stay null.
     */
    private void initFromManager(ImgRequestManager manager) {
        this.context = manager.getContext();
        this.activity = manager.getActivity();

        this.fragment = manager.getFragment();
        this.application = manager.getApplication();
        this.view = manager.getView();
    }

    @Override
    public ImgRequestBuilder<TranscodeType> apply(@NonNull BaseImgRequestOptions<?> options) {
        // Rejects a null options object before the base class merges it. The cast restores the
        // builder's own type so that chaining can continue.
        Preconditions.checkNotNull(options);
        return (ImgRequestBuilder<TranscodeType>) super.apply(options);
    }

    /** The request as built so far; options may still follow before into(). */
    public ImgRequestBuilder<TranscodeType> build() {
        return this;
    }

    public void into(ImageView imageView) {
         // The target is stored before load(this) because the loader receives only the builder and
         // has to find the view through getImageView(). into() returns void and so ends the chain;
         // calling it again loads into the new view.
         this.imageView = imageView;

        getLoader().load(this);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return application;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public File getFile() {
        return file;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Object getModel() {
        return model;
    }

    public String getModelString() {
        return modelString;
    }

    public int getResourceId() {
        return resourceId;
    }

    public Class<TranscodeType> getTranscodeType() {
        return transcodeType;
    }

    public Uri getUri() {
        return uri;
    }

    public URL getUrl() {
        return url;
    }

    public View getView() {
        return view;
    }

    /**
     * Unset, this field keeps the int default of 0.
     */
    public ImgRequestBuilder<TranscodeType> setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImgRequestBuilder<TranscodeType> setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public ImgRequestBuilder<TranscodeType> setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public ImgRequestBuilder<TranscodeType> setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ImgRequestBuilder<TranscodeType> setFile(File file) {
        this.file = file;
        return this;
    }

    public ImgRequestBuilder<TranscodeType> setModel(Object model) {
        this.model = model;
        return this;
    }

    public ImgRequestBuilder<TranscodeType> setModelString(String modelString) {
        this.modelString = modelString;
        return this;
    }

    public ImgRequestBuilder<TranscodeType> setUrl(URL url) {
        this.url = url;
        return this;
    }

    public ImgRequestBuilder<TranscodeType> setBytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }
}
