/*
 * A component names its ComponentType, the key ComponentManager stores it under.
 */
package com.zaltenex.edu.base.component;

public interface IComponent {
    ComponentType getType();
}
