package com.jalrorix.tools;

import io.reactivex.functions.Function;

/** Counts each tick of the stream on its ticker and passes the tick on. */
public class EnergyTickMapper implements Function<Long, Long> {
    private final EnergyTicker ticker;

    public EnergyTickMapper(EnergyTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public Long apply(Long tick) {
        ticker.ticks = tick + 1;
        return tick;
    }
}
