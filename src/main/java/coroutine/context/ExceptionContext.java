/*
 * Wraps a parent scope context so that exceptions sent to its handler are first collected in a
 * local list and then passed on to the parent's handler. The reporter and the active state come
 * straight from the parent, so only the handler differs.
 */
package coroutine.context;

import java.util.ArrayList;

import errors.ExceptionHandler;

import reporting.ErrorReporter;

public final class ExceptionContext implements ScopeContext, ScopeMarker {
    public final ScopeContext baseContext;
    /**
     * Raw list of every exception routed through failureHandler, in arrival order; nothing here
     * clears it.
     */
    public final ArrayList exceptions;
    
    public final FailureHandler failureHandler;
    
    public ExceptionContext(ScopeContext baseContext) {
        this.baseContext = baseContext;
        exceptions = new ArrayList();
        failureHandler = new FailureHandler(this);
    }
    
    @Override
    public final ExceptionHandler getHandler() {
        return failureHandler;
    }
    
    @Override
    public final ErrorReporter getReporter() {
        return baseContext.getReporter();
    }
    
    @Override
    public final ScopeContext getBaseContext() {
        return baseContext;
    }
    
    @Override
    public final boolean isActive() {
        return baseContext.isActive();
    }
}
