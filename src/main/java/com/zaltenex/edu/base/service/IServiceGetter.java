/*
 * Class-wide services are fetched by ServiceType through this single lookup.
 */
package com.zaltenex.edu.base.service;

/**
 * Looks up a service by type; null when it does not exist (before init2 or after uninit).
 */
public interface IServiceGetter {
    Object getService(ServiceType serviceType);
}
