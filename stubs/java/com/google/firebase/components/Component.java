// Stand-in for Firebase's Component: the type it provides (alone or into a set) and its factory.
package com.google.firebase.components;

public final class Component<T> {
    final Class<T> type;
    final boolean intoSet;
    final ComponentFactory factory;

    private Component(Class<T> type, boolean intoSet, ComponentFactory factory) {
        this.type = type;
        this.intoSet = intoSet;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        return new Builder<>(type, true);
    }

    public static <T> Component<T> intoSet(T value, Class<T> type) {
        return intoSetBuilder(type).factory(container -> value).build();
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private ComponentFactory factory;

        Builder(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public Builder<T> add(Dependency dependency) {
            // The dependency is dropped, so missing or cyclic dependencies go unreported, unlike
            // Firebase's runtime, which checks them.
            return this;
        }

        public Builder<T> factory(ComponentFactory factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            return new Component<>(type, intoSet, factory);
        }
    }
}
