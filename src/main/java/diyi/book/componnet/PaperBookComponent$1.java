package diyi.book.componnet;

import android.widget.CompoundButton;

public final class PaperBookComponent$1 implements CompoundButton.OnCheckedChangeListener{
    final PaperBookComponent component;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state goes straight to the controller's version setting.
        this.component.mController.setVersion(isChecked);
    }

    public PaperBookComponent$1(PaperBookComponent component) {
        this.component = component;
    }
}
