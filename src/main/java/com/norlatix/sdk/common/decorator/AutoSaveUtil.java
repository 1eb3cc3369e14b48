/*
 * Copies fields marked with AutoSave.AutoSavable between an object and a Bundle by reflection, so
 * their values survive a save and restore cycle. save reads each marked field and stores it under
 * AUTO_SAVE_FIELD_ plus the field name, and restore reads the same keys back and assigns them.
 * Both methods act only when the target implements AutoSave and the Bundle is non-null.
 */
package com.norlatix.sdk.common.decorator;

import android.os.Bundle;
import android.os.Parcelable;

import com.norlatix.common.decorator.AutoSave;

import java.io.Serializable;
import java.lang.reflect.Field;

public class AutoSaveUtil {
    private static final String TAG = "AutoSaveUtil";

    /**
     * This prefix goes in front of each field name to form the Bundle key, so save and restore
     * must agree on it.
     */
    private static final String AUTO_SAVE_FIELD_PREFIX = "AUTO_SAVE_FIELD_";

    public static void restore(Object target, Bundle savedInstanceState) {
        if (!(target instanceof AutoSave) || savedInstanceState == null) {
            return;
        }
        Class<?> declaringClass = target.getClass();
        // getDeclaredFields covers only fields declared on the runtime class itself, not those
        // inherited from superclasses.
        final Field[] fields = declaringClass.getDeclaredFields();
        for (Field f : fields) {
            if (f.isAnnotationPresent(AutoSave.AutoSavable.class)) {
                f.setAccessible(true);
                final String name = AUTO_SAVE_FIELD_PREFIX + f.getName();
                Object data = savedInstanceState.get(name);
                // A missing key leaves the field at its current value.
                if (data == null) {
                    continue;
                }
                try {
                    // If the value's type does not fit the field, or access fails, the field is
                    // skipped without any report.
                    f.set(target, data);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                }
            }
        }
    }

    public static void save(Object target, Bundle outState) {
        if (!(target instanceof AutoSave) || outState == null){
            return;
        }
        Class<?> declaringClass = target.getClass();
        final Field[] fields = declaringClass.getDeclaredFields();
        for (Field f : fields) {
            if (f.isAnnotationPresent(AutoSave.AutoSavable.class)) {
                f.setAccessible(true);
                String name = f.getName();
                Object data;
                try {
                    data = f.get(target);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    data = null;
                }
                if (data == null) {
                    continue;
                }
                // Serializable is checked first, so a value that is both types is stored as
                // Serializable. Null fields, and values that are neither type, are not written at
                // all.
                if (data instanceof Serializable) {
                    outState.putSerializable(AUTO_SAVE_FIELD_PREFIX + name, (Serializable) data);
                } else if (data instanceof Parcelable) {
                    outState.putParcelable(AUTO_SAVE_FIELD_PREFIX + name, (Parcelable) data);
                }
            }
        }
    }
}
