package collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The one shared empty map. AbstractMap leaves it read-only: put throws. */
public final class EmptyMapHolder extends AbstractMap {
    public static final EmptyMapHolder instance = new EmptyMapHolder();

    private EmptyMapHolder() {
    }

    @Override
    public final Set entrySet() {
        return Collections.emptySet();
    }
}
