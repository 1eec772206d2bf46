/*
 * Handler for an ExceptionContext: handling an exception and reporting one both record it in the
 * scope's list and then forward it to the parent context's handler as a report.
 */
package coroutine.context;

import errors.ExceptionHandler;

public final class FailureHandler implements ExceptionHandler {
    
    public final ExceptionContext scope;
    
    public FailureHandler(ExceptionContext scope) {
        this.scope = scope;
    }
    
    @Override
    public final void handleException(Exception exception) {
        reportException(exception);
    }
    
    @Override
    public final void reportException(Exception exception) {
        scope.exceptions.add(exception);
        scope.baseContext.getHandler().reportException(exception);
    }
}
