/*
 * Immutable message carrying one int robot number, set at construction and read through
 * getRobotNumber.
 */
package com.zaltenex.edu.component.robot.message;

public class OnRobotNumberUpdateEvent {
    private final int robotNumber;

    public OnRobotNumberUpdateEvent(int robotNumber) {
        this.robotNumber = robotNumber;
    }

    public int getRobotNumber() {
        return robotNumber;
    }
}
