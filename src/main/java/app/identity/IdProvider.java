/*
 * Suspend-style lookup: getId returns the id, or a suspension marker, following the Continuation
 * convention.
 */
package app.identity;

import kotlin.coroutines.Continuation;

public interface IdProvider {
    Object getId(Continuation continuation);
}
