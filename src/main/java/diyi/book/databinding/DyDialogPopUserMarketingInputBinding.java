/*
 * Binds the input dialog layout from R.layout.dy_dialog_pop_user_marketing_input: the input
 * container, emoji delete button, emoji RecyclerView, an ExpressionEditText, an expression icon, a
 * send text and a divider view. bind finds each by id, and inflate feeds it a freshly inflated
 * tree. Resource ids in snake_case map to camelCase fields, e.g. R.id.et_comment to etComment and
 * R.id.cl_input to clInput. The root is exposed as rootLayout and through getRoot.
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

import com.brirafen.view.view.text.ExpressionEditText;

import diyi.book.R;

public final class DyDialogPopUserMarketingInputBinding implements ViewBinding {
  /**
   * Same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ImageView deleteEmoji;

  @NonNull
  public final RecyclerView emojiRecycle;

  @NonNull
  public final ExpressionEditText etComment;

  @NonNull
  public final ImageView ivExpression;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View vLine;

  private DyDialogPopUserMarketingInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInput, @NonNull ImageView deleteEmoji,
      @NonNull RecyclerView emojiRecycle, @NonNull ExpressionEditText etComment,
      @NonNull ImageView ivExpression, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvSend, @NonNull View vLine) {
    this.rootView = rootView;
    this.clInput = clInput;
    this.deleteEmoji = deleteEmoji;
    this.emojiRecycle = emojiRecycle;
    this.etComment = etComment;
    this.ivExpression = ivExpression;
    this.rootLayout = rootLayout;
    this.tvSend = tvSend;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyDialogPopUserMarketingInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; the root is added only after inflation, so
   * bind still works on the layout root.
   */
  @NonNull
  public static DyDialogPopUserMarketingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_dialog_pop_user_marketing_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because it is cast for rootLayout and for the constructor.
   */
  @NonNull
  public static DyDialogPopUserMarketingInputBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in field order; the first null exits the block with that view's id kept. For
    // example, a missing send text leaves id at R.id.tv_send.
    missingId: {
      id = R.id.cl_input;
      ConstraintLayout clInput = rootView.findViewById(id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.deleteEmoji;
      ImageView deleteEmoji = rootView.findViewById(id);
      if (deleteEmoji == null) {
        break missingId;
      }

      id = R.id.emojiRecycle;
      RecyclerView emojiRecycle = rootView.findViewById(id);
      if (emojiRecycle == null) {
        break missingId;
      }

      id = R.id.et_comment;
      ExpressionEditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_expression;
      ImageView ivExpression = rootView.findViewById(id);
      if (ivExpression == null) {
        break missingId;
      }

      // Cast from rootView instead of looked up, so it never triggers the missing-id path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Any view type satisfies this lookup, so only a missing id fails here, not a type mismatch.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new DyDialogPopUserMarketingInputBinding((ConstraintLayout) rootView, clInput,
          deleteEmoji, emojiRecycle, etComment, ivExpression, rootLayout, tvSend, vLine);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
