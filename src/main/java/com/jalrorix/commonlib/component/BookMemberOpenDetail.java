/*
 * Builds the membership panel once, lazily, and reuses it. showDetail fills it from a Data, adds
 * it to rootView if it is detached and slides it up; hide slides it down and removes it when the
 * slide ends. The open button needs the agreement ticked; it then subscribes a SuccessWait to
 * EventBus and opens the offer URL, and disposing the wait unregisters it. slide keeps the one
 * running animation in animatorSet, and the listener hears every show and hide.
 */
package com.jalrorix.commonlib.component;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.commonlib.event.DyRefreshEventBuyMenberOpen;
import com.jalrorix.commonlib.model.Data;
import com.jalrorix.tools.WebRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;

import diyi.book.databinding.MemberOpenDetailItemBinding;
import diyi.book.databinding.MemberPermissionDetailBinding;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * The membership offer panel: slides up over the root view with the offer's title, its list of benefits, the
 * agreement to tick and the open button. Opening leads to the offer's page (billing is the host's); when a
 * membership is bought there (the web page's DyRefreshEventBuyMenberOpen), the panel closes and tells its listener.
 */
public class BookMemberOpenDetail {

    public interface OnMemberOpenListener {
        /** The panel shows (true) or is gone (false). */
        void onHide(boolean isHide);

        void onMemberOpenSuccess();
    }

    private final ViewGroup rootView;
    private final Context context;
    private final OnMemberOpenListener listener;
    private final int topMargin;
    private Data data;
    private MemberPermissionDetailBinding binding;
    private boolean agreed;
    /** The panel's slide. */
    public AnimatorSet animatorSet;
    /** The wait for a bought membership after the offer's page was opened; disposing it stops the wait. */
    public Disposable disposable;

    /**
     * Panel with a top margin and no data yet; showDetail must then supply the data.
     */
    public BookMemberOpenDetail(ViewGroup rootView, Context context, OnMemberOpenListener listener, int topMargin) {
        this.rootView = rootView;
        this.context = context;
        this.listener = listener;
        this.topMargin = topMargin;
    }

    /**
     * Panel with data ready for show(), laid at the root's top with margin 0.
     */
    public BookMemberOpenDetail(ViewGroup rootView, Context context, Data data, OnMemberOpenListener listener) {
        this(rootView, context, listener, 0);
        this.data = data;
    }

    public void show(boolean isFree) {
        showDetail(isFree, data);
    }

    public void showDetail(boolean isFree, Data data) {
        this.data = data;
        // The panel is inflated and wired only on the first show; later shows reuse the same views
        // and listeners and only refill the texts and the list.
        if (binding == null) {
            binding = MemberPermissionDetailBinding.inflate(LayoutInflater.from(context), rootView, false);
            binding.ivMemberDetailClose.setOnClickListener(v -> hide());
            binding.llPermissionCheck.setOnClickListener(v -> setAgreed(!agreed));
            binding.ivCheckbox.setOnClickListener(v -> setAgreed(!agreed));
            binding.tvMemberOpen.setOnClickListener(v -> open());
            binding.rvMemberDetailList.setLayoutManager(new LinearLayoutManager(context));
        }
        binding.tvMemberDetailTitle.setText(data == null ? null : data.title);
        binding.tvListTitle.setText(data == null ? null : data.subTitle);
        binding.tvPermissionAgree.setText(data == null ? null : data.agreeTitle);
        // A null or empty openTitle falls back to the default open label.
        binding.tvMemberOpen.setText(data == null || TextUtils.isEmpty(data.openTitle) ? "开通会员" : data.openTitle);
        binding.rvMemberDetailList.setAdapter(new ItemAdapter(data == null || data.items == null ? Collections.emptyList() : data.items));
        // Every show starts with the agreement unticked, even if it was ticked last time.
        setAgreed(false);
        View panel = binding.getRoot();
        // The panel stays attached while it is showing or in the middle of a hide slide, so it is
        // added only once.
        if (panel.getParent() == null) {
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = topMargin;
            rootView.addView(panel, params);
        }
        listener.onHide(true);
        // The panel starts one root height below and slides into place; before rootView is laid
        // out its height is 0, so the panel just appears.
        slide(panel, rootView.getHeight(), 0f, null);
    }

    public void hide() {
        // Does nothing before the first show, or after the panel was removed at the end of a hide.
        if (binding == null || binding.getRoot().getParent() == null) return;
        View panel = binding.getRoot();
        slide(panel, 0f, rootView.getHeight(), () -> rootView.removeView(panel));
        listener.onHide(false);
    }

    /**
     * Needs binding, so it runs only after the first showDetail has inflated it.
     */
    private void setAgreed(boolean agreed) {
        this.agreed = agreed;
        binding.ivCheckbox.setImageResource(agreed ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    private void open() {
        // When unticked, a toast names the agreement title (empty if there is none) and nothing
        // else happens.
        if (!agreed) {
            Toast.makeText(context, "请先阅读并同意" + (data == null || data.agreeTitle == null ? "" : data.agreeTitle), Toast.LENGTH_SHORT).show();
            return;
        }
        if (data == null || TextUtils.isEmpty(data.openUrl)) return;
        // Only one SuccessWait is registered while the last one is still waiting. Tapping open
        // again therefore adds no second subscriber that would hide the panel and tell the
        // listener twice.
        if (disposable == null || disposable.isDisposed()) {
            SuccessWait wait = new SuccessWait();
            EventBus.getDefault().register(wait);
            disposable = Disposables.fromAction(() -> EventBus.getDefault().unregister(wait));
        }
        WebRouter.openUrl(data.openUrl);
    }

    private void slide(View panel, float from, float to, Runnable end) {
        // Cancelling the running slide first keeps two animators from moving translationY at once.
        if (animatorSet != null) animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(panel, View.TRANSLATION_Y, from, to));
        animatorSet.setDuration(300);
        if (end != null) {
            animatorSet.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    end.run();
                }
            });
        }
        animatorSet.start();
    }

    /** Hears the membership bought on the offer's page. */
    public class SuccessWait {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMemberOpen(DyRefreshEventBuyMenberOpen event) {
            // Unregisters this wait first, so a later purchase event does not reach this panel
            // again.
            disposable.dispose();
            hide();
            listener.onMemberOpenSuccess();
        }
    }

    private static final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> items;

        ItemAdapter(List<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(MemberOpenDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row view is bound afresh on each bind instead of keeping the binding in the
            // holder.
            MemberOpenDetailItemBinding.bind(holder.itemView).tvMemberDetailContent.setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
