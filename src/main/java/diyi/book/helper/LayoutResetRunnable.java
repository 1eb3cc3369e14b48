/*
 * Places each card at -offsetPx and shows the container. If the VIP banner is visible, it also
 * records the measured sizes of the banner and icon into the helper, so startVipAnimation can
 * later widen the banner back to them. It then collapses the banner to 1 px wide and fixes the
 * icon and text at their measured pixel sizes, so they keep their size while the banner is narrow.
 */
package diyi.book.helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 重置卡片位置并记录VIP视图尺寸，将其宽度收起为1
 */
public final class LayoutResetRunnable implements Runnable {

    final CardAnimationHelper host;

    public LayoutResetRunnable(CardAnimationHelper host) {
        this.host = host;
    }

    @Override
    public void run() {

        for (View view : host.cardViews) {
            view.setY(-host.offsetPx);
        }
        host.container.setVisibility(View.VISIBLE);

        if(host.vipView.getVisibility() == View.VISIBLE) {
            try {
                // getWidth and getHeight are 0 before layout, so running this too early would make
                // startVipAnimation widen the banner to 0.
                host.vipWidth = host.vipView.getWidth();
                host.vipHeight = host.vipView.getHeight();
                host.iconWidth = host.iconView.getWidth();
                host.iconHeight = host.iconView.getHeight();

                ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) host.vipView.getLayoutParams();
                clp.width = 1;
                clp.height = host.vipHeight;
                host.vipView.setLayoutParams(clp);

                ViewGroup.LayoutParams lp = host.iconView.getLayoutParams();
                lp.width = host.iconWidth;
                lp.height = host.iconHeight;
                host.iconView.setLayoutParams(lp);

                lp = host.textView.getLayoutParams();
                lp.width = host.textView.getWidth();
                lp.height = host.textView.getHeight();
                host.textView.setLayoutParams(lp);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }
}
