/*
 * Sums three counts fetched from the server at the same time on a thread-pool thread and hands the
 * total to a Kotlin callback. A CountDownLatch of three makes the worker thread wait until each
 * request has either succeeded or failed. Each request callback writes its count to its own slot
 * of a shared int array before it counts down.
 */
package com.gallanor.usercenter.utils;

import android.annotation.SuppressLint;

import com.gallanor.communication.utils.http.Img2OfcInterfaceUtils;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.orion.Image2OfcNewCountEntity;
import com.gallanor.comres.entity.orion.PaperClipCountEntity;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.htnetwork.callback.HtCallback;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UserCenterUtils {
    public static void fetchTotalCount(Function1<Integer, Unit> callback) {
        // The work runs on a pool thread because latch.await blocks the calling thread until all
        // three callbacks have fired.
        ThreadPoolUtils.getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // Each of the three callbacks counts down once, on success or on failure,
                        // so await returns only after all three requests have finished.
                        final CountDownLatch latch = new CountDownLatch(3);
                        // Slots default to zero, so a failed request adds nothing: counts of 4, a
                        // failure and 2 give a total of 6. Slot 0 holds the clip count, and slots
                        // 1 and 2 hold the new counts for arguments 0 and 1.
                        final int[] counts = new int[3];
                        OrionInterfaceUtils.getClipCount(new HtCallback<PaperClipCountEntity>() {
                            @Override
                            protected void onResult(PaperClipCountEntity data) {
                                counts[0] = data.getCount();
                                latch.countDown();
                            }

                            @Override
                            protected void onFailure(int code, String msg) {
                                latch.countDown();
                            }
                        });

                        HtCallback<Image2OfcNewCountEntity> newOfcCallback = new HtCallback<Image2OfcNewCountEntity>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void onResult(Image2OfcNewCountEntity data) {
                                counts[1] = data.getCount();
                                latch.countDown();
                            }

                            @Override
                            protected void onFailure(int code, String msg) {
                                 latch.countDown();
                            }
                        };
                        Img2OfcInterfaceUtils.getNewCount(0, newOfcCallback);
                        Img2OfcInterfaceUtils.getNewCount(1, new HtCallback<Image2OfcNewCountEntity>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void onResult(Image2OfcNewCountEntity data) {
                                counts[2] = data.getCount();
                                latch.countDown();
                            }

                            @Override
                            protected void onFailure(int code, String msg) {
                                latch.countDown();
                            }
                        });
                        // Wait until all three count requests have finished before summing
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            // On interrupt the flag is restored, and the sum is taken from
                            // whichever slots have been filled so far.
                            Thread.currentThread().interrupt();
                        }
                        int total = 0;
                        for (int i = 0; i < 3; i++) {
                            total += counts[i];
                        }
                        // The total is delivered on the pool thread, so a caller that touches
                        // views has to switch threads itself.
                        callback.invoke(total);
                    }
                });
    }
}
