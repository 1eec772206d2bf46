package coroutine.context;

/** Marks a context that belongs to a scope of its own. */
public interface ScopeMarker {
}
