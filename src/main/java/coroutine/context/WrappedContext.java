/*
 * Thin scope context that passes the handler and reporter through to its parent but reports itself
 * as inactive whatever the parent's state.
 */
package coroutine.context;

import errors.ExceptionHandler;

import reporting.ErrorReporter;

public final class WrappedContext implements ScopeContext, ScopeMarker {
    public final ScopeContext baseContext;
    
    public WrappedContext(ScopeContext baseContext) {
        this.baseContext = baseContext;
    }
    
    @Override
    public final ExceptionHandler getHandler() {
        return baseContext.getHandler();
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
        // Constant false, unlike ExceptionContext, which mirrors the parent's active state.
        return false;
    }
}
