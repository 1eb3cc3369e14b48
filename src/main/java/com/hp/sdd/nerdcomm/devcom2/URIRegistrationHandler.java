/*
 * Callback receiving an identifier, its URI and a list of identifier strings on registration.
 */
package com.hp.sdd.nerdcomm.devcom2;

import androidx.annotation.Nullable;

import java.util.List;

interface URIRegistrationHandler {
    void onUriRegistered(final @Nullable String identifier, final @Nullable String uri, final List<String> identifierStrings);
}
