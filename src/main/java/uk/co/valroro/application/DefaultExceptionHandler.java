/*
 * Specialises RxSubjectHolder to Exception values and adds no members of its own.
 */
package uk.co.valroro.application;

public class DefaultExceptionHandler extends RxSubjectHolder<Exception> {
	
}
