package com.jalrorix.tools;

import io.reactivex.functions.Function;

/**
 * Turns tick index t (20 ms frames over 600 ms) into whole seconds left. For t=0, 580/1000+1 = 1;
 * for t=29, 0/1000+1 = 1.
 */
public final class CountdownHelper$3 implements Function<Long, Long> {
    final CountdownHelper helper;
    final long duration;

    /**
     * Apply some calculation to the input value and return some other value.
     *
     * @param t the input value
     * @return the output value
     * @throws Exception on error
     */
    @Override
    public final Long apply(Long t) throws Exception {
        int frame_duration = 20;
        return (duration - (t + 1) * frame_duration) / 1000 + 1;
    }

    public CountdownHelper$3(CountdownHelper helper) {
        this.helper = helper;
        this.duration = 600L;
    }
}
