/*
 * Base type for picker rows: isSectionHeader tells header rows apart from access-point rows.
 */
package com.hp.sdd.wifisetup.listutils;

public abstract class ListItem {
    public abstract boolean isSectionHeader();
}
