/*
 * Runs the open-book and close-book animations between a book cover in a list and the reading
 * screen, and keeps the page images those animations draw. openMagicBook reads a saved page image,
 * or else builds a blank white page, and adds a full-screen OpenBookView over the activity
 * content. It plays the opening animation from the cover's screen position and stores weak
 * references to the view and bitmaps in static fields. The close methods later reuse those fields,
 * preferring the latest page bitmap held in memory or saved to disk. Page bitmaps move through
 * animateBitmap (saveBitmap, then savePicture) and the per-book files from getPicture, under the
 * class lock. setNotchHeight stores the notch height that createContentBitmap reads back.
 */
package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brirafen.tools.app.ActivityUtil;
import com.jalrorix.util.BitmapUtils;
import com.jalrorix.util.FileUtil;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;
import com.jalrorix.util.notch.impl.CutoutNotchStrategy;
import com.jalrorix.util.notch.impl.DefaultNotchStrategy;
import com.jalrorix.util.notch.impl.FtFeatureNotchStrategy;
import com.jalrorix.util.notch.impl.MiuiNotchStrategy;
import com.jalrorix.util.notch.impl.OppoNotchStrategy;
import com.jalrorix.util.notch.NotchManager;
import com.jalrorix.util.notch.base.NotchStrategy;
import com.jalrorix.util.notch.utils.DeviceUtil;

import diyi.book.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import jalrorix.booksdk.SoundUtil;
import jalrorix.booksdk.bean.OwnBook;
import jalrorix.booksdk.sdk.BookOpenController;

public class OpenMagicBookAnimationHelper {
	private static final String TAG = "OpenMagicBookAnimationHelper";
	/**
	 * Weak references let the helper reach the overlay view and its bitmaps between opening and
	 * closing without keeping them alive after the activity drops them.
	 */
	private static WeakReference<OpenBookView> weakBookView;
	private static WeakReference<Bitmap> weakContentBM;
	private static WeakReference<Bitmap> weakCoverBM;
	/**
	 * The cover overlay placed by addCoverViewToActivity, kept so a later call or removeIv can
	 * detach it.
	 */
	private static WeakReference<View> addedView;
	private static SoundUtil soundUtil;
	public static int OpenBookAnimRequestCode = 4113, OpenBookAnimRequestCode2 = 4114;
	/**
	 * shareId, shareView and shareBitmap are set together by addActionItem and reset together by
	 * clearActionItem.
	 */
	public static WeakReference<View> shareView;
	public static WeakReference<Bitmap> shareBitmap;
	public static String shareId;
	/**
	 * Cleared by outside code to make the close methods hide the book view without animating;
	 * clearActionItem sets it back to true after each close.
	 */
	public static boolean isExecuteCloseAnim = true;//退出阅读界面是否执行关闭书本动画
	/**
	 * Id of the book opened last; the close methods use it to find that book's saved page picture.
	 */
	private static String bookId;
	/**
	 * Latest page snapshot waiting to be written to disk; read and written only under the class
	 * lock.
	 */
	private static Bitmap animateBitmap;

	public interface AnimationCallback {
		void onFinish();
	}

	/**
	 * Stores a RGB_565 copy, which takes half the memory of ARGB_8888 and has no alpha, so the
	 * caller may recycle its own bitmap. Passing null drops any pending snapshot.
	 */
	public static synchronized void saveBitmap(Bitmap bitmap){
		if (bitmap != null) {
			animateBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
		} else {
			animateBitmap = null;
		}
	}

	/**
	 * Puts an ImageView of coverBM into the activity's content root at the cover's on-screen
	 * coordinates, with a copy of the cover's layout size. It adds the new overlay before removing
	 * the previous one, so only the newest stays attached.
	 */
	public static View addCoverViewToActivity(Activity activity, View coverView, Bitmap coverBM) {
		ImageView iv = new ImageView(activity);
		iv.setImageBitmap(coverBM);
		iv.setLayoutParams(new ViewGroup.MarginLayoutParams(coverView.getLayoutParams()));
		ViewGroup vg = activity.findViewById(android.R.id.content);
		int[] loc = new int[2];
		coverView.getLocationOnScreen(loc);
		iv.setX(loc[0]);
		iv.setY(loc[1]);
		vg.addView(iv);
		if (addedView != null && addedView.get() != null && addedView.get().getParent() instanceof ViewGroup) {
			((ViewGroup) addedView.get().getParent()).removeView(addedView.get());
		}
		addedView = new WeakReference<>(iv);
		return iv;
	}

	/**
	 * The size passed to setWidth and setHeight is the content root's size at call time, so it is
	 * 0x0 if the root has not been laid out yet. Making the view clickable lets it take touches
	 * meant for the views beneath it while the animation runs.
	 */
	public static OpenBookView addOpenBookViewToActivity(Activity activity) {
		ViewGroup viewGroup = activity.findViewById(android.R.id.content);
		OpenBookView openBookView = new OpenBookView(activity);
		openBookView.setId(View.generateViewId());
		viewGroup.addView(openBookView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		openBookView.setWidth(viewGroup.getWidth());
		openBookView.setHeight(viewGroup.getHeight());
		LogUtil.log(TAG, android.util.Log.VERBOSE, "openBookView=" + viewGroup.getWidth() + "x" + viewGroup.getHeight());
		openBookView.setClickable(true);
		openBookView.setFocusable(true);
		return openBookView;
	}

	/**
	 * Each call replaces soundUtil without releasing the previous instance; playSound is a no-op
	 * until this has run.
	 */
	public static void initSound(Context context) {
		soundUtil = new SoundUtil();
		soundUtil.init(context);
	}

	public static void playSound(String url) {
		if (soundUtil != null) {
			soundUtil.playSound(url);
		}
	}

	/**
	 * Every early exit still calls callback.onFinish, so the caller can move on even when no
	 * animation is shown.
	 */
	public static void openMagicBook(final Activity activity, String idd, final View coverView, Bitmap coverBM, final AnimationCallback callback) {
		LogUtil.log("open_magic", android.util.Log.VERBOSE, "openMagicBook");
		synchronized (OpenMagicBookAnimationHelper.class) {
			// A snapshot left from the previous book would otherwise be written or read as this
			// book's page.
			animateBitmap = null;
		}
		// With isFirst true the cached snapshot is ignored and the page is always decoded from
		// disk.
		Bitmap contentBm = getPictureBitmap(activity, idd, true);
		bookId = idd;
		// When no cover bitmap is passed, it is taken from an ImageView holding a BitmapDrawable,
		// or from the drawing cache of any other view. An ImageView with another kind of drawable
		// leaves coverBM null, which ends the method below.
		if (coverBM == null) {
			if (coverView instanceof ImageView) {
				Drawable drawable = ((ImageView) coverView).getDrawable();
				if (drawable instanceof BitmapDrawable) {
					coverBM = ((BitmapDrawable) drawable).getBitmap();
				}
			} else {
				coverView.buildDrawingCache();
				coverBM = coverView.getDrawingCache();
			}
		}
		if (contentBm == null) {
			contentBm = createBlankContentBitmap(activity);
		}
		if (contentBm == null || contentBm.isRecycled() || coverBM == null || coverBM.isRecycled()) {
			if (callback != null) {
				callback.onFinish();
			}
			LogUtil.error(TAG, null, "contentBitmap 为空，或者其他bitmap为空");
			return;
		}
		// The book view is added hidden. If the next check exits, it stays in the hierarchy as
		// GONE and can still be reached through weakBookView.
		final OpenBookView coverIv = addOpenBookViewToActivity(activity);
		weakBookView = new WeakReference<>(coverIv);
		coverIv.setVisibility(View.GONE);
		weakCoverBM = new WeakReference<>(coverBM);
		weakContentBM = new WeakReference<>(contentBm);

		int[] coord = new int[2];
		coverView.getLocationOnScreen(coord);

		// A location of (0,0) is taken to mean the cover is not on screen or not laid out, so
		// there is no start point to animate from.
		if (coord[0] == 0 && coord[1] == 0) {
			if (callback != null) {
				callback.onFinish();
			}
			LogUtil.log(TAG, android.util.Log.VERBOSE, "获取封面坐标为0，不执行动画:" + coverView);
			return;
		}

		int view_wm = coverView.getWidth(), view_hm = coverView.getHeight();
		coverIv.setVisibility(View.VISIBLE);
		LogUtil.log(TAG, android.util.Log.VERBOSE, "X:" + coord[0]
				+ "--Y:" + coord[1]
				+ "--width:" + view_wm
				+ "--height:" + view_hm);
		// Hands the same view, bitmaps and start point to BookOpenController as the open-book
		// state; the close helpers below take the same kinds of values.
		BookOpenController.getInstance().setMultiOpenBookInfo(true, weakBookView.get(), weakCoverBM.get(), weakContentBM.get(), coord[0], coord[1],bookId);
		coverIv.openAnimation(coverBM, contentBm, coord[0], coord[1], view_wm, view_hm, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				LogUtil.log("open_magic", android.util.Log.VERBOSE, "动画执行完毕，开始执行回调，callback == null：" + (callback == null));
				if (callback != null) {
					callback.onFinish();
				}
			}
		});
	}

	/**
	 * Fallback page of screen size filled with white, used when no picture has been saved for the
	 * book.
	 */
	private static Bitmap createBlankContentBitmap(Context context) {
		int[] size = Utils.getScreenSize(context);
		Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bitmap, 0, 0, null);
		return bitmap;
	}

	/**
	 * With isFirst false, a pending animateBitmap is returned ahead of the file. The file read is
	 * always the "_default_pic.png" one, whatever isFirst is. Returns null when there is no file
	 * or its size cannot be read.
	 */
	public static Bitmap getPictureBitmap(Context context, String idd, boolean isFirst) {
		synchronized (OpenMagicBookAnimationHelper.class) {
			if (!isFirst && animateBitmap!=null){
				return animateBitmap;
			}
			File pictureFile = getPicture(context, idd, false);
			if (pictureFile.exists()) {
				String path = pictureFile.getAbsolutePath();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				if (options.outHeight == 0 || options.outWidth == 0) return null;
				int maxW = 2048;
				int maxH = 2048;
				if (options.outWidth > 0 && options.outHeight > 0) {
					// Fits a 2048x2048 box to the image's aspect ratio. For example, 4000x3000
					// keeps maxW at 2048 and sets maxH = 3000*2048/4000 = 1536. The width is
					// larger, so inSampleSize = round(3000/1536) = 2 and the image decodes at
					// about 2000x1500.
					if (options.outHeight * maxW > options.outWidth * maxH) {
						maxW = options.outWidth * maxH / options.outHeight;
					} else {
						maxH = options.outHeight * maxW / options.outWidth;
					}
				}
				if (options.outHeight <= maxH && options.outWidth <= maxW) {
					options.inSampleSize = 1;
				} else if (options.outWidth > options.outHeight) {
					options.inSampleSize = Math.round((float) options.outHeight / (float) maxH);
				} else {
					options.inSampleSize = Math.round((float) options.outWidth / (float) maxW);
				}
				options.inJustDecodeBounds = false;
				// Decoding as mutable gives a bitmap that can be drawn on later.
				options.inMutable = true;
				return BitmapFactory.decodeFile(path, options);
			}
			return null;
		}
	}

	/**
	 * Releases the sound player and also resets the shared-element fields; releaseSound frees only
	 * the sound.
	 */
	public static void release() {
		if (soundUtil != null) {
			soundUtil.release();
			soundUtil = null;
		}
		clearActionItem();
	}

	public static void releaseSound() {
		if (soundUtil != null) {
			soundUtil.release();
			soundUtil = null;
		}
	}

	/**
	 * Only the bitmap and view are held weakly; the id is kept as a plain string until
	 * clearActionItem sets it to an empty one.
	 */
	public static void addActionItem(String id, View sharedView, Bitmap bitmap) {
		shareId = id;
		shareBitmap = new WeakReference<>(bitmap);
		shareView = new WeakReference<>(sharedView);
	}

	public static void clearActionItem() {
		shareId = "";
		shareBitmap = null;
		shareView = null;
		OpenMagicBookAnimationHelper.isExecuteCloseAnim = true;
	}

	/**
	 * Plays the closing animation on the OpenBookView left by openMagicBook and removes that view
	 * when it ends. If any weakly held object has been collected, nothing is animated and only the
	 * shared state is reset.
	 */
	public static void showCloseBookAnim(Activity activity, List<OwnBook.Item> mDatas) {
		if (!OpenMagicBookAnimationHelper.isExecuteCloseAnim) {
			if (weakBookView != null && weakBookView.get() != null) {
				weakBookView.get().setVisibility(View.GONE);
			}
			clearActionItem();
			return;
		}
		if (weakCoverBM == null || weakCoverBM.get() == null || weakContentBM == null || weakContentBM.get() == null || weakBookView == null || weakBookView.get() == null) {
			LogUtil.error(TAG, null, "showCloseBookAnim bitmap数据异常");
			clearActionItem();
			return;
		}
		// The page saved or cached last is preferred over the one shown at opening, so the book
		// closes on the page the reader left.
		Bitmap contentBM = getPictureBitmap(activity, bookId, false);
		if (contentBM == null) contentBM = weakContentBM.get();
		weakBookView.get().closeAnimation(weakCoverBM.get(), contentBM, weakCoverBM.get().getWidth(), weakCoverBM.get().getHeight(), new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				try {
					if (weakBookView != null && weakBookView.get() != null) {
						final OpenBookView mOpenBookView = weakBookView.get();
						mOpenBookView.setVisibility(View.GONE);
						if (mOpenBookView.getParent() instanceof ViewGroup) {
							((ViewGroup) mOpenBookView.getParent()).removeView(mOpenBookView);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Runs right after the animation starts, not when it ends, so isExecuteCloseAnim is
		// already back to true during the animation.
		clearActionItem();
	}

	/**
	 * Same close sequence as showCloseBookAnim, but the view, bitmaps and end point come from the
	 * caller instead of the static weak fields. The application context is used to find the saved
	 * picture.
	 */
	public static void newShowCloseAnim(OpenBookView window, Bitmap mCoverBitmap, Bitmap contentBitmap, float closeX, float closeY, String bookid) {
		Bitmap contentBM = getPictureBitmap(ActivityUtil.application, bookid, false);
		if (contentBM == null) contentBM = contentBitmap;
		window.closeAnimationNew(mCoverBitmap, contentBM, mCoverBitmap.getWidth(), mCoverBitmap.getHeight(), closeX, closeY, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				window.setVisibility(View.GONE);
				try {
					if (window.getParent() instanceof ViewGroup) {
						((ViewGroup) window.getParent()).removeView(window);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		clearActionItem();
	}


	/**
	 * Hides the book view at once instead of animating it, after the same checks as
	 * showCloseBookAnim.
	 */
	public static void showCloseBookAnim2(Activity activity) {
		if (!OpenMagicBookAnimationHelper.isExecuteCloseAnim) {
			if (weakBookView != null && weakBookView.get() != null) {
				weakBookView.get().setVisibility(View.GONE);
			}
			clearActionItem();
			return;
		}
		if (weakCoverBM == null || weakCoverBM.get() == null || weakContentBM == null || weakContentBM.get() == null || weakBookView == null || weakBookView.get() == null) {
			LogUtil.error(TAG, null, "showCloseBookAnim bitmap数据异常");
			clearActionItem();
			return;
		}
		Bitmap contentBM = getPictureBitmap(activity, bookId, false);
		if (contentBM == null) contentBM = weakContentBM.get();
		if (weakBookView.get() != null) {
			weakBookView.get().setVisibility(View.GONE);
		}
		clearActionItem();
	}

	public static void removeIv() {
		if (addedView != null && addedView.get() != null) {
			if (addedView.get().getParent() instanceof ViewGroup) {
				((ViewGroup) addedView.get().getParent()).removeView(addedView.get());
			}
		}
	}




	/**
	 * Writes the pending animateBitmap to this book's picture file on an RxJava io thread and
	 * returns at once. If no snapshot is pending, only a failure message is logged.
	 */
	public static void savePicture(final Context context, String idd, final boolean isFirst) {
		final File file = getPicture(context, idd, isFirst);
		Observable observable = Observable.create(new ObservableOnSubscribe<Object>() {
			@Override
			public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
				try {
					final Bitmap bm;
					// The field is copied under the lock so the write works on one bitmap even if
					// saveBitmap replaces the field meanwhile.
					synchronized (OpenMagicBookAnimationHelper.class) {
						bm = animateBitmap;
					}
					if (bm != null) {
						BitmapUtils.saveBitmap(bm, 90, file);
						LogUtil.log(null, android.util.Log.VERBOSE, "savePicture,保存当前页图片成功：" + file.getAbsolutePath());
						synchronized (OpenMagicBookAnimationHelper.class) {
							// Cleared only when it is still the saved bitmap, so a newer snapshot
							// stored during the write is kept.
							if (animateBitmap == bm) {
								animateBitmap = null;
							}
						}
					}else {
						LogUtil.log("savePicture", android.util.Log.VERBOSE, "保存魔法课本图片失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.log("savePicture", android.util.Log.VERBOSE, "保存魔法课本图片失败");
				}
				// The emitter completes on success and on failure alike; errors are logged and not
				// passed downstream.
				emitter.onNext(true);
				emitter.onComplete();
			}
		});
		observable.subscribeOn(Schedulers.io()).subscribe();

	}

	/**
	 * Synchronous variant: decodes the encoded image bytes, places them on a full-screen page with
	 * createContentBitmap and writes the result on the calling thread. Decoding or writing
	 * failures are caught and logged.
	 */
	public static void savePicture(Context context, String idd, byte[] data, boolean isFirst) {
		File file = getPicture(context, idd, isFirst);
		try {
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			bm = createContentBitmap(context, bm);
			BitmapUtils.saveBitmap(bm, 90, file);
			LogUtil.log(null, android.util.Log.VERBOSE, "savePicture,保存当前页图片成功：" + file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("savePicture", android.util.Log.VERBOSE, "保存魔法课本图片失败");
		}
	}

	/**
	 * Draws src onto a white bitmap of screen width and screen height plus notch height, inside
	 * the reading area between the top margin and the bottom margin less the shown navigation bar.
	 * For example, a 1080x2160 screen with top 100, pagerBottom 150 and a 120 px navigation bar
	 * gives bottom 30 and realH 2030.
	 */
	public static Bitmap createContentBitmap(Context context, Bitmap src) {
		if (src == null || src.isRecycled()) return null;
		int[] size = Utils.getScreenSize(context);
		int[] size2 = Utils.getRealScreenSize(context);
		LogUtil.log(null, android.util.Log.VERBOSE, "size1=" + size[0] + "x" + size[1]);
		LogUtil.log(null, android.util.Log.VERBOSE, "size2=" + size2[0] + "x" + size2[1]);
		int w = size[0], h = size[1];
		int naviH = Utils.getNavBarHeight(context);
		if (context instanceof Activity) {
			//判断虚拟导航条是否展示，未展示时不计其高度
			if (!Utils.isNavBarShown((Activity) context)) {
				naviH = 0;
			}
		}
		LogUtil.log(null, android.util.Log.VERBOSE, "naviH=" + naviH);

		int w1 = src.getWidth();
		int h1 = src.getHeight();
		int top = context.getResources().getDimensionPixelSize(R.dimen.new_click_read_pager_margin_top);
		int pagerBottom = context.getResources().getDimensionPixelOffset(R.dimen.new_click_pager_margin_bottom);


		//检测刘海屏
		int notchH = PreferenceUtil.getNotchHeight(context);
		if (notchH > 0) {
			LogUtil.log(TAG, android.util.Log.VERBOSE, "notch:" + notchH + "--pagerBottom:" + pagerBottom);
		}

		int bottom = Math.max(pagerBottom - naviH, 0);
		int realH = h - top - bottom;
		float ratio1 = w1 * 1.0f / h1;
		float ratio2 = w * 1.0f / realH;

		Bitmap bitmap = Bitmap.createBitmap(w, h + notchH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		RectF rectF = new RectF();
		// A narrower image (600x1600, ratio 0.375 < 1080/2030) fills realH and is centred with
		// padding (1080 - 2030*0.375)/2 ≈ 159. A wider one fills the width and keeps its ratio;
		// 800x1200 becomes 1620 px tall.
		if (ratio1 < ratio2) {
			float padding = (w - realH * ratio1) / 2;
			LogUtil.log(TAG, android.util.Log.VERBOSE, "dev-pic:"
					+ "top=" + top
					+ "--notchH:" + notchH
					+ "--padding=" + padding
					+ "--h=" + h
					+ "--bottom=" + bottom
					+ "--realH=" + realH
					+ "--ratio1=" + ratio1
					+ "--ratio2=" + ratio2
			);

			rectF.set(padding, top + notchH, w - padding, top + realH + notchH);
		} else {
			rectF.set(0, top + notchH, w, top + h1 * w * 1.0f / w1 + notchH);
		}
		canvas.drawBitmap(src, null, rectF, null);

		return bitmap;
	}

	/**
	 * The isFirst picture gets its own file name, so the opening page and the later page of a book
	 * are kept apart.
	 */
	public static File getPicture(Context context, String idd, boolean isFirst) {
		File dir = FileUtil.getBookDir(context);
		String suffix = isFirst ? "_default_pic_0.png" : "_default_pic.png";
		return new File(dir, idd + suffix);
	}

	/**
	 * Moves the view to the horizontal centre of the screen and 200 px above its window position
	 * while scaling it to 1.5x over 500 ms. All four animators share the set's duration, so the
	 * end of the SCALE_Y animator marks the end of the whole move.
	 */
	private static void doAnimation(final View view, final AnimationCallback callback) {
		int screenW = Utils.getScreenSize(view.getContext())[0];
		final int endX = screenW / 2 - view.getWidth() / 2;
		int[] coord = new int[2];
		view.getLocationInWindow(coord);
		AnimatorSet set = new AnimatorSet();

		ObjectAnimator a1 = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, coord[0], endX));
		ObjectAnimator a2 = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.getBottom() + view.getHeight(), coord[1] - 200));
		ObjectAnimator a3 = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f));
		ObjectAnimator a4 = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f));
		a4.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (callback != null) {
					callback.onFinish();
				}
			}
		});
		set.playTogether(a1, a2, a3, a4);
		set.setInterpolator(new AccelerateInterpolator());
		set.setDuration(500);
		set.start();
	}

	/**
	 * 获取刘海高度，并保存
	 */
	public static void setNotchHeight(Activity mActivity) {
		try {
			NotchManager notchManager = NotchManager.getInstance();
			Window window = mActivity.getWindow();
			NotchStrategy strategy = notchManager.strategy;
			if (strategy == null) {
				// 按系统版本和 ROM 选择刘海高度的获取方式. Below API 26 no cutout API exists, so
				// the default strategy is used. For API 26 and 27 the vendor checks run in this
				// order and the first match wins; the built-in cutout spec is the fallback. At
				// API 28 and above the platform cutout applies unless the ROM is a vendor-notch
				// ROM (OPPO).
				int sdkVersion = NotchManager.sdkVersion;
				if (sdkVersion < 26) {
					notchManager.strategy = new DefaultNotchStrategy();
				} else if (sdkVersion < 28) {
					if (DeviceUtil.isOppo()) {
						notchManager.strategy = new OppoNotchStrategy();
					} else if (!TextUtils.isEmpty(DeviceUtil.getSystemProperty("ro.miui.ui.version.name"))) {
						notchManager.strategy = new MiuiNotchStrategy();
					} else if (!TextUtils.isEmpty(DeviceUtil.getSystemProperty("ro.vivo.os.name"))) {
						notchManager.strategy = new FtFeatureNotchStrategy();
					} else {
						notchManager.strategy = new CutoutNotchStrategy();
					}
				} else if (DeviceUtil.isOppo()) {
					notchManager.strategy = new OppoNotchStrategy();
				} else {
					notchManager.strategy = new CutoutNotchStrategy();
				}
			}
			// The chosen strategy stays in the NotchManager singleton, so the choice is made only
			// once. Any exception is caught and leaves the stored notch height as it was.
			NotchStrategy notchStrategy = notchManager.strategy;
			PreferenceUtil.setNotchHeight(mActivity, notchStrategy == null ? 0 : notchStrategy.getNotchHeight(window));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
