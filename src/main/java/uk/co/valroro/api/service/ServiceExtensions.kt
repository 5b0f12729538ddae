package uk.co.valroro.api.service

import retrofit.RetrofitError
import uk.co.valroro.logging.Logger2
import uk.co.valroro.presenter.LifecycleBinder

/**
 * Subscribes and listens for the first emitted value after installing onResult and calls update().
 */
fun <T, P> Service<T, P>.bindUpdate(lifecycleBinder: LifecycleBinder, requestParam: P? = null, onResult: (T) -> Unit) {
	Logger2.logEmpty()

	// Subscribe before update so the value this update produces is not missed.
	bindFirst(lifecycleBinder, onResult)
	update(requestParam)
}

/**
 * Subscribes and listens for the first emitted value and errors after installing it and calls update().
 */
fun <T, P> Service<T, P>.bindUpdate(lifecycleBinder: LifecycleBinder, requestParam: P?, onResult: (T) -> Unit, onError: (RetrofitError) -> Unit) {
	Logger2.logEmpty()

	bindFirst(lifecycleBinder, onResult)
	// The error listener is also installed before update, so a failure of this request reaches
	// onError.
	bindErrorFirst(lifecycleBinder, onError)
	update(requestParam)
}

////////////
// Private
////////////

/**
 * Subscribes and listens for the first emitted value after installing it.
 */
private fun <T, P> Service<T, P>.bindFirst(lifecycleBinder: LifecycleBinder, onResult: ((T) -> Unit)?) {
	Logger2.logEmpty()

	// take(1) ends the subscription after one value, so later updates never call onResult again.
	val firstObservable = asObservable().take(1)
	lifecycleBinder.bind(firstObservable).subscribe(onResult)
}

/**
 * Subscribes and listens for the first emitted error after installing it.
 */
private fun <T, P> Service<T, P>.bindErrorFirst(lifecycleBinder: LifecycleBinder, onError: ((RetrofitError) -> Unit)?) {
	Logger2.logEmpty()

	val firstError = errorObservable().take(1)
	lifecycleBinder.bind(firstError).subscribe(onError)
}
