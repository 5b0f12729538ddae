package uk.co.valroro.api.service;

import android.app.Application;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.model.User;

/**
 * Loads the user account, fills in a missing publish key for users whom the server gives one, and
 * saves the result.
 */
public class UserAccountService extends UncachedService<User, Void> {

    protected Application context;

    protected Tracking tracking;

    protected DiscipleApi discipleApi;

    protected PubnubPublishKeyService pubnubPublishKeyService;

    protected UserAccountService() {
        subject = BehaviorSubject.create();
    }

    @Override
    public Observable<User> asObservable() {
        Observable<User> observable = super.asObservable();
        // Push the locally stored user straight away, before any network result
        User user = User.load(context);
        if (user != null) {
            subject.onNext(user);
        }

        return observable;
    }

    @Override
    protected User doWork(Void ignore) {
        User user = discipleApi.getUserAccount().getUser();
        if (null != user) {
            StartupService.addPublishKey(discipleApi, user);
        }
        user.save(context);
        return user;
    }
}
