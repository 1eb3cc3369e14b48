/*
 * A vertical LinearLayout that keeps one RadioButton checked at a time among its children, where
 * each child is either a RadioButton or a ViewGroup whose button is picked by findRadioButton. The
 * hierarchy listener installed at construction attaches a CheckedStateTracker to each such button
 * as it is added. The tracker unchecks the previous button by id, records the new id in checkedId
 * and tells the OnCheckedChangeListener. The checkingInternally flag is raised around programmatic
 * unchecks so the tracker ignores those echoes. addView also adopts buttons that arrive already
 * checked, and makes wrapping ViewGroups toggle their button on click.
 */
package com.gallanor.debug.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @Description 自定义RadioGroup实现二级radioButton
 */
public class XmRadioGroup extends LinearLayout{
    // holds the checked id; the selection is empty by default
    private int checkedId = -1;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedStateListener;
    // when true, checkedStateListener discards events
    private boolean checkingInternally = false;
    // the callback to call on checked state change
    private OnCheckedChangeListener checkedChangeListener;
    /**
     * Installed once as the real hierarchy listener; any listener a caller sets is chained behind
     * it through targetListener.
     */
    private PassThroughHierarchyChangeListener passThroughListener;

    /**
     * Both constructors force vertical orientation and install the listeners before any child
     * arrives, so children inflated from XML are wired too.
     */
    public XmRadioGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    public XmRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    /**
     * Attaches the tracker to each RadioButton added directly or found inside an added ViewGroup,
     * and detaches it on removal, then forwards the event to targetListener.
     */
    private class PassThroughHierarchyChangeListener implements OnHierarchyChangeListener{

        /**
         * Set through the outer setOnHierarchyChangeListener; null when no caller listener is
         * chained.
         */
        private OnHierarchyChangeListener targetListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if(parent == XmRadioGroup.this && child instanceof RadioButton){
                int id = child.getId();
                // A button without an id gets its hashCode as id, since check and
                // setButtonCheckedById can only reach buttons by id.
                if(id == View.NO_ID){
                    // id 不存在
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedStateListener);
            } else if (parent == XmRadioGroup.this && child instanceof ViewGroup) {
                // For a wrapper, only the button findRadioButton returns (the last one it meets)
                // gets the tracker; other buttons inside the wrapper are not tracked.
                RadioButton rb = findRadioButton((ViewGroup) child);
                if (rb != null) {
                    int id = rb.getId();
                    if(id == View.NO_ID){
                        // id 不存在
                        id = rb.hashCode();
                        rb.setId(id);
                    }
                    rb.setOnCheckedChangeListener(checkedStateListener);
                }
            }

            if(targetListener != null){
                targetListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if(parent == XmRadioGroup.this && child instanceof RadioButton){
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }else if (parent == XmRadioGroup.this && child instanceof ViewGroup) {
                RadioButton rb = findRadioButton((ViewGroup) child);
                if (rb != null) {
                    rb.setOnCheckedChangeListener(null);
                }
            }

            if(targetListener != null){
                targetListener.onChildViewRemoved(parent, child);
            }
        }
    }

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {

        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // prevents from infinite recursion
            if(checkingInternally){
                // This is the echo of an internal setChecked: only the click is reported to
                // Sensors Data, and checkedId is left alone.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                return;
            }
            // An uncheck clears the selection only for the current button, e.g. checkedId 7 and
            // button 7 unchecked gives -1; unchecking any other id leaves checkedId unchanged.
            if(!isChecked){
                if(buttonView.getId() == checkedId){
                    setCheckedId(-1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                return;
            }
            // The old button is unchecked under the flag so its false event returns early, instead
            // of firing the listener with -1 before the new id is stored.
            checkingInternally = true;
            if(checkedId != -1){
                setButtonCheckedById(checkedId, false);
            }
            checkingInternally = false;
            int id = buttonView.getId();
            setCheckedId(id);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    }

    /**
     * The only place checkedId is assigned after construction; every change, including to -1, is
     * passed to onCheckedChanged2 when a listener is set.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if(checkedChangeListener != null){
            checkedChangeListener.onCheckedChanged2(XmRadioGroup.this, id);
        }
    }

    /**
     * findViewById searches this group and its descendants; a ViewGroup match is narrowed to its
     * RadioButton through findRadioButton, and nothing happens when no button is found.
     */
    private void setButtonCheckedById(int id, boolean isChecked) {
        View rbView = findViewById(id);
        RadioButton rb = null;
        if (rbView != null && rbView instanceof RadioButton){
            rb = (RadioButton) rbView;
        } else if (rbView != null && rbView instanceof ViewGroup) {
            rb = findRadioButton((ViewGroup) rbView);
            if (rb == null) return;
        } else {
            // 不存在
            return;
        }
        rb.setChecked(isChecked);
    }

    /**
     * Runs before super.addView, so the hierarchy listener has not wired the child yet; a child
     * that is already checked becomes the selection and the previous one is unchecked.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if(child instanceof RadioButton){
            RadioButton button = (RadioButton) child;
            if(button.isChecked()){
                checkingInternally = true;
                if(checkedId != -1){
                    setButtonCheckedById(checkedId, false);
                }
                checkingInternally = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            RadioButton button = findRadioButton((ViewGroup) child);
            if (button != null) {
                RadioButton finalButton = button;
                // A click anywhere on the wrapper toggles its button, and that change reaches the
                // tracker once onChildViewAdded has attached it.
                child.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        finalButton.setChecked(!finalButton.isChecked());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if(button.isChecked()){
                    checkingInternally = true;
                    if(checkedId != -1){
                        setButtonCheckedById(checkedId, false);
                    }
                    checkingInternally = false;
                    setCheckedId(button.getId());
                }
            }
        }

        super.addView(child, index, params);
    }

    /**
     * Calls super directly because the override below only stores a forwarding target.
     */
    private void initListeners(){
        checkedStateListener = new CheckedStateTracker();
        passThroughListener = new PassThroughHierarchyChangeListener();
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    /**
     * Only this class's LayoutParams pass; other params are converted through generateLayoutParams
     * when a child is added.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * An id of -1 clears the selection; repeating the current id does nothing. The flag is not
     * raised here, so tracked buttons also update checkedId on their own: unchecking the old one
     * can report -1 and checking the new one reports id, before the final setCheckedId reports id
     * again.
     */
    public void check(int id){
        if(id != -1 && id == checkedId){
            return;
        }
        if(checkedId != -1){
            setButtonCheckedById(checkedId, false);
        }
        if(id != -1){
            setButtonCheckedById(id, true);
        }
        setCheckedId(id);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(
            OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * A depth-first scan that keeps overwriting its result, so it returns the last RadioButton met
     * in child order, with a nested one counting at its parent's position; it returns null when
     * there is none.
     */
    public RadioButton findRadioButton(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        RadioButton radioButton = null;
        for (int i = 0; i < childCount; i++) {
            if (viewGroup.getChildAt(i) instanceof RadioButton) {
                radioButton = (RadioButton) viewGroup.getChildAt(i);
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                RadioButton nested = findRadioButton((ViewGroup) viewGroup.getChildAt(i));
                if (nested != null) {
                    radioButton = nested;
                }
            }
        }
        return radioButton;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reports this class's name to accessibility services in place of LinearLayout's; the
        // event override below does the same.
        info.setClassName(XmRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(XmRadioGroup.class.getName());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if(checkedId != -1){
            // By now addView has set checkedId from a button inflated as checked; the flag keeps
            // the tracker quiet while the button is checked again, and then the listener is told
            // the id.
            checkingInternally = true;
            setButtonCheckedById(checkedId, true);
            checkingInternally = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * Lets XML children leave out layout_width or layout_height.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // A missing dimension falls back to WRAP_CONTENT instead of the base class raising an
            // error for it.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * Inflated children get this group's LayoutParams, so the WRAP_CONTENT defaults apply to them.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new XmRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Keeps the internal listener in place and chains the caller's behind it; passing null
        // only removes the forwarding.
        passThroughListener.targetListener = listener;
    }

    /**
     * onCheckedChanged2 receives the new id, or -1 when nothing is checked.
     */
    public interface OnCheckedChangeListener {
        public void onCheckedChanged2(XmRadioGroup group, int checkedId);
    }
}
