package com.zaltenex.edu.component.videoquality;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Quality state; its module's presenters read it.
 */
public class QualityComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Quality;
    }
}
