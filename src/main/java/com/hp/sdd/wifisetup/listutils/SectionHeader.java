/*
 * A picker row that holds only a title. PrinterAccessPoints places one above the connected network
 * and one above the other printers.
 */
package com.hp.sdd.wifisetup.listutils;

import androidx.annotation.Nullable;

public class SectionHeader extends ListItem {
    @Nullable
    public final String title;

    public SectionHeader(@Nullable String title) {
        this.title = title;
    }

    @Override
    public boolean isSectionHeader() {
        return true;
    }
}
