package com.zaltenex.edu.module.rank;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's rank state; the rank module's presenters read it.
 */
public class RankComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Rank;
    }
}
