/*
 * Combines Displayable and IdName into one type for models needing both.
 */
package uk.co.valroro.model;

public interface NameDisplayable extends Displayable, IdName {
}
