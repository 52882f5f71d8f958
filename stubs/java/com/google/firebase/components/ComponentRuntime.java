// Stand-in for Firebase's ComponentRuntime: makes each component's instance from the others.
package com.google.firebase.components;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ComponentRuntime implements ComponentContainer {
    private final List<n<?>> components;

    public ComponentRuntime(List<n<?>> components) {
        this.components = components;
    }

    private n<?> find(Class<?> type) {
        for (n<?> component : components) {
            if (!component.intoSet && component.type == type) {
                return component;
            }
        }
        return null;
    }

    @Override
    public <T> T a(Class<T> type) {
        n<?> component = find(type);
        if (component == null) {
            throw new IllegalArgumentException("No component provides " + type.getName());
        }
        return type.cast(component.factory.a(this));
    }

    @Override
    public <T> Set<T> d(Class<T> type) {
        Set<T> instances = new HashSet<>();
        for (n<?> component : components) {
            if (component.intoSet && component.type == type) {
                instances.add(type.cast(component.factory.a(this)));
            }
        }
        return instances;
    }
}
