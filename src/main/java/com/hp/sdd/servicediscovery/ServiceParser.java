package com.hp.sdd.servicediscovery;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.net.InetAddress;

/**
 * One service read from a discovery answer: who answered, under which protocol, and the
 * key/value data it reported.
 */
public interface ServiceParser {

    @NonNull
    InetAddress getDeviceAddress();

    @NonNull
    String getProtocol();

    @NonNull
    Bundle getBundle();
}
