/*
 * Wraps a dialog fragment that shows an animated loading GIF from its own layout and, on start,
 * hands any stored cancel listener to the underlying Dialog. The outer final class only groups the
 * nested LoadingDialog.
 */
package com.jalrorix.commonlib.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalrorix.tools.ImageLoader;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;

import diyi.book.R;

public final class LoadingGifDialog {

    public static class LoadingDialog extends BaseNiceDialog {
        /**
         * Copied onto the Dialog in onStart; while null, the dialog's cancel listener is left as
         * it was.
         */
        private DialogInterface.OnCancelListener cancelListener;

        @Override
        public int intLayoutId() {
            return R.layout.dy_dialog_simple_gif_loading;
        }

        @Override
        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
            final ImageView loadingAnim = holder.getView(R.id.loading_anim);
            // Loads R.drawable.loading_anim as a GIF into the view each time the layout is bound.
            ImageLoader.loadGif(getContext(), R.drawable.loading_anim, loadingAnim);
        }


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
        }


        @Override
        public void onStart() {
            super.onStart();
            // Done in onStart because the Dialog returned by getDialog() exists by then.
            if (cancelListener != null) {
                getDialog().setOnCancelListener(cancelListener);
            }
        }
    }
}
