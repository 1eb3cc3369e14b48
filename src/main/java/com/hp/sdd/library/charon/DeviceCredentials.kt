package com.hp.sdd.library.charon

/**
 * Class stores a username and password for a device.
 *
 */
class DeviceCredentials(username: String, password: String?) {
    var username: String = username
        private set
    var password: String? = null
        private set
    /**
     * Class stores a username and password for a device.
     *
     * @param username Name of account to log onto device.
     * @param password Password for device account.
     */
    init {
        updateCredentials(username, password)
    }

    /**
     * Setter to updateCredentials device account login credentials.
     *
     * @param username Name of account to log onto device.
     * @param password Password for device account.
     */
    fun updateCredentials(username: String, password: String?) {
        this.username = username
        // A null password is stored as an empty string, so password is never null once
        // constructed, even though its type allows it.
        this.password = password ?: ""
    }

}
