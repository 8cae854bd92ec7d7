/*
 * Lists the runtime requests; the int codes follow the ordinal, so reordering the constants
 * changes them, and NEW_MUTABLE_INSTANCE, for example, is 4.
 */
package unnamed;

/** What the runtime asks of a generated message; int-coded messages receive ordinal() + 1. */
public enum MethodToInvoke {
    GET_MEMOIZED_IS_INITIALIZED,
    SET_MEMOIZED_IS_INITIALIZED,
    BUILD_MESSAGE_INFO,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
}
