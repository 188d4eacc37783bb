/*
 * Stand-in for the maker's IM message channels (com.zaltenex.im.message, not served).
 */
package com.zaltenex.im.message;

public enum MessageType {
    ROOM, PRIVATE
}
