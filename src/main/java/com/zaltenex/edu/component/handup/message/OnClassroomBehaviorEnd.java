/*
 * Immutable message carrying one int type, fixed at construction and read through getType.
 */
package com.zaltenex.edu.component.handup.message;

public class OnClassroomBehaviorEnd {
    private final int type;

    public OnClassroomBehaviorEnd(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
