/*
 * Checks two context types and a map holder. ExceptionContext keeps each exception it is given and
 * passes it on to the root's handler. WrappedContext reports through the root but is never active.
 * EmptyMaps hands out one shared map that refuses writes. The root context built here records
 * whatever reaches its handler.
 */
package coroutine.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import errors.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import reporting.ErrorReporter;

import util.maps.EmptyMaps;

public class ContextTest {
    /** The root context that a caller hands in: it records what reaches its handler. */
    private final List<Exception> reachedRoot = new ArrayList<>();
    private final ErrorReporter reporter = new ErrorReporter() { };
    /**
     * A base context with no parent: both handler methods add to reachedRoot, it is always active,
     * and its reporter is the instance the tests compare by identity.
     */
    private final ScopeContext root = new ScopeContext() {
        public ExceptionHandler getHandler() {
            return new ExceptionHandler() {
                public void handleException(Exception exception) {
                    reachedRoot.add(exception);
                }

                public void reportException(Exception exception) {
                    reachedRoot.add(exception);
                }
            };
        }

        public ErrorReporter getReporter() {
            return reporter;
        }

        public ScopeContext getBaseContext() {
            return null;
        }

        public boolean isActive() {
            return true;
        }
    };

    @Test
    public void exceptionContextCollectsAndForwardsEachException() {
        ExceptionContext scope = new ExceptionContext(root);
        Exception first = new IllegalStateException(), second = new RuntimeException();
        scope.getHandler().handleException(first);
        scope.getHandler().reportException(second);
        // The handled and the reported exception both land in scope.exceptions in call order, and
        // both are forwarded to the root as well.
        assertEquals(List.of(first, second), scope.exceptions);
        assertEquals(List.of(first, second), reachedRoot);
        assertSame(reporter, scope.getReporter());
        assertTrue(scope.isActive());
    }

    @Test
    public void wrappedContextIsNeverActive() {
        WrappedContext wrapped = new WrappedContext(root);
        assertFalse(wrapped.isActive());
        wrapped.getHandler().reportException(new RuntimeException());
        // JUnit makes a new instance per test, so reachedRoot starts empty and this single entry
        // is the exception reported just above.
        assertEquals(1, reachedRoot.size());
        assertSame(root, wrapped.getBaseContext());
    }

    /**
     * The test passes only if the put below throws; a failing assertion before it raises an
     * AssertionError instead and fails the test.
     */
    @Test(expected = UnsupportedOperationException.class)
    public void emptyMapsShareOneReadOnlyEmptyMap() {
        EmptyMaps maps = new EmptyMaps();
        // Two separate holders give back the same map object, even through different fields.
        assertSame(maps.primaryMap, new EmptyMaps().quinaryMap);
        assertTrue(maps.tertiaryMap.isEmpty());
        ((Map<Object, Object>) maps.secondaryMap).put("key", "value");
    }
}
