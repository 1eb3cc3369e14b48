/*
 * Binds the layout_web_login view tree: it looks up 21 child views by id and keeps typed
 * references to them together with the RelativeLayout root. The inflate overloads create the tree
 * and pass it to bind. bind checks each id in a fixed order and throws on the first one that is
 * absent, so a built instance never holds a null field. The root is stored twice, as the private
 * rootLayout returned by getRoot and as the public rootView field.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutWebLoginBinding implements ViewBinding {
  /**
   * This holds the same RelativeLayout instance as the public rootView field, because bind passes
   * one cast reference into both constructor parameters.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * This is declared as a plain View, so a view of any type with this id is accepted. The typed
   * fields below reject a view of the wrong class.
   */
  @NonNull
  public final View agreeArea;

  @NonNull
  public final ImageView agreeImg;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final ImageView bottomBtnWechatRecommend;

  @NonNull
  public final ImageView bottomClose;

  @NonNull
  public final TextView bottomLoginHw;

  @NonNull
  public final RelativeLayout bottomLoginLayout;

  @NonNull
  public final TextView bottomLoginPwd;

  @NonNull
  public final TextView bottomLoginWx;

  @NonNull
  public final TextView bottomOneKeyLogin;

  @NonNull
  public final RelativeLayout bottomOneKeyLoginLayout;

  @NonNull
  public final TextView bottomOneKeyNotice;

  @NonNull
  public final TextView bottomOneKeyPhone;

  @NonNull
  public final TextView bottomOneKeySwitchAccount;

  @NonNull
  public final RelativeLayout bottomOtherWays;

  @NonNull
  public final RelativeLayout bottomProtocolLayout;

  @NonNull
  public final TextView bottomTextProtocol;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final RelativeLayout bottomVerifyCodeLoginLayout;

  @NonNull
  public final View diliver;

  @NonNull
  public final TextView getVerifyCode;

  /**
   * Because the local variable in bind is declared as EditText, a view with this id of any other
   * class makes the implicit cast throw ClassCastException instead of storing it.
   */
  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final RelativeLayout phoneLayout;

  /**
   * This is identical to the object returned by getRoot. Changing either field's declared type
   * means changing the single cast in bind that feeds both.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The parameter order must match the argument list in bind exactly. Several neighbouring
   * parameters share a type, such as the runs of TextView and RelativeLayout, so swapping two
   * would still compile but would bind the wrong views.
   */
  private LayoutWebLoginBinding(@NonNull RelativeLayout rootLayout, @NonNull View agreeArea,
      @NonNull ImageView agreeImg, @NonNull LinearLayout agreeLayout,
      @NonNull ImageView bottomBtnWechatRecommend, @NonNull ImageView bottomClose,
      @NonNull TextView bottomLoginHw, @NonNull RelativeLayout bottomLoginLayout,
      @NonNull TextView bottomLoginPwd, @NonNull TextView bottomLoginWx,
      @NonNull TextView bottomOneKeyLogin, @NonNull RelativeLayout bottomOneKeyLoginLayout,
      @NonNull TextView bottomOneKeyNotice, @NonNull TextView bottomOneKeyPhone,
      @NonNull TextView bottomOneKeySwitchAccount, @NonNull RelativeLayout bottomOtherWays,
      @NonNull RelativeLayout bottomProtocolLayout, @NonNull TextView bottomTextProtocol,
      @NonNull TextView bottomTitle, @NonNull RelativeLayout bottomVerifyCodeLoginLayout,
      @NonNull View diliver, @NonNull TextView getVerifyCode, @NonNull EditText phoneEdit,
      @NonNull ImageView phoneIcon, @NonNull RelativeLayout phoneLayout,
      @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.agreeArea = agreeArea;
    this.agreeImg = agreeImg;
    this.agreeLayout = agreeLayout;
    this.bottomBtnWechatRecommend = bottomBtnWechatRecommend;
    this.bottomClose = bottomClose;
    this.bottomLoginHw = bottomLoginHw;
    this.bottomLoginLayout = bottomLoginLayout;
    this.bottomLoginPwd = bottomLoginPwd;
    this.bottomLoginWx = bottomLoginWx;
    this.bottomOneKeyLogin = bottomOneKeyLogin;
    this.bottomOneKeyLoginLayout = bottomOneKeyLoginLayout;
    this.bottomOneKeyNotice = bottomOneKeyNotice;
    this.bottomOneKeyPhone = bottomOneKeyPhone;
    this.bottomOneKeySwitchAccount = bottomOneKeySwitchAccount;
    this.bottomOtherWays = bottomOtherWays;
    this.bottomProtocolLayout = bottomProtocolLayout;
    this.bottomTextProtocol = bottomTextProtocol;
    this.bottomTitle = bottomTitle;
    this.bottomVerifyCodeLoginLayout = bottomVerifyCodeLoginLayout;
    this.diliver = diliver;
    this.getVerifyCode = getVerifyCode;
    this.phoneEdit = phoneEdit;
    this.phoneIcon = phoneIcon;
    this.phoneLayout = phoneLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attach, so the root has no parent layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than the parent. That
    // root is what bind needs to search from and cast.
    View root = inflater.inflate(R.layout.layout_web_login, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebLoginBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // Only the first missing id is reported. For example, if agree_area through
    // bottom_verify_code_login_layout all exist but get_verify_code and phone_edit are both
    // absent, id stops at get_verify_code and the exception names only that one.
    missingId: {
      id = R.id.agree_area;
      View agreeArea = rootView.findViewById(id);
      if (agreeArea == null) {
        break missingId;
      }

      id = R.id.agreeImg;
      // Unlike the other lookups, this id is in camel case, so a rename in the layout must keep
      // that exact spelling for the lookup to match.
      ImageView agreeImg = rootView.findViewById(id);
      if (agreeImg == null) {
        break missingId;
      }

      id = R.id.agree_layout;
      LinearLayout agreeLayout = rootView.findViewById(id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_btn_wechat_recommend;
      ImageView bottomBtnWechatRecommend = rootView.findViewById(id);
      if (bottomBtnWechatRecommend == null) {
        break missingId;
      }

      id = R.id.bottom_close;
      ImageView bottomClose = rootView.findViewById(id);
      if (bottomClose == null) {
        break missingId;
      }

      id = R.id.bottom_login_hw;
      TextView bottomLoginHw = rootView.findViewById(id);
      if (bottomLoginHw == null) {
        break missingId;
      }

      id = R.id.bottom_login_layout;
      RelativeLayout bottomLoginLayout = rootView.findViewById(id);
      if (bottomLoginLayout == null) {
        break missingId;
      }

      id = R.id.bottom_login_pwd;
      TextView bottomLoginPwd = rootView.findViewById(id);
      if (bottomLoginPwd == null) {
        break missingId;
      }

      id = R.id.bottom_login_wx;
      TextView bottomLoginWx = rootView.findViewById(id);
      if (bottomLoginWx == null) {
        break missingId;
      }

      id = R.id.bottom_one_key_login;
      TextView bottomOneKeyLogin = rootView.findViewById(id);
      if (bottomOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.bottom_one_key_login_layout;
      RelativeLayout bottomOneKeyLoginLayout = rootView.findViewById(id);
      if (bottomOneKeyLoginLayout == null) {
        break missingId;
      }

      id = R.id.bottom_one_key_notice;
      TextView bottomOneKeyNotice = rootView.findViewById(id);
      if (bottomOneKeyNotice == null) {
        break missingId;
      }

      id = R.id.bottom_one_key_phone;
      TextView bottomOneKeyPhone = rootView.findViewById(id);
      if (bottomOneKeyPhone == null) {
        break missingId;
      }

      id = R.id.bottom_one_key_switch_account;
      TextView bottomOneKeySwitchAccount = rootView.findViewById(id);
      if (bottomOneKeySwitchAccount == null) {
        break missingId;
      }

      id = R.id.bottom_other_ways;
      RelativeLayout bottomOtherWays = rootView.findViewById(id);
      if (bottomOtherWays == null) {
        break missingId;
      }

      id = R.id.bottom_protocol_layout;
      RelativeLayout bottomProtocolLayout = rootView.findViewById(id);
      if (bottomProtocolLayout == null) {
        break missingId;
      }

      id = R.id.bottom_text_protocol;
      TextView bottomTextProtocol = rootView.findViewById(id);
      if (bottomTextProtocol == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      TextView bottomTitle = rootView.findViewById(id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.bottom_verify_code_login_layout;
      RelativeLayout bottomVerifyCodeLoginLayout = rootView.findViewById(id);
      if (bottomVerifyCodeLoginLayout == null) {
        break missingId;
      }

      // This is another plain View lookup, so no type check applies beyond its being present.
      id = R.id.diliver;
      View diliver = rootView.findViewById(id);
      if (diliver == null) {
        break missingId;
      }

      id = R.id.get_verify_code;
      TextView getVerifyCode = rootView.findViewById(id);
      if (getVerifyCode == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      RelativeLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The cast happens only after all 21 lookups have succeeded. A root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // rootLayout is passed twice, once as the root and last as rootView, which is why both
      // fields refer to one view.
      return new LayoutWebLoginBinding(rootLayout, agreeArea, agreeImg, agreeLayout,
          bottomBtnWechatRecommend, bottomClose, bottomLoginHw, bottomLoginLayout, bottomLoginPwd,
          bottomLoginWx, bottomOneKeyLogin, bottomOneKeyLoginLayout, bottomOneKeyNotice,
          bottomOneKeyPhone, bottomOneKeySwitchAccount, bottomOtherWays, bottomProtocolLayout,
          bottomTextProtocol, bottomTitle, bottomVerifyCodeLoginLayout, diliver, getVerifyCode,
          phoneEdit, phoneIcon, phoneLayout, rootLayout);
    }
    // Control gets here only through a break, with id naming the first absent view.
    // getResourceName converts it into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
