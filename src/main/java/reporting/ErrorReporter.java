package reporting;

/** What a scope context hands out to report its errors through. */
public interface ErrorReporter {
}
