/*
 * Immutable message carrying the list of uids passed at construction; the list reference is stored
 * as given.
 */
package com.zaltenex.edu.component.handup.message;

import java.util.List;

public class OnHandUpStudentChangedEvent {
    private final List<Long> uids;

    public OnHandUpStudentChangedEvent(List<Long> uids) {
        this.uids = uids;
    }
}
