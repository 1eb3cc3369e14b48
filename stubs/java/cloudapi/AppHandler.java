/*
 * Part of the cloud API stand-in (see CloudApi): the app's releases. A test or the start command
 * publishes a release (its package is kept by FilesHandler); the upgrade check answers with the
 * newest release above the asking version, and the release history lists what was published.
 */
package cloudapi;

import com.gallanor.communication.entity.user.UpgradeBean;
import com.gallanor.communication.entity.user.VersionBean;
import com.gallanor.communication.entity.user.VersionListBean;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AppHandler implements CloudApi.Handler {
    private static class Release {
        String category, platform, version, url, description, md5;
        boolean must;
        int size;
        long time;
    }

    private final List<Release> releases = new ArrayList<>();
    private CloudApi api;

    @Override
    public void register(CloudApi api) {
        this.api = api;
        api.route("GET", "/v1/c/res/app/upgrade/", call -> {
            Release newest = newest(call.param("category"), call.param("platform"));
            UpgradeBean bean = new UpgradeBean();
            if (newest != null && compare(newest.version, call.param("version")) > 0) {
                bean.setUpgrade(true);
                bean.setMust(newest.must);
                bean.setNew_version(newest.version);
                bean.setUrl(newest.url);
                bean.setDescription(newest.description);
                bean.setSize(newest.size);
                bean.setMd5(newest.md5);
            }
            return bean;
        });
        api.route("GET", "/v1/c/res/app/release_history/", call -> {
            List<VersionBean> list = new ArrayList<>();
            synchronized (releases) {
                for (Release release : releases) {
                    if (release.category.equals(call.param("category")) && release.platform.equals(call.param("platform"))) {
                        VersionBean bean = new VersionBean();
                        bean.setVersion(release.version);
                        bean.setUrl(release.url);
                        bean.setDescription(release.description);
                        bean.setCreate_time(release.time);
                        bean.setUpdate_time(release.time);
                        list.add(0, bean);
                    }
                }
            }
            VersionListBean bean = new VersionListBean();
            bean.setCount(list.size());
            bean.setData(list);
            return bean;
        });
    }

    /** Publishes a release of the app (category "mi_print", platform "android") with its package. */
    public void publish(String category, String platform, String version, boolean must, String description, byte[] apk) {
        Release release = new Release();
        release.category = category;
        release.platform = platform;
        release.version = version;
        release.must = must;
        release.description = description;
        release.size = apk.length;
        release.md5 = md5(apk);
        release.url = api.handler(FilesHandler.class).put(category + "-" + version + ".apk", apk);
        release.time = System.currentTimeMillis() / 1000;
        synchronized (releases) {
            releases.add(release);
        }
    }

    private Release newest(String category, String platform) {
        Release newest = null;
        synchronized (releases) {
            for (Release release : releases) {
                if (release.category.equals(category) && release.platform.equals(platform)
                        && (newest == null || compare(release.version, newest.version) > 0)) {
                    newest = release;
                }
            }
        }
        return newest;
    }

    /** Compares dotted versions number by number ("4.2.0" is above "4.1.713"). */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i].replaceAll("\\D", "0")) : 0;
            long q = i < y.length ? Long.parseLong(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
