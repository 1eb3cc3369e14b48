/*
 * Wraps a curved wheel picker as a React Native view. Each final wheel selection goes to
 * JavaScript as an ItemSelectedEvent through the UI manager's event dispatcher, keyed by this
 * view's id. The selection index, flag and value list are plain state here for other code to read
 * and write; the picker's own drawing and events never read them. Drawing adds two fading
 * horizontal lines that frame the current item, on top of the inherited foreground.
 */
package com.gallanor.rn.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.gallanor.rn.widget.wheelpicker.core.AbstractWheelPicker;
import com.gallanor.rn.widget.wheelpicker.view.WheelCurvedPicker;

import java.util.List;

public class HTStringPicker extends WheelCurvedPicker {

    private List<String> valueData;

    private boolean selected = false;

    private Integer lastSelectedIndex = 0;

    private final EventDispatcher eventDispatcher;

    public HTStringPicker(ReactContext reactContext) {
        super(reactContext);
        // The dispatcher is fetched once here, so the UIManagerModule must already be registered
        // on this context when the view is built.
        eventDispatcher =
                reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int position) {

            }

            // Only the final selection reaches JavaScript; the scroll-state and scrolling
            // callbacks are left empty.
            @Override
            public void onWheelSelected(int position, String text) {
                eventDispatcher.dispatchEvent(new ItemSelectedEvent(getId(), text));
            }

            @Override
            public void onWheelScrolling(float velocityX, float velocityY) {

            }
        });
    }

    public Integer getLastSelectedIndex() {
        return lastSelectedIndex;
    }

    public boolean isSelectedIndex() {
        return selected;
    }

    public List<String> getValueData() {
        return valueData;
    }

    public void setLastSelectedIndex(Integer lastSelectedIndex) {
        this.lastSelectedIndex = lastSelectedIndex;
    }

    public void setSelectedIndex(boolean selected) {
        this.selected = selected;
    }

    public void setValueData(List<String> valueData) {
        this.valueData = valueData;
    }

    public int getState(){
        return state;
    }

    @Override
    public void setItemIndex(int currentItemPosition) {
        // After the inherited index change, clearing moveOffset and posting this view (a Runnable)
        // to handler makes the wheel redraw at the new item without a leftover drag offset.
        super.setItemIndex(currentItemPosition);
        moveOffset = 0;
        handler.post(this);
    }

    @Override
    protected void drawForeground(Canvas canvas) {
        super.drawForeground(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The gradient runs from transparent white at the item's left edge to opaque white at half
        // its right coordinate, and MIRROR repeats it backwards, so each line fades out toward its
        // ends and is solid near the middle.
        Shader mShader = new LinearGradient(currentItemRect.left, currentItemRect.top,
                currentItemRect.right / 2, currentItemRect.top,
                0x00FFFFFF, 0xFFFFFFFF, Shader.TileMode.MIRROR);
        paint.setShader(mShader);
        canvas.drawLine(currentItemRect.left, currentItemRect.top, currentItemRect.right, currentItemRect.top, paint);
        canvas.drawLine(currentItemRect.left, currentItemRect.bottom, currentItemRect.right, currentItemRect.bottom, paint);
    }
}
