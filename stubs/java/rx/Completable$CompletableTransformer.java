// Stand-in: RxJava 1.1's Completable.CompletableTransformer, which rxlifecycle 0.6.1 names and
// RxJava 1.3 renamed to Completable.Transformer; without it bindToLifecycle can't load.
package rx;

import rx.functions.Func1;

public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
