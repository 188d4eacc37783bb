/*
 * Bus message carrying the new rank list, the same reference RankComponent stores.
 */
package com.zaltenex.edu.module.rank.message;

import java.util.List;

/**
 * The class rank changed: its entries, first place first.
 */
public class OnRankChangedEvent {
    private final List<String> ranks;

    public OnRankChangedEvent(List<String> ranks) {
        this.ranks = ranks;
    }

    public List<String> getRanks() {
        return ranks;
    }
}
