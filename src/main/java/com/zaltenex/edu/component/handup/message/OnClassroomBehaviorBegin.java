/*
 * Event carrying the int type of a classroom behaviour that began.
 */
package com.zaltenex.edu.component.handup.message;

public class OnClassroomBehaviorBegin {
    private final int type;

    public OnClassroomBehaviorBegin(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
