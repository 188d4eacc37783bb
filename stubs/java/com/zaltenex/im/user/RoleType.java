/*
 * Stand-in for the maker's IM user roles (com.zaltenex.im.user, not served).
 */
package com.zaltenex.im.user;

public enum RoleType {
    STUDENT, TEACHER
}
