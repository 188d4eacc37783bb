/*
 * Keys for the class-wide services that components can fetch.
 */
package com.zaltenex.edu.base.service;

/**
 * The services Edu hands to components through {@link IServiceGetter}.
 */
public enum ServiceType {
    ClassRoom, Media, IM, Suite, Interactive, Course, Whiteboard, Launcher
}
