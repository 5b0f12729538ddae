/*
 * Relays each published value through a PublishSubject, so subscribers see only later values,
 * delivered on the Android main thread.
 */
package uk.co.valroro.application;

public class RxSubjectHolder<T> {
  protected rx.subjects.Subject<T, T> subject;

  public RxSubjectHolder() {
    subject = rx.subjects.PublishSubject.create();
  }

  public rx.Observable<T> observe() {
    return subject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
  }

  public void publish(T object) {
    subject.onNext(object);
  }
}
