/*
 * Holds the views of the system printer dialog layout: a close icon, three text views, a
 * RecyclerView and two nested ConstraintLayouts. inflate creates the tree unattached, adds it to a
 * parent only when asked, and passes the root to bind. bind resolves all seven views in
 * declaration order and throws with the resource name of the first one missing. The binding exists
 * only after every lookup succeeds, and its fields never change afterwards.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class SystemPrinterDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closePrintDialog;

  @NonNull
  public final TextView noPrinter;

  @NonNull
  public final TextView printText;

  /**
   * A RecyclerView shows no items until a caller gives it a layout manager and an adapter; the
   * binding only holds the reference.
   */
  @NonNull
  public final RecyclerView printerRecycleView;

  /**
   * Nested ConstraintLayouts are bound separately from the root, so callers can, for example, hide
   * one whole section at once.
   */
  @NonNull
  public final ConstraintLayout recommendParent;

  @NonNull
  public final ConstraintLayout systemPrint;

  @NonNull
  public final TextView title;

  private SystemPrinterDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closePrintDialog, @NonNull TextView noPrinter,
      @NonNull TextView printText, @NonNull RecyclerView printerRecycleView,
      @NonNull ConstraintLayout recommendParent, @NonNull ConstraintLayout systemPrint,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closePrintDialog = closePrintDialog;
    this.noPrinter = noPrinter;
    this.printText = printText;
    this.printerRecycleView = printerRecycleView;
    this.recommendParent = recommendParent;
    this.systemPrint = systemPrint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemPrinterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have nothing to resolve against, so a caller
    // that adds the view later supplies its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemPrinterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control of attaching here. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.system_printer_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemPrinterDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.closePrintDialog;
      ImageView closePrintDialog = rootView.findViewById(id);
      if (closePrintDialog == null) {
        break missingId;
      }

      id = R.id.noPrinter;
      TextView noPrinter = rootView.findViewById(id);
      if (noPrinter == null) {
        break missingId;
      }

      id = R.id.printText;
      TextView printText = rootView.findViewById(id);
      if (printText == null) {
        break missingId;
      }

      id = R.id.printerRecycleView;
      RecyclerView printerRecycleView = rootView.findViewById(id);
      if (printerRecycleView == null) {
        break missingId;
      }

      id = R.id.recommendParent;
      ConstraintLayout recommendParent = rootView.findViewById(id);
      if (recommendParent == null) {
        break missingId;
      }

      id = R.id.systemPrint;
      ConstraintLayout systemPrint = rootView.findViewById(id);
      if (systemPrint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; calling bind on a view of another type throws
      // ClassCastException rather than returning a binding.
      return new SystemPrinterDialogLayoutBinding((ConstraintLayout) rootView, closePrintDialog,
          noPrinter, printText, printerRecycleView, recommendParent, systemPrint, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
