/*
 * Gives every option a common shape: an int name, which ten of the fourteen enum constants fill
 * from R.string, and an int value. Enums hold fixed option sets, and NumberParams builds an option
 * from any pair. The dialog adapters show getName() as row text, and the quality code reads
 * getValue() and compares constants by identity.
 */
package com.gallanor.ginger.common.widget.preview;

import com.gallanor.ginger.common.R;

public interface SettingParams {

    /**
     * For the enums built from R.string this is a resource id that callers pass to
     * TextView.setText(int).
     */
    int getName();

    int getValue();

    enum TypeParams implements SettingParams {
        /**
         * Normal has value 1 and Special 0, so getValue() and ordinal() give opposite numbers.
         */
        Normal((R.string.button_material_plain), 1), Special((R.string.set_material_photo_sub), 0);
        private int name;
        private int value;

        TypeParams(int name, int value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public int getName() {
            return name;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    enum QualityParams implements SettingParams {
        /**
         * Values rise with quality from 3 to 5, so getValue() - 3 equals ordinal(); the quality
         * adapter picks descriptions by these numbers.
         */
        Low((R.string.button_quality_low), 3),
        Middle((R.string.button_quality_mid), 4),
        High((R.string.button_quality_high), 5);
        private int name;
        private int value;

        QualityParams(int name, int value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public int getName() {
            return name;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * The only non-enum option. equals is not overridden, so two instances with the same pair are
     * distinct and never == an enum constant.
     */
    class NumberParams implements SettingParams {
        private int name;
        private int value;
        public NumberParams(int name, int value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public int getName() {
            return this.name;
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    enum AdaptationParams implements SettingParams {
        /**
         * These names are the literals 0 and 1, not R.string ids; MATCH_PARENT has value 1 and
         * WRAP_CONTENT has value 0.
         */
        MATCH_PARENT(0, 1), WRAP_CONTENT(1, 0);

        private int name;
        private int value;

        AdaptationParams(int name, int value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public int getName() {
            return name;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    enum DirectionParams implements SettingParams {
        /**
         * Both constants share name 0, so only getValue() tells them apart: 0 for vertical, 1 for
         * horizontal.
         */
        VERTICAL(0, 0), HORIZONTAL(0, 1);

        private int name;
        private int value;

        DirectionParams(int name, int value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public int getName() {
            return name;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * 尺寸
     */
    enum SizeParams implements SettingParams {
        /**
         * Values run 1, 0, 2 in declaration order, so sorting by value gives FOUR_A, FOUR_X_SIX,
         * FIVE_X_SENVEN.
         */
        FOUR_X_SIX((R.string.button_6inch), 1), FOUR_A((R.string.set_region_a4_sub), 0), FIVE_X_SENVEN((R.string.photo_size_7inch), 2), ;

        private int name;
        private int value;

        SizeParams(int name, int value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public int getName() {
            return name;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * 颜色
     */
    enum ColorParams implements SettingParams {
        /**
         * BlackAndWhite has value 1 and Color 0, so value and ordinal are reversed here, as in
         * TypeParams.
         */
        BlackAndWhite((R.string.button_filter_bw),1), Color((R.string.button_print_set_color), 0), ;

        private int name;
        private int value;

        ColorParams(int name, int value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public int getName() {
            return name;
        }

        @Override
        public int getValue() {
            return value;
        }
    }
}
