/*
 * An immutable bus event that says whether the user is now banned.
 */
package com.zaltenex.edu.service.growth.event;

public class OnUserBannedEvent {
    public final boolean banned;

    public OnUserBannedEvent(boolean banned) {
        this.banned = banned;
    }
}
