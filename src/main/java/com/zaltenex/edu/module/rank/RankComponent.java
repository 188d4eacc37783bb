/*
 * Holds the latest rank list and broadcasts every replacement as OnRankChangedEvent, which the
 * float buttons and the rank dialog follow.
 */
package com.zaltenex.edu.module.rank;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.module.rank.message.OnRankChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The class's rank, first place first, as the class reports it; empty while there is none. Each
 * change is posted as OnRankChangedEvent.
 */
public class RankComponent extends BaseComponent {

    /**
     * Starts empty, not null, so callers can test isEmpty before any rank arrives.
     */
    private List<String> ranks = new ArrayList<>();

    @Override
    public ComponentType getType() {
        return ComponentType.Rank;
    }

    public List<String> getRanks() {
        return ranks;
    }

    public void setRanks(List<String> ranks) {
        this.ranks = ranks;
        // Posted even when the new list equals the old one; the event carries the same list
        // reference.
        EventBus.getDefault().post(new OnRankChangedEvent(ranks));
    }
}
