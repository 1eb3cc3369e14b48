/*
 * Reads the dialog look from the app theme into one set of public fields, then copies those fields
 * into the various params objects. The constructor finds the light or dark style named by a theme
 * attribute and reads each attribute from that style. It uses the field's current value as the
 * default, so the initializers below act as fallbacks. Some values are derived from others, so the
 * order of reads matters. The apply methods only overwrite fields of the params object they are
 * given, and array fields are handed over by reference. Construction also sets the static
 * ConstantDialog.scale flag.
 */
package com.gallanor.circledialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.gallanor.circledialog.params.ButtonParams;
import com.gallanor.circledialog.params.ChoiceParams;
import com.gallanor.circledialog.params.DialogParams;
import com.gallanor.circledialog.params.DoubleChoiceParams;
import com.gallanor.circledialog.params.DoubleScrollChoiceParams;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.params.ItemsParams;
import com.gallanor.circledialog.params.LinkTextParams;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.res.values.ButtonColorScope;
import com.gallanor.circledialog.res.values.DialogStyle;
import com.gallanor.circledialog.util.ConstantDialog;

/**
 * 主题设置  通过 circledialog_theme、circledialog_dark_theme 设置属性
 */
public class ThemeProvider {
    public static final String TAG = "ThemeProvider";

    /**
     * Any theme value other than DARK_THEME, including this one, makes the constructor read the
     * light theme attribute.
     */
    public static final int LIGHT_THEME = 0;

    public static final int DARK_THEME = 1;

    /**
     * Field initializers act as fallbacks: the constructor passes each field's current value as
     * the default when reading its attribute, so these values remain only when the chosen style
     * omits that attribute.
     */
    public int backgroundColor = Color.WHITE;
    /**
     * Also feeds the defaults of several derived colors; when it equals -1 (the int form of
     * 0xFFFFFFFF) those derived colors keep their own initializers instead.
     */
    public int primaryColor = 0xFF0C84FF;
    //消息位置
    public int messageGravity = Gravity.BOTTOM;
    //圆角弧度
    public int cornerSize = 60;
    public int divideBgColor = Color.WHITE;
    //显示样式
    public int showStyle = DialogStyle.MI_PRINT.getValue();
    public float centerWidth = 0.8f;

    //标题高度
    public int titleHeight = 215;
    public int titleTextSize = 45;
    public int subtitleTextSize = 32;
    public int titleTextColor = Color.BLACK;
    public int subtitleTextColor = Color.BLACK;

    /**
     * Left, top, right, bottom in pixels; stays null unless the constructor enters its style
     * block, and applyDialogParams hands this same array to DialogParams.
     */
    public int[] margin;

    /**
     * Sizes are read through getDimensionPixelSize, so these initializers are raw pixel counts,
     * not dp.
     */
    public int contentMaxHeight = 1100;
    public int contentMinHeight = 135;
    /**
     * Order is left, top, right, bottom. Once a style is read this array is rebuilt from the
     * padding attributes, whose shared default is 0, so these four values remain only if no style
     * is read.
     */
    public int[] contentPadding = {108, 75, 108, 75};
    public int contentTextSize = 45;
    public int contentColor = 0xCC000000;

    //按钮
    public int buttonHeight = 144;
    public int buttonTextSize = 42;
    public int buttonCorner = 144;
    public int buttonMarginWhenItems = 15;
    public int buttonColorScope = ButtonColorScope.BACKGROUND.getValue();
    //text
    public int positiveButtonTextColor = Color.WHITE;
    public int negativeButtonTextColor = 0xFF4C4C4C;
    // bg
    public int negativeButtonBg = 0xFFF5F5F5;
    public int negativeButtonPressedBg = 0x4DF5F5F5;
    public int negativeButtonDisabledBg = 0x4DF5F5F5;

    /**
     * Used only when the style gives neither a positive button color nor a primary color other
     * than -1; the pressed and disabled defaults are then derived from whatever background is
     * resolved.
     */
    public int positiveButtonBg = 0xFF0C84FF;
    public int positiveButtonPressedBg = 0x4D0B84FF;
    public int positiveButtonDisabledBg = 0x4D0B84FF;

    /**
     * Left, top, right, bottom; like contentPadding it is rebuilt in the constructor, each side
     * defaulting to the button_margin attribute or 0.
     */
    public int[] buttonMargin = {60, 60, 60, 60};
    public int buttonBetween = 60;

    // 输入框高度
    public int inputHeight = 144;
    public int inputHintTextColor = 0x66000000;
    public int inputTextColor = Color.BLACK;
    public int inputTextSize = 45;
    /**
     * No initializer, so 0; it is read with getResourceId and holds a drawable resource id,
     * staying 0 when the style sets none.
     */
    public int inputBg;

    //单选

    //color
    public int choiceTextColor = 0xFF999999;
    public int choiceTextSelectedColor = 0xFF0099FF;
    //size
    public int choiceTextSize = 45;
    //height
    public int choiceAreaHeight = 528;
    //visibleCount
    public int choiceVisibleCount = 3;
    /**
     * Starts at 0, fully transparent as a color int, and keeps it only when no attribute is set
     * and primaryColor is -1; otherwise it defaults to primaryColor at alpha 26.
     */
    public int choiceSelectedItemBg;

    //双联动
    public int doubleChoiceAreaHeight = 672;
    public int doubleChoiceVisibleCount = 5;

    //列表多选
    public int itemTitleColor = Color.BLACK;
    public int itemSubtitleColor = 0xFF999999;
    public int itemSelectedTitleColor = 0xFF0C84FF;
    public int itemSelectedSubtitleColor = 0xFF0C84FF;
    /**
     * Left at 0, transparent, unless the item_bg_color attribute supplies a color.
     */
    public int itemBgColor;
    public int itemPressedBgColor = 0x1A0C84FF;
    /**
     * Drawable resource ids, not colors; the constructor reads both with getResourceId.
     */
    public int multiIndicator = R.drawable.selector_multi_choice_box;
    public int singleIndicator = R.mipmap.ic_tick_blue;

    // 链接字体颜色
    public int linkTextColor = 0xFF0C84FF;

    /**
     * Convenience constructor that always resolves the light theme.
     */
    public ThemeProvider(Context context) {
        this(context, LIGHT_THEME);
    }

    /**
     * Reads with no AttributeSet and zero default style attribute and resource, so the
     * circledialog attributes come from the context's theme. The light or dark attribute there
     * names a style id, and circledialog_base_theme is used when the theme does not set it.
     */
    public ThemeProvider(Context context, int theme) {
        TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.circledialog, 0, 0);
        int themeId;
        if (theme == DARK_THEME) {
            themeId = typedArray.getResourceId(R.styleable.circledialog_circledialog_dark_theme, R.style.circledialog_base_theme);
        } else {
            themeId = typedArray.getResourceId(R.styleable.circledialog_circledialog_theme, R.style.circledialog_base_theme);
        }
        // The block is skipped only for an id of -1, in which case every field, including the null
        // margin, keeps its initializer.
        if (themeId != -1) {
            // 得到主题style的资源属性的数组
            TypedArray typedArray2 = context.obtainStyledAttributes(themeId, R.styleable.circledialog);
            // Each read passes the field's current value as its default, so an attribute missing
            // from the style leaves the initializer in place.
            cornerSize = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_corner_size, cornerSize);

            messageGravity = typedArray2.getInt(R.styleable.circledialog_circledialog_type_msg_gravity, messageGravity);

            primaryColor = typedArray2.getColor(R.styleable.circledialog_circledialog_color_primary, primaryColor);

            backgroundColor = typedArray2.getColor(R.styleable.circledialog_circledialog_bg_color, backgroundColor);
            //分割块颜色
            divideBgColor = typedArray2.getColor(R.styleable.circledialog_circledialog_divide_bg_color, divideBgColor);
            //显示方式
            showStyle = typedArray2.getInt(R.styleable.circledialog_circledialog_show_style, showStyle);
            //宽度比
            centerWidth = typedArray2.getFloat(R.styleable.circledialog_circledialog_center_width, centerWidth);

            // The single margin attribute (0 if absent) is the default for each side attribute.
            // Example: margin 20 and margin_left 8 give {8, 20, 20, 20} in left, top, right,
            // bottom order.
            int _margin = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_margin, 0);
            int _margin_left = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_margin_left, _margin);
            int _margin_right = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_margin_right, _margin);
            int _margin_top = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_margin_top, _margin);
            int _margin_bottom = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_margin_bottom, _margin);
            margin = new int[]{_margin_left, _margin_top, _margin_right, _margin_bottom};

            titleHeight = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_title_height, titleHeight);
            // The title size goes into a local first so the subtitle can default to the resolved
            // title size rather than its own initializer: a style with title_text_size 50 and no
            // subtitle size gives both 50.
            int titleSize = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_title_text_size, titleTextSize);
            subtitleTextSize = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_subtitle_text_size, titleSize);
            titleTextSize = titleSize;

            titleTextColor = typedArray2.getColor(R.styleable.circledialog_circledialog_title_text_color, subtitleTextColor);
            subtitleTextColor = typedArray2.getColor(R.styleable.circledialog_circledialog_subtitle_text_color, subtitleTextColor);

            //内容区域
            contentMinHeight = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_content_min_height, contentMinHeight);
            contentMaxHeight = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_content_max_height, contentMaxHeight);
            // Same side-over-shared rule as the margin; with no padding attributes at all the
            // result is {0, 0, 0, 0}.
            int _padding = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_content_padding, 0);
            int _padding_left = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_content_padding_left, _padding);
            int _padding_right = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_content_padding_right, _padding);
            int _padding_top = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_content_padding_top, _padding);
            int _padding_bottom = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_content_padding_bottom, _padding);
            contentPadding = new int[]{_padding_left, _padding_top, _padding_right, _padding_bottom};
            contentTextSize = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_content_text_size, contentTextSize);
            contentColor = typedArray2.getColor(R.styleable.circledialog_circledialog_content_color, contentColor);

            //按钮
            buttonHeight = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_button_height, buttonHeight);
            buttonCorner = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_button_corner, buttonCorner);
            buttonTextSize = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_button_text_size, buttonTextSize);
            buttonMarginWhenItems = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_button_margin_when_items, buttonMarginWhenItems);
            buttonColorScope = typedArray2.getInt(R.styleable.circledialog_circledialog_button_color_scope, buttonColorScope);
            // text
            positiveButtonTextColor = typedArray2.getColor(R.styleable.circledialog_circledialog_positive_button_text_color, positiveButtonTextColor);
            negativeButtonTextColor = typedArray2.getColor(R.styleable.circledialog_circledialog_negative_button_text_color, negativeButtonTextColor);
            //bg
            positiveButtonBg = typedArray2.getColor(R.styleable.circledialog_circledialog_positive_button_bg, primaryColor != -1 ? primaryColor : positiveButtonBg);
            positiveButtonPressedBg = typedArray2.getColor(R.styleable.circledialog_circledialog_positive_button_pressed_bg, withAlpha(positiveButtonBg, 77));
            positiveButtonDisabledBg = typedArray2.getColor(R.styleable.circledialog_circledialog_positive_button_disabled_bg, positiveButtonPressedBg);

            // Negative colors follow the same cascade without the primary color: background, then
            // pressed at alpha 77, then disabled equal to pressed. Example: 0xFFF5F5F5 gives
            // 0x4DF5F5F5.
            negativeButtonBg = typedArray2.getColor(R.styleable.circledialog_circledialog_negative_button_bg, negativeButtonBg);
            negativeButtonPressedBg = typedArray2.getColor(R.styleable.circledialog_circledialog_negative_button_pressed_bg, withAlpha(negativeButtonBg, 77));
            negativeButtonDisabledBg = typedArray2.getColor(R.styleable.circledialog_circledialog_negative_button_disabled_bg, negativeButtonPressedBg);

            // Button margin uses the same side-over-shared rule, with a shared default of 0.
            int _btn_margin = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_button_margin, 0);
            int _btn_margin_left = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_button_margin_left, _btn_margin);
            int _btn_margin_right = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_button_margin_right, _btn_margin);
            int _btn_margin_top = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_button_margin_top, _btn_margin);
            int _btn_margin_bottom = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_button_margin_bottom, _btn_margin);
            buttonMargin = new int[]{_btn_margin_left, _btn_margin_top, _btn_margin_right, _btn_margin_bottom};
            buttonBetween = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_button_between, buttonBetween);

            //输入
            inputHeight = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_input_height, inputHeight);
            inputHintTextColor = typedArray2.getColor(R.styleable.circledialog_circledialog_input_hint_text_color, inputHintTextColor);
            inputTextColor = typedArray2.getColor(R.styleable.circledialog_circledialog_input_text_color, inputTextColor);
            inputTextSize = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_input_text_size, inputTextSize);
            // Read as a resource id, with a default of 0 from the uninitialized field.
            inputBg = typedArray2.getResourceId(R.styleable.circledialog_circledialog_input_bg, inputBg);

            //单选
            choiceTextColor = typedArray2.getColor(R.styleable.circledialog_circledialog_choice_text_color, choiceTextColor);
            // Selected text color prefers the primary color, and the selected item background
            // defaults to primaryColor at alpha 26, e.g. 0xFF0C84FF becomes 0x1A0C84FF. When
            // primaryColor is -1 the field values are used.
            choiceTextSelectedColor = typedArray2.getColor(R.styleable.circledialog_circledialog_choice_text_selected_color, primaryColor != -1 ? primaryColor : choiceTextSelectedColor);
            choiceSelectedItemBg = typedArray2.getColor(R.styleable.circledialog_circledialog_choice_bg_selected_item, primaryColor != -1 ? withAlpha(primaryColor, 26) : choiceSelectedItemBg);
            choiceTextSize = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_choice_text_size, choiceTextSize);
            choiceAreaHeight = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_choice_area_height, choiceAreaHeight);
            // Visible counts are plain integers from getInt, not dimensions.
            choiceVisibleCount = typedArray2.getInt(R.styleable.circledialog_circledialog_choice_visible_item_count, choiceVisibleCount);
            doubleChoiceAreaHeight = typedArray2.getDimensionPixelSize(R.styleable.circledialog_circledialog_double_choice_area_height, doubleChoiceAreaHeight);
            doubleChoiceVisibleCount = typedArray2.getInt(R.styleable.circledialog_circledialog_double_choice_visible_item_count, doubleChoiceVisibleCount);
            //选项多选
            itemTitleColor = typedArray2.getColor(R.styleable.circledialog_circledialog_item_title_color, itemTitleColor);
            // Selected title, selected subtitle and pressed background default to the primary
            // color, the pressed one at alpha 26, with the same -1 check as the choice colors.
            itemSelectedTitleColor = typedArray2.getColor(R.styleable.circledialog_circledialog_item_selected_title_color, primaryColor != -1 ? primaryColor : itemSelectedTitleColor);
            itemSubtitleColor = typedArray2.getColor(R.styleable.circledialog_circledialog_item_subtitle_color, itemSubtitleColor);
            itemSelectedSubtitleColor = typedArray2.getColor(R.styleable.circledialog_circledialog_item_selected_subtitle_color, primaryColor != -1 ? primaryColor : itemSelectedSubtitleColor);
            itemBgColor = typedArray2.getColor(R.styleable.circledialog_circledialog_item_bg_color, itemBgColor);
            itemPressedBgColor = typedArray2.getColor(R.styleable.circledialog_circledialog_item_pressed_bg_color, primaryColor != -1 ? withAlpha(primaryColor, 26) : itemPressedBgColor);
            singleIndicator = typedArray2.getResourceId(R.styleable.circledialog_circledialog_item_single_indicator, singleIndicator);
            multiIndicator = typedArray2.getResourceId(R.styleable.circledialog_circledialog_item_multi_indicator, multiIndicator);

            //链接字体颜色
            linkTextColor = typedArray2.getColor(R.styleable.circledialog_circledialog_link_text_color, linkTextColor);
            // Writes a static flag on ConstantDialog that the whole process shares, so the most
            // recently constructed provider whose style was read decides it; a missing attribute
            // sets it to true rather than keeping the earlier value.
            ConstantDialog.scale = typedArray2.getBoolean(R.styleable.circledialog_circledialog_scale, true);
            // 释放资源  切记这一点
            typedArray2.recycle();
        }
        // The outer array is recycled last, after the style array; neither may be read after
        // recycle.
        typedArray.recycle();
    }

    /**
     * Apply methods only copy values into a params object, so call them after construction and
     * before the params are used. Array fields are passed by reference, so every params object
     * given contentPadding shares one array with this provider.
     */
    public void applyTextParams(TextParams textParams) {
        textParams.backgroundColor = backgroundColor;
        textParams.minHeight = contentMinHeight;
        textParams.maxHeight = contentMaxHeight;
        textParams.textColor = contentColor;
        textParams.textSize = contentTextSize;
        textParams.padding = contentPadding;
    }

    /**
     * margin and buttonMargin are handed over as the same arrays, so writing into
     * dialogParams.margin changes this provider and every later dialog it configures.
     */
    public void applyDialogParams(DialogParams dialogParams) {
        dialogParams.radius = cornerSize;
        dialogParams.width = centerWidth;
        dialogParams.margin = margin;
        dialogParams.backgroundColor = backgroundColor;
        dialogParams.divideBgColor = divideBgColor;
        dialogParams.buttonMargin = buttonMargin;
    }

    /**
     * Positive and negative buttons share text size, height, corner and color scope; only text and
     * background colors differ.
     */
    public void applyPositiveButtonParams(ButtonParams buttonParams) {
        buttonParams.textColor = positiveButtonTextColor;
        buttonParams.textSize = buttonTextSize;
        buttonParams.height = buttonHeight;
        buttonParams.backgroundColor = positiveButtonBg;
        buttonParams.pressedBackgroundColor = positiveButtonPressedBg;
        buttonParams.disabledBackgroundColor = positiveButtonDisabledBg;
        buttonParams.radius = buttonCorner;
        buttonParams.colorScope = buttonColorScope;
    }

    public void applyNegativeButtonParams(ButtonParams buttonParams) {
        buttonParams.textColor = negativeButtonTextColor;
        buttonParams.textSize = buttonTextSize;
        buttonParams.height = buttonHeight;
        buttonParams.backgroundColor = negativeButtonBg;
        buttonParams.pressedBackgroundColor = negativeButtonPressedBg;
        buttonParams.disabledBackgroundColor = negativeButtonDisabledBg;
        buttonParams.radius = buttonCorner;
        buttonParams.colorScope = buttonColorScope;
    }

    /**
     * The input's positive and negative colors reuse the button backgrounds rather than separate
     * attributes.
     */
    public void applyInputParams(InputParams inputParams) {
        inputParams.backgroundColor = backgroundColor;
        inputParams.inputBackgroundResourceId = inputBg;
        inputParams.inputHeight = inputHeight;
        inputParams.hintTextColor = inputHintTextColor;
        inputParams.textColor = inputTextColor;
        inputParams.textSize = inputTextSize;
        inputParams.positiveColor = positiveButtonBg;
        inputParams.negativeColor = negativeButtonBg;
    }

    /**
     * Single choice uses choiceAreaHeight and choiceVisibleCount; the two double variants below
     * share its text colors, size and selected background but take the double height and count.
     */
    public void applyChoiceParams(ChoiceParams choiceParams) {
        choiceParams.height = choiceAreaHeight;
        choiceParams.textSize = choiceTextSize;
        choiceParams.textColor = choiceTextColor;
        choiceParams.textSelectColor = choiceTextSelectedColor;
        choiceParams.visibleCount = choiceVisibleCount;
        choiceParams.backgroundOfSelectedItem = choiceSelectedItemBg;
    }

    /**
     * Sets the same values as applyDoubleScrollChoiceParams, field for field.
     */
    public void applyDoubleChoiceParams(DoubleChoiceParams choiceParams) {
        choiceParams.height = doubleChoiceAreaHeight;
        choiceParams.textSize = choiceTextSize;
        choiceParams.textColor = choiceTextColor;
        choiceParams.textSelectColor = choiceTextSelectedColor;
        choiceParams.visibleCount = doubleChoiceVisibleCount;
        choiceParams.backgroundOfSelectedItem = choiceSelectedItemBg;
    }

    public void applyDoubleScrollChoiceParams(DoubleScrollChoiceParams scrollChoiceParams) {
        scrollChoiceParams.height = doubleChoiceAreaHeight;
        scrollChoiceParams.textSize = choiceTextSize;
        scrollChoiceParams.textColor = choiceTextColor;
        scrollChoiceParams.textSelectColor = choiceTextSelectedColor;
        scrollChoiceParams.visibleCount = doubleChoiceVisibleCount;
        scrollChoiceParams.backgroundOfSelectedItem = choiceSelectedItemBg;
    }

    /**
     * Subtitle size was resolved in the constructor to default to the title size, so both match
     * unless the style sets the subtitle size.
     */
    public void applyTitleParams(TitleParams titleParams) {
        titleParams.backgroundColor = backgroundColor;
        titleParams.height = titleHeight;
        titleParams.textSize = titleTextSize;
        titleParams.textColor = titleTextColor;
        titleParams.subtitleTextSize = subtitleTextSize;
        titleParams.subtitleTextColor = subtitleTextColor;
    }

    /**
     * Indicators are resource ids; the selected and pressed colors here carry the primary-color
     * defaults resolved in the constructor.
     */
    public void applyItemsParams(ItemsParams itemsParams) {
        itemsParams.backgroundColor = itemBgColor;
        itemsParams.pressedBackgroundColor = itemPressedBgColor;
        itemsParams.multiIndicator = multiIndicator;
        itemsParams.singleIndicator = singleIndicator;

        itemsParams.titleColor = itemTitleColor;
        itemsParams.selectedTitleColor = itemSelectedTitleColor;
        itemsParams.subtitleColor = itemSubtitleColor;
        itemsParams.selectedSubtitleColor = itemSelectedSubtitleColor;
    }

    /**
     * Link text shares the contentPadding array with the text params by reference.
     */
    public void applyLinkTextParams(LinkTextParams linkTextParams) {
        linkTextParams.linkTextColor = linkTextColor;
        linkTextParams.padding = contentPadding;
    }

    /**
     * Replaces the top byte of an ARGB color: & binds tighter than |, so the RGB bits are kept and
     * alpha is shifted into bits 24 to 31. Example: withAlpha(0xFF0C84FF, 77) yields 0x4D0C84FF.
     * An alpha above 127 sets the int sign bit, as usual for color ints.
     */
    private int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Out-of-range alpha throws instead of spilling into other bits; the constructor passes
        // only 77 and 26.
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return color & 0x00FFFFFF | (alpha << 24);
    }
}
