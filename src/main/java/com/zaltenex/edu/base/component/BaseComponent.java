/*
 * Holds the service getter a component reads services through, and the init/release pair that
 * wraps its hooks. getService returns null until ComponentManager sets the getter, and
 * ComponentManager sets it before init.
 */
package com.zaltenex.edu.base.component;

import com.zaltenex.edu.base.service.IServiceGetter;
import com.zaltenex.edu.base.service.ServiceType;

/**
 * A component lives from {@link #init()} to {@link #release()}, which the ComponentManager calls.
 * Subclasses override either that pair or the onInit/onUninit hooks the pair calls.
 */
public abstract class BaseComponent implements IComponent {
    private IServiceGetter serviceGetter;

    /**
     * Package-private, so only code in this package, such as ComponentManager, sets the getter.
     */
    void setServiceGetter(IServiceGetter serviceGetter) {
        this.serviceGetter = serviceGetter;
    }

    protected Object getService(ServiceType serviceType) {
        // With no getter set, the result is null, the same as for a missing service.
        return serviceGetter == null ? null : serviceGetter.getService(serviceType);
    }

    protected void init() {
        onInit();
    }

    protected void release() {
        onUninit();
    }

    protected void onInit() {
    }

    protected void onUninit() {
    }

    @Override
    public abstract ComponentType getType();
}
