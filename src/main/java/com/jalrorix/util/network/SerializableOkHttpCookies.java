/*
 * Makes an OkHttp Cookie storable with Java serialization. writeObject writes the cookie's fields
 * one by one in a fixed order, and readObject reads them back in the same order and rebuilds a
 * Cookie with Cookie.Builder. After deserialization the transient original is null, so getCookies
 * hands out the rebuilt cookie.
 */
package com.jalrorix.util.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    /**
     * Transient because the cookie is written field by field in writeObject, not by default
     * serialization.
     */
    private final transient Cookie cookies;
    /**
     * Set only by readObject.
     */
    private transient Cookie clientCookies;
    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    // 实现Serializable接口的序列化方法
    private void writeObject(ObjectOutputStream out) throws IOException {
        // This write order is the stored format, and readObject must read in the same order.
        // Changing either one makes earlier saved data unreadable.
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    // 实现Serializable接口的反序列化方法
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // hostOnlyDomain restricts the cookie to the exact host, while domain also matches
        // subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        if (secure) builder = builder.secure();
        if (httpOnly) builder = builder.httpOnly();
        clientCookies = builder.build();
    }

    // 提供方法获取Cookie
    public Cookie getCookies() {
        // Prefers the rebuilt cookie. On a wrapper made with the constructor, clientCookies is
        // null, so the original is returned.
        Cookie bestCookies = cookies;
        if (clientCookies != null)
            bestCookies = clientCookies;
        return bestCookies;
    }
}
