/*
 * Runs one picking round. start adds a headless result fragment and launches the system content
 * picker through it. The fragment then turns the answer into photos with photosOf and pathOf, and
 * reports to the callback. The count and the video-only filter come from the static Setting, so
 * they must be set before start. When a provider gives no usable file path, its content is copied
 * into the cache.
 */
package core.easyPhotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import core.easyPhotos.callback.SelectCallback;
import core.easyPhotos.models.album.entity.Photo;
import core.easyPhotos.setting.Setting;
import core.easyPhotos.utils.media.DurationUtils;
import core.easyPhotos.utils.uri.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the album: hands on to the system's content picker (images, or videos when the filter asks
 * for video only) and gives the picked files back as photos with their paths.
 */
public final class AlbumBuilder {
    private static final String TAG = "easyPhotos.album";
    private final FragmentActivity activity;

    AlbumBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Writes the shared static Setting, so it holds for every later photosOf call until
     * Setting.clear runs.
     */
    public AlbumBuilder setCount(int count) {
        Setting.count = count;
        return this;
    }

    public void start(SelectCallback callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        // Committed at once so the fragment is attached before startActivityForResult is called on
        // it below; the state-loss variant lets this run even after the activity saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(Setting.isOnlyVideo() ? "video/*" : "image/*");
        // Multiple selection is offered only when more than one photo is allowed.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, Setting.count > 1);
        fragment.startActivityForResult(intent, ResultFragment.REQUEST);
    }

    /** Photos of the picker's answer, at most Setting.count, videos no longer than the limit. */
    static ArrayList<Photo> photosOf(Context context, Intent data) {
        // A multi-pick answer comes as clip data and a single pick only as getData; clip data wins
        // when both are present.
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<Photo> photos = new ArrayList<>();
        boolean video = Setting.isOnlyVideo();
        for (Uri uri : uris) {
            // The cap counts kept photos, not uris, so with count 2 and five uris where the first
            // can't be read, the second and third are kept.
            if (photos.size() >= Setting.count) break;
            Photo photo = new Photo();
            photo.uri = uri;
            photo.type = video ? "video" : "img";
            photo.path = pathOf(context, uri);
            // Uris whose content can't be found or copied are dropped.
            if (photo.path == null) continue;
            // Videos longer than the limit are skipped; a limit of 0 keeps them all.
            if (video && Setting.videoMaxDuration > 0
                    && DurationUtils.getVideoDuration(photo.path) > Setting.videoMaxDuration) continue;
            photos.add(photo);
        }
        return photos;
    }

    /** The file behind the uri; a provider that names none gets its content copied to the cache. */
    private static String pathOf(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String path = UriUtils.getDataColumn(context, uri, null, null);
        // The media store path is used only if that file really exists.
        if (path != null && new File(path).exists()) return path;
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        // The name starts with the hex hash of the uri, so picking the same uri again writes to
        // the same cache file.
        File out = new File(dir, Integer.toHexString(uri.toString().hashCode()) + "_"
                + new File(String.valueOf(uri.getLastPathSegment())).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            // Any read or write failure gives a null path, which photosOf skips.
            return null;
        }
    }

    /** Headless fragment that receives the picker's answer. */
    public static class ResultFragment extends Fragment {
        static final int REQUEST = 0x5e1;
        SelectCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Answers to other requests are ignored and leave the fragment attached.
            if (requestCode != REQUEST) return;
            // The callback is taken before the fragment removes itself. Photos are reported on
            // RESULT_OK with data, otherwise a cancel; isOriginal is always false here.
            SelectCallback cb = callback;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb == null) return;
            if (resultCode == Activity.RESULT_OK && data != null) {
                cb.onResult(photosOf(requireContext(), data), false);
            } else {
                cb.onCancel();
            }
        }
    }
}
