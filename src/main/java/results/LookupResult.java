package results;

/**
 * Outcome of the public-IP lookup: a LookupSuccess with the parsed answer or a LookupError with
 * its reason.
 */
public abstract class LookupResult {
}
