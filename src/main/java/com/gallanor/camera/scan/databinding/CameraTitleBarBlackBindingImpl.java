/*
 * Concrete binding for the bar. The static table maps five child view ids to slots 1 to 5,
 * mapBindings fills an array of six from the inflated root with the bar itself in slot 0, and the
 * constructor hands those views to the superclass. The layout has no binding expressions, so
 * executeBindings does nothing and setVm only stores the model.
 */
package com.gallanor.camera.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.camera.scan.BR;

/**
 * Binding of camera_title_bar_black. The bar's views take no expressions; it keeps the vm that the
 * camera screen hands on.
 */
public class CameraTitleBarBlackBindingImpl extends CameraTitleBarBlackBinding {

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each number is an index into the bindings array that the private constructor casts to the
    // matching view.
    sViewsWithIds.put(com.gallanor.camera.scan.R.id.title_bar_return, 1);
    sViewsWithIds.put(com.gallanor.camera.scan.R.id.title_bar_title, 2);
    sViewsWithIds.put(com.gallanor.camera.scan.R.id.iv_help, 3);
    sViewsWithIds.put(com.gallanor.camera.scan.R.id.iv_flash, 4);
    sViewsWithIds.put(com.gallanor.camera.scan.R.id.iv_set, 5);
  }

  public CameraTitleBarBlackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private CameraTitleBarBlackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing is observed, which is why onFieldChange just returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]);
    // Clears the tag the layout put on the bar; setRootTag then lets the root be mapped back to
    // this binding.
    this.titleBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // With nothing to bind, no binding is ever pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the vm variable is accepted; other ids return false. The cast throws when the value is
    // not a CameraViewModel.
    if (BR.vm == variableId) {
      setVm((com.gallanor.camera.scan.vm.CameraViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable com.gallanor.camera.scan.vm.CameraViewModel Vm) {
    // Only stores the model; no rebind is requested, because no expression reads vm.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
