package uk.co.valroro.application;

/**
 * Observers and publishers must share one holder, because each constructor makes its own subject.
 */
public class RxSubjectHolder<T> {
  protected rx.h.c_2<T, T> subject;

  public RxSubjectHolder() {
    subject = rx.h.b_2.h();
  }

  public rx.a_2<T> observe() {
    return subject.a(rx.a.b.a_2.a());
  }

  public void publish(T object) {
    subject.c_(object);
  }
}
