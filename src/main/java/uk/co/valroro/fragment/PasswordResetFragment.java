/*
 * Lets a user request a password-reset email and then shows a confirmation page. requestReset
 * hides the keyboard, checks the address against the platform email pattern and, on a match, shows
 * the spinner and sends a PasswordResetRequest through the injected service. Results come back
 * through subscriptions made in onResume: success flips the ViewSwitcher to its second child once
 * and records emailSent, while both failure routes only hide the spinner and log. emailSent is
 * saved in the instance state so a recreated view reopens on the confirmation page, and a
 * preloaded email from the arguments prefills the field and switches the wording to the
 * change-password strings.
 */
package uk.co.valroro.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import javax.inject.Inject;

import retrofit.RetrofitError;
import rx.functions.Action1;

import uk.co.valroro.api.request.PasswordResetRequest;
import uk.co.valroro.api.service.PasswordResetService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.ImageUtils;
import uk.co.valroro.helpers.ImageViewBlur;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;

public class PasswordResetFragment extends BaseSectionFragment {

    /**
     * Argument key; when it holds a non-empty value, the field is prefilled and the button and
     * success message use the change-password strings.
     */
    public static final String PRELOADED_EMAIL = "preloadedEmail";
    /**
     * Instance-state key under which emailSent is saved and restored.
     */
    private static final String EMAIL_SENT = "email_sent";

    @Inject
    protected PasswordResetService passwordResetService;

    @Inject
    ImageViewBlur imageHelper;

    private ViewSwitcher viewSwitcher;
    private Button resetButton;
    private Button continueButton;
    private TextView emailField;
    private ProgressBar progressBar;
    /**
     * True once a reset has succeeded; it guards the ViewSwitcher so showNext runs only once,
     * since on a two-child switcher a second call would wrap back to the form.
     */
    private boolean emailSent;
    private TextView messageView;
    private String preloadedEmail;

    public PasswordResetFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any other code here reads passwordResetService or imageHelper.
        DiscipleApplication.getComponent().inject(this);
        Bundle data = getArguments();
        if (data != null && data.containsKey(PRELOADED_EMAIL)) {
            preloadedEmail = data.getString(PRELOADED_EMAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflateView(inflater, container, R.layout.fragment_reset_password);

        if (savedInstanceState != null) {
            // Restored before the switcher is set up below, so a recreated view starts on the
            // confirmation page.
            emailSent = savedInstanceState.getBoolean(EMAIL_SENT);
        }

        emailField = (TextView) rootView.findViewById(R.id.email);
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the validation error as soon as the user edits the field.
                emailField.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    requestReset();
                    return true;
                }
                return false;
            }
        });

        resetButton = (Button) rootView.findViewById(R.id.btn_reset_password);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReset();
            }
        });

        continueButton = (Button) rootView.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue finishes the hosting activity as a whole.
                getActivity().finish();
            }
        });

        progressBar = (ProgressBar) rootView.findViewById(R.id.loader);

        messageView = (TextView) rootView.findViewById(R.id.message);

        viewSwitcher = (ViewSwitcher) rootView.findViewById(R.id.viewswitcher);
        // Uses the same message choice as the success callback in onResume, here applied when the
        // view is rebuilt after a reset.
        if (emailSent) {
            viewSwitcher.showNext();
            if (preloadedEmail != null && !preloadedEmail.isEmpty()) {
                messageView.setText(R.string.reset_successful_change);
            } else {
                messageView.setText(R.string.reset_successful);
            }
        }

        ImageView backgroundImage = (ImageView) rootView.findViewById(R.id.reset_password_image);

        View overlay = rootView.findViewById(R.id.reset_password_image_overlay);
        // Combines the overlay color resource with the opacity-percent integer resource into one
        // color value.
        int backgroundOverlayColor = ImageUtils.Companion.applyAlphaPercent(getResources(),R.color.ref_password_reset_background_overlay_color,R.integer.ref_password_reset_background_overlay_opacity_percent);
        Drawable backgroundDrawable = getResources().getDrawable(R.drawable.ref_password_reset_background);
        // Only a bitmap background goes through the blur loader and gets the tinted overlay; any
        // other drawable kind is shown unchanged with the overlay hidden.
        if (backgroundDrawable instanceof BitmapDrawable) {
            ImageViewBlur.ImageLoader.load(backgroundImage, R.drawable.ref_password_reset_background, getActivity());
            overlay.setBackgroundColor(backgroundOverlayColor);
            overlay.setVisibility(View.VISIBLE);
        } else {
            backgroundImage.setImageDrawable(backgroundDrawable);
            overlay.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so emailField and resetButton are already bound when the
        // preloaded address is filled in.
        if (preloadedEmail != null && !preloadedEmail.isEmpty() && emailField != null) {
            emailField.setText(preloadedEmail);
            resetButton.setText(R.string.change_password);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Results of passwordResetService.update arrive through these callbacks, not through
        // requestReset itself.
        request(passwordResetService,
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onResetSucceeded(aVoid);
                    }

                    void onResetSucceeded(Void response) {
                        progressBar.setVisibility(View.GONE);
                        // Only the first success switches pages; later successes just refresh the
                        // message.
                        if (!emailSent) {
                            viewSwitcher.showNext();
                        }
                        emailSent = true;
                        if (preloadedEmail != null && !preloadedEmail.isEmpty()) {
                            messageView.setText(R.string.reset_successful_change);
                        } else {
                            messageView.setText(R.string.reset_successful);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onResetFailed(throwable);
                    }

                    // Failure only logs and hides the spinner; the form stays visible so the user
                    // can retry.
                    void onResetFailed(Throwable response) {
                        Logger2.logCallerObject(response);
                        progressBar.setVisibility(View.GONE);
                    }
                });

        // A second subscription, on the service's error stream, also hides the spinner and counts
        // the error's text.
        request(passwordResetService.errorObservable(),
                new Action1<RetrofitError>() {
                    @Override
                    public void call(RetrofitError error) {
                        onRequestError(error);
                    }

                    void onRequestError(RetrofitError error) {
                        progressBar.setVisibility(View.GONE);
                        Logger2.countFromCaller(error.toString());
                    }
                });
    }

    private void requestReset() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard whether or not the address turns out to be valid.
        imm.hideSoftInputFromWindow(emailField.getWindowToken(), 0);

        Editable text = emailField.getEditableText();
        String email = text.toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError(getResources().getString(R.string.error_message_validate_email));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The spinner stays up until one of the callbacks registered in onResume hides it.
            passwordResetService.update(new PasswordResetRequest(email));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only emailSent is saved; the message text is chosen again from preloadedEmail when the
        // view is rebuilt.
        outState.putBoolean(EMAIL_SENT, emailSent);
    }
}
