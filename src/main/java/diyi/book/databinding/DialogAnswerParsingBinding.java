/*
 * Declares typed fields for the answer-parsing dialog layout's views: a web view, two image
 * buttons and a player view. It also provides static entry points that create a binding, either by
 * inflating that layout or by binding to a view already inflated from it. Each overload without a
 * component argument supplies the default component and forwards to the deprecated overload that
 * takes one. That overload does the work through ViewDataBinding.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrorix.commonlib.view.ScrollConflictWebView;
import extra.com.android.exoplayer.lib.PlayerView;

import diyi.book.R;

public abstract class DialogAnswerParsingBinding extends ViewDataBinding {
  @NonNull
  public final ScrollConflictWebView answerWebview;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the four views arrive already located
   * and cast by the subclass.
   */
  protected DialogAnswerParsingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollConflictWebView answerWebview, ImageButton ibClose, ImageButton ibPlay, PlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerWebview = answerWebview;
    this.ibClose = ibClose;
    this.ibPlay = ibPlay;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static DialogAnswerParsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnswerParsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated layout detached, leaving the
    // caller to add it to a parent.
    return ViewDataBinding.<DialogAnswerParsingBinding>inflateInternal(inflater, R.layout.dialog_answer_parsing, null, false, component);
  }

  @NonNull
  public static DialogAnswerParsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnswerParsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerParsingBinding>inflateInternal(inflater, R.layout.dialog_answer_parsing, root, attachToRoot, component);
  }

  public static DialogAnswerParsingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnswerParsingBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view inflated from dialog_answer_parsing; the library call returns
    // the base type, hence the cast.
    return (DialogAnswerParsingBinding)bind(component, view, R.layout.dialog_answer_parsing);
  }
}
