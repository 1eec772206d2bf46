package coroutine.context;

import errors.ExceptionHandler;

import reporting.ErrorReporter;

/**
 * A scope's context: where its exceptions go, who reports them, the context it wraps and whether
 * it still runs.
 */
public interface ScopeContext {
    ExceptionHandler getHandler();

    ErrorReporter getReporter();

    ScopeContext getBaseContext();

    boolean isActive();
}
