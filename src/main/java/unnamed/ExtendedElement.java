/*
 * Interface that extends Element and adds no members.
 */
package unnamed;

public interface ExtendedElement extends Element {}
