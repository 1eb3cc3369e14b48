package diyi;

import diyi.book.bean.AnalysisNodeInfo;
import diyi.book.bean.VideoInteractRes;

import kotlin.jvm.functions.Function1;

/**
 * Callback from addValidInteractNodeAndAnalysis with a VideoInteractRes. Nothing is attached if
 * videoFragment is null.
 */
final class AnalysisActivity$9 implements Function1 {
    final AnalysisActivity outer;
    final AnalysisNodeInfo info;

    @Override
    public final Object invoke(Object result) {
        final VideoInteractRes videoInteractRes = (VideoInteractRes)result;
        if (outer.videoFragment != null) {
            // Subtitles are attached only for nodes flagged has_text. Interaction progress
            // tracking is attached only for nodes flagged has_interact.
            if (info.getHas_text()) {
                outer.videoFragment.setVideoTextList(videoInteractRes.getVideo_text_list());
            }
            if (info.getHas_interact()) {
                outer.getInteractHelper()
                        .playVideoProgressChangeListener(outer.getInteractHelper().videoFragmentCallback(outer.videoFragment),
                                videoInteractRes.getVideo_id(), null);
            }
        }
        return null;
    }

    AnalysisActivity$9(AnalysisActivity activity, AnalysisNodeInfo nodeInfo) {
        outer = activity;
        info = nodeInfo;
    }
}
