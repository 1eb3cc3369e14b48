/*
 * Lays out children vertically and keeps at most one RadioButton checked, counting both direct
 * children and the radio buttons found inside container children. addView records a child that
 * arrives already checked and unchecks the previous one. The hierarchy delegate gives new buttons
 * ids and the shared check handler, and detaches the handler when a button is removed. The handler
 * and the ignoreCheckChange flag work together so that unchecking the old button from code does
 * not run the handler's own logic. Every change of checkedId goes through setCheckedId, which
 * notifies the OnRadioCheckedListener.
 */
package com.gallanor.common.android.widget;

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

/**
 * XmRadioGroup 自定义选择按钮
 */
public class XmRadioGroup extends LinearLayout {
    /**
     * Id of the checked button, or View.NO_ID when none is checked.
     */
    private int checkedId = View.NO_ID;
    private OnRadioCheckedListener checkedChangeListener;
    private HierarchyChangeDelegate hierarchyListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Set around the group's own setChecked calls so CheckedChangeHandler ignores the callbacks
     * they trigger.
     */
    private boolean ignoreCheckChange = false;

    public XmRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initListeners();
    }

    public XmRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initListeners();
    }

    private void initListeners() {
        checkedListener = new CheckedChangeHandler();
        hierarchyListener = new HierarchyChangeDelegate();
        // Installed through super because the overridden setOnHierarchyChangeListener only stores
        // a delegate; this keeps the internal listener in place.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    private void setButtonChecked(int id, boolean checked) {
        // findViewById searches this group's descendants; a container id resolves to the radio
        // button found inside it, and a missing id or one with no radio is ignored.
        View newCheckedView = findViewById(id);
        RadioButton newCheckedButton;
        if (newCheckedView != null && newCheckedView instanceof RadioButton) {
            newCheckedButton = (RadioButton) newCheckedView;
        } else if (newCheckedView != null && newCheckedView instanceof ViewGroup) {
            newCheckedButton = findRadioButton((ViewGroup) newCheckedView);
            if (newCheckedButton == null) {
                return;
            }
        } else {
            return;
        }
        newCheckedButton.setChecked(checked);
    }

    private void setCheckedId(int id) {
        // The listener is notified on every call, even when the id has not changed.
        checkedId = id;
        if (checkedChangeListener != null) {
            checkedChangeListener.onRadioChecked(this, checkedId);
        }
    }

    /**
     * Depth-first search that keeps overwriting its result, so it returns the last RadioButton
     * found: a container holding radios A then B yields B, and a nested match later in the list
     * replaces an earlier one. Returns null when there are none.
     */
    public RadioButton findRadioButton(ViewGroup view) {
        int len = view.getChildCount();
        RadioButton mRadio = null;
        for (int i = 0; i < len; i++) {
            if (view.getChildAt(i) instanceof RadioButton) {
                mRadio = (RadioButton) view.getChildAt(i);
            } else if (view.getChildAt(i) instanceof ViewGroup) {
                RadioButton nested = findRadioButton((ViewGroup) view.getChildAt(i));
                if (nested != null) {
                    mRadio = nested;
                }
            }
        }
        return mRadio;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // a checked child becomes the group's checked button; a container
        // child toggles its radio button when clicked

        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                // A button without an id gets its hash code, so checkedId can refer to it.
                if (button.getId() == View.NO_ID) {
                    button.setId(button.hashCode());
                }
                // This runs before super.addView, so findViewById still finds the previously
                // checked button and not the new one; the flag silences that button's handler
                // while it is unchecked.
                ignoreCheckChange = true;
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                ignoreCheckChange = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            final RadioButton button = findRadioButton((ViewGroup) child);
            if (button == null) {
                super.addView(child, index, params);
                return;
            }
            final RadioButton radio = button;
            // Clicking the container toggles its radio, so a second click unchecks it and, through
            // the handler, clears checkedId.
            child.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    RadioButton tem = radio;
                    tem.setChecked(!tem.isChecked());
                }
            });
            if (button.isChecked()) {
                if (button.getId() == View.NO_ID) {
                    button.setId(button.hashCode());
                }
                ignoreCheckChange = true;
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                ignoreCheckChange = false;
                setCheckedId(button.getId());
            }
        }
        // super.addView fires onChildViewAdded, so the check handler is attached only after the
        // checked state above has been applied.
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only RadioLayoutParams are accepted as they are; the framework regenerates any other
        // params before the child is attached.
        return p instanceof RadioLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new RadioLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioLayoutParams(getContext(), attrs);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checkedId is populated with the id of the child that has
        // android:checked="true" in the XML layout
        if (checkedId != View.NO_ID) {
            ignoreCheckChange = true;
            setButtonChecked(checkedId, true);
            ignoreCheckChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class's name rather than the LinearLayout parent's.
        event.setClassName(XmRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(XmRadioGroup.class.getName());
    }

    public void setOnCheckedChangeListener(OnRadioCheckedListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public void setOnHierarchyChangeListener(
            OnHierarchyChangeListener listener) {
        // The caller's listener is chained behind the internal one, which runs first on each add
        // or remove.
        hierarchyListener.delegate = listener;
    }

    public static class RadioLayoutParams extends LinearLayout.LayoutParams {

        public RadioLayoutParams(int w, int h) {
            super(w, h);
        }

        public RadioLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // A missing layout_width or layout_height defaults to WRAP_CONTENT instead of raising
            // the framework's error, so children in XML may leave them out.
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

    public interface OnRadioCheckedListener {
        void onRadioChecked(XmRadioGroup group, int checkedId);
    }

    private class CheckedChangeHandler implements
            CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // Callbacks caused by the group's own setChecked calls are dropped here.
            if (ignoreCheckChange) {
                return;
            }
            if (!isChecked) {
                // Unchecking the recorded button, for example through a container toggle, leaves
                // nothing checked; unchecking any other button changes nothing.
                if (buttonView.getId() == checkedId) {
                    setCheckedId(View.NO_ID);
                }
                return;
            }

            // Example: with A checked, checking B unchecks A silently, then records B and notifies
            // the listener once with B's id.
            ignoreCheckChange = true;
            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId, false);
            }
            ignoreCheckChange = false;
            // The button that fired is now checked and is recorded as the checked one.
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    private class HierarchyChangeDelegate implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            RadioButton button;
            // Only direct children are wired here; an unset id is replaced with the hash code, the
            // same scheme addView uses.
            if (parent == XmRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                if (id == View.NO_ID) {
                    id = child.hashCode();
                    child.setId(id);
                }
                button = (RadioButton) child;
                button.setOnCheckedChangeListener(checkedListener);
            } else if (parent == XmRadioGroup.this && child instanceof ViewGroup) {
                button = findRadioButton((ViewGroup) child);
                if (button != null) {
                    int id = button.getId();
                    if (id == View.NO_ID) {
                        id = button.hashCode();
                        button.setId(id);
                    }
                    button.setOnCheckedChangeListener(checkedListener);
                }
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            RadioButton button;
            if (parent == XmRadioGroup.this && child instanceof RadioButton) {
                button = (RadioButton) child;
                // A removed button loses the handler, so it no longer affects the group.
                button.setOnCheckedChangeListener(null);
            } else if (parent == XmRadioGroup.this && child instanceof ViewGroup) {
                button = findRadioButton((ViewGroup) child);
                if (button != null) {
                    button.setOnCheckedChangeListener(null);
                }
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

}
