package com.miratra.q.core.prop;

import talvatra.Props;

/**
 * A system property whose key and default come from the QPropDescB on the subclass's extends
 * clause; the value is read on each call.
 */
public abstract class BooleanProperty {
    public boolean getValue() {
        QPropDescB desc = getClass().getAnnotatedSuperclass().getAnnotation(QPropDescB.class);
        return Props.getBoolean(desc.key(), desc.def());
    }
}
