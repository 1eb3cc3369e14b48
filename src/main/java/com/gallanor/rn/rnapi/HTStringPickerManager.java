/*
 * Exposes the HTStringPicker wheel to React Native as a view manager. createViewInstance builds
 * the picker with default colors, text size and item spacing. JS props then drive it: dataSource
 * fills the items, pickerInnerStyle overrides colors and font size, defaultValue selects an item,
 * and unit draws a label decoration. The defaultValue selection depends on the value list that
 * dataSource stored, which it reads 100 ms later on a handler. The onValueChanged direct event is
 * registered under the same name on the JS side.
 */
package com.gallanor.rn.rnapi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.gallanor.foundation.thread.ThreadUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.rn.R;
import com.gallanor.rn.widget.HTStringPicker;
import com.gallanor.rn.widget.wheelpicker.core.AbstractWheelDecor;
import com.gallanor.rn.widget.wheelpicker.view.WheelCrossPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HTStringPickerManager extends SimpleViewManager<HTStringPicker> {

    private static final String REACT_CLASS = "WheelCurvedPicker";
    /**
     * Applied in createViewInstance; a later fontSize style prop replaces this size.
     */
    private static final int DEFAULT_TEXT_SIZE = 57;
    private static final int DEFAULT_ITEM_SPACE = 90;

    /**
     * Read only by the label decoration, which needs it to look up the WheelPadding dimension
     * resource.
     */
    private ReactApplicationContext mContext;

    public HTStringPickerManager(@NonNull ReactApplicationContext context) {
        mContext = context;
    }


    /**
     * Installs a decoration that draws the label right-aligned, in the same color as the selected
     * text, at 1.5 times the WheelPadding dimension. The x position is two thirds of the centre x
     * plus 40, in integer math; for example, centerX 300 gives 300*2/3 = 200, then 240. The y
     * position subtracts half of ascent plus descent, which centres the text vertically on the
     * rect's centre line, and then lifts it by 30.
     */
    private void addLabel(WheelCrossPicker wheelCrossPicker, String warn) {
        final String label = warn;
        wheelCrossPicker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(Canvas canvas, Rect rect, Rect rect1, Paint paint) {
                paint.setColor(Color.parseColor("#0C84FF"));
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.WheelPadding) * 1.5f);
                canvas.drawText(label,
                        rect1.centerX() * 2 / 3 + 40,
                        rect1.centerY() - (paint.ascent() + paint.descent()) / 2.0f - 30,
                        paint);
            }
        });
    }

    @Override
    protected HTStringPicker createViewInstance(@NonNull ThemedReactContext reactContext) {
        HTStringPicker picker = new HTStringPicker(reactContext);
        picker.setTextColor(Color.LTGRAY);
        picker.setCurrentTextColor(Color.parseColor("#0C84FF"));
        picker.setTextSize(DEFAULT_TEXT_SIZE);
        picker.setItemSpace(DEFAULT_ITEM_SPACE);
        return picker;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name onValueChanged to a JS prop of the same name.
        return MapBuilder.of("onValueChanged", MapBuilder.of("registrationName", "onValueChanged"));
    }

    @NonNull
    @Override
    public String getName() {
        return "HTStringPicker";
    }

    @ReactProp(name = "dataSource")
    public void setData(HTStringPicker picker, ReadableArray arr) {
        if (picker != null) {
            // Resets the picker to the first item before the list is replaced, so an index from a
            // previous, longer list is not carried over.
            picker.setItemIndex(0);
            ArrayList<String> list = new ArrayList<>();
            // An empty array yields an empty list for both the values and the display data.
            for (int i = 0; i < arr.size(); i++) {
                list.add(arr.getString(i));
            }
            // This value list is the one setSelectedIndex later searches with indexOf.
            picker.setValueData(list);
            picker.setData(list);
            picker.invalidate();
        }

    }

    @ReactProp(name = "pickerInnerStyle")
    public void setPickerInnerStyle(HTStringPicker picker, ReadableMap arg) {
        if (picker != null) {
            if (arg.hasKey("textColor")) {
                String textColor = arg.getString("textColor");
                LogUtils.log("textColor===>" + textColor);
                // Color.parseColor throws IllegalArgumentException for an unrecognized color
                // string.
                picker.setTextColor(Color.parseColor(textColor));
            }

            if (arg.hasKey("selectTextColor")) {
                String selectTextColor = arg.getString("selectTextColor");
                LogUtils.log("selectTextColor===>" + selectTextColor);
                picker.setCurrentTextColor(Color.parseColor(selectTextColor));
            }

            // These keys are checked but not applied
            arg.hasKey("selectBgColor");
            arg.hasKey("unitTextColor");
            arg.hasKey("lineColor");

            if (arg.hasKey("fontSize")) {
                Integer fontSize = arg.getInt("fontSize");
                LogUtils.log("fontSize===>" + fontSize);
                // The JS size is scaled by 3; for example, fontSize 19 becomes 57, the default
                // size.
                picker.setTextSize(fontSize * 3);
            }

            arg.hasKey("selectFontSize");
            arg.hasKey("unitFontSize");
            arg.hasKey("rowHeight");

        }

    }

    /**
     * 设置选中的选项
     *
     * @param picker 需要更新的控件
     */
    @ReactProp(name = "defaultValue")
    public void setSelectedIndex(HTStringPicker picker, String value) {
        //	这里一定要写逻辑判断
        //	当前item是否已经被选中了.若没有, 则选中它
        if (picker != null) {
            // Selection only happens when the state is 0 and nothing was selected yet. The flag
            // set next makes later defaultValue updates skip this block.
            if (picker.getState() == 0
                    && !picker.isSelectedIndex()) {
                picker.setSelectedIndex(true);
                // 延迟执行
                ThreadUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /*
                          获取选中的位置
                         */
                        List<String> list = picker.getValueData();
                        if (list != null) {
                            // indexOf returns -1 when the value is not in the list, and that -1 is
                            // passed to both setters below.
                            int position = list.indexOf(value);

                            picker.setLastSelectedIndex(position);
                            picker.setItemIndex(position);
                            picker.invalidate();
                        }
                    }
                }, 100);
            }
        }
    }


    @ReactProp(name = "unit")
    public void setUnit(HTStringPicker picker, String value) {
        if (picker != null) {
            // Each call installs a new decoration that draws the given text.
            addLabel(picker, value);
            picker.invalidate();
        }
    }


}
