/*
 * Keeps one shown member and a list of waiting ones. requestShow and onClosed move members between
 * them and call setGroupVisible, the only way the manager shows or hides a member. release forgets
 * every member without hiding any.
 */
package com.zaltenex.edu.common.group;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the dialogs of one screen show one at a time. A dialog asking to show waits while one of
 * higher priority is shown; one of equal or higher priority takes the place of the shown one, which
 * waits. When the shown dialog closes, the waiting one of highest priority (the latest of equals)
 * is shown.
 */
public class GroupManager {

    public interface Member {
        int getGroupPriority();

        /**
         * Shows or hides the member on screen without leaving or joining the group.
         */
        void setGroupVisible(boolean visible);
    }

    /**
     * Holds members in the order they began to wait; each member is here at most once, because
     * requestShow removes it first.
     */
    private final List<Member> waiting = new ArrayList<>();
    private Member shown;

    public void requestShow(Member member) {
        // Asking again for the shown member changes nothing.
        if (member == shown) {
            return;
        }
        waiting.remove(member);
        if (shown != null) {
            // Example: with priority 2 shown, a request at priority 1 waits, while a request at
            // priority 2 takes over and the old member waits.
            if (shown.getGroupPriority() > member.getGroupPriority()) {
                waiting.add(member);
                return;
            }
            Member hidden = shown;
            shown = null;
            // The hidden member joins the end of the list, so it comes after older waiters of
            // equal priority and wins the next onClosed among them.
            waiting.add(hidden);
            hidden.setGroupVisible(false);
        }
        shown = member;
        member.setGroupVisible(true);
    }

    /**
     * The member was closed: it leaves the group and the next waiting member is shown.
     */
    public void onClosed(Member member) {
        // A waiting member that closes just leaves the list; the shown member is unchanged.
        waiting.remove(member);
        if (member != shown) {
            return;
        }
        shown = null;
        Member next = null;
        for (Member m : waiting) {
            // Using >= lets a later entry of equal priority win. Example: waiting [B(1), A(2),
            // C(2)] picks C.
            if (next == null || m.getGroupPriority() >= next.getGroupPriority()) {
                next = m;
            }
        }
        if (next != null) {
            waiting.remove(next);
            shown = next;
            next.setGroupVisible(true);
        }
    }

    public void release() {
        waiting.clear();
        shown = null;
    }
}
