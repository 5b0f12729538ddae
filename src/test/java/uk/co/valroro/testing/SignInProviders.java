package uk.co.valroro.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.FacebookActivity;
import com.facebook.internal.WebDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ProviderTokens;

/**
 * Stand-in for the sign-in providers' side, which can't be had here: Google Play services' account
 * picker and Facebook's login page. The SDKs' own activities run (Google's SignInHubActivity,
 * Facebook's FacebookActivity with its login web page); where they hand over to the provider, this
 * answers as the provider would for a user who signs in, with a token that ProviderTokens issues
 * (or any other token, which the app's server refuses), and hands the SDK's result back to the
 * screen that asked for it.
 */
public final class SignInProviders {
  /** Where the Graph API's requests go; a JVM-wide setting, as the https handler is JVM-wide. */
  private static final String GRAPH_API = "signin.test.graph_api";

  private SignInProviders() {
  }

  /** A token that the provider issued for its user. */
  public static String token(String provider, String subject, String email, String name) {
    return ProviderTokens.issue(provider, subject, email, name);
  }

  /**
   * The member picks a Google account after the screen started Google sign-in: Play services
   * answers the SDK's sign-in hub with the account and its id token.
   */
  public static void google(Application app, Activity screen, String subject, String email, String idToken)
      throws Exception {
    Intent signIn = AppDriver.nextStartedActivity(app, 20000);
    ActivityController<SignInHubActivity> hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup();
    Intent playServices = AppDriver.nextStartedActivity(app, 20000);

    Parcel account = Parcel.obtain();
    int header = SafeParcelWriter.beginObjectHeader(account);
    SafeParcelWriter.writeInt(account, 1, 3);
    SafeParcelWriter.writeString(account, 2, subject, false);
    SafeParcelWriter.writeString(account, 3, idToken, false);
    SafeParcelWriter.writeString(account, 4, email, false);
    SafeParcelWriter.writeLong(account, 8, System.currentTimeMillis() / 1000 + 3600);
    SafeParcelWriter.writeString(account, 9, subject, false);
    SafeParcelWriter.writeTypedList(account, 10, Collections.singletonList(new Scope("email")), false);
    SafeParcelWriter.finishObjectHeader(account, header);
    account.setDataPosition(0);
    GoogleSignInAccount googleAccount = GoogleSignInAccount.CREATOR.createFromParcel(account);

    Parcel wrapper = Parcel.obtain();
    header = SafeParcelWriter.beginObjectHeader(wrapper);
    SafeParcelWriter.writeString(wrapper, 4, email, false);
    SafeParcelWriter.writeParcelable(wrapper, 7, googleAccount, 0, false);
    SafeParcelWriter.writeString(wrapper, 8, subject, false);
    SafeParcelWriter.finishObjectHeader(wrapper, header);
    wrapper.setDataPosition(0);

    shadowOf(hub.get()).receiveResult(playServices, Activity.RESULT_OK,
        new Intent().putExtra("signInAccount", SignInAccount.CREATOR.createFromParcel(wrapper)));
    handBack(screen, signIn, hub.get());
  }

  /**
   * The member logs in on Facebook's login page after the screen started a Facebook login: the
   * page redirects the SDK's web view to its redirect address with the access token and the
   * signed request that names the user.
   */
  public static void facebook(ApiServerProcess server, Application app, Activity screen, String userId,
      String accessToken) throws Exception {
    pointGraphApiAt(server);
    // Android grants the app's install-time permissions; Robolectric only those a test names.
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    Intent login = AppDriver.nextStartedActivity(app, 20000);
    ActivityController<FacebookActivity> facebook = Robolectric.buildActivity(FacebookActivity.class, login);
    shadowOf(facebook.get()).setCallingActivity(screen.getComponentName());
    facebook.setup();
    AppDriver.waitFor(() -> loginPage() != null, 20000);

    WebView page = loginPage();
    String redirect = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("redirect_uri");
    String payload = Base64.encodeToString(("{\"user_id\":\"" + userId + "\"}").getBytes(StandardCharsets.UTF_8),
        Base64.NO_WRAP);
    shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect
        + "#access_token=" + URLEncoder.encode(accessToken, "UTF-8") + "&expires_in=3600"
        + "&signed_request=" + URLEncoder.encode("signature." + payload, "UTF-8"));
    handBack(screen, login, facebook.get());
  }

  /**
   * The SDK reaches Facebook's Graph API at https://graph.facebook.com; here its requests go to the
   * server stand-in's Graph routes instead, and no other https address is reached at all.
   */
  private static void pointGraphApiAt(ApiServerProcess server) {
    System.setProperty(GRAPH_API, server.baseUrl() + "/facebook-graph");
    try {
      URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
          if (!"graph.facebook.com".equals(url.getHost())) {
            throw new IOException("No network here: " + url.getHost());
          }
          // Android's HttpURLConnection is OkHttp's; the JDK's one refuses the SDK's chunked GET.
          return new OkUrlFactory(new OkHttpClient()).open(new URL(System.getProperty(GRAPH_API) + url.getFile()));
        }
      });
    } catch (Error alreadySet) {
      // An earlier test in this JVM set it; it reads the same setting.
    }
  }

  private static void handBack(Activity screen, Intent request, Activity provider) {
    AppDriver.waitFor(provider::isFinishing, 20000);
    shadowOf(screen).receiveResult(request, shadowOf(provider).getResultCode(), shadowOf(provider).getResultIntent());
  }

  private static WebView loginPage() {
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog instanceof WebDialog && dialog.isShowing()) {
        return find(dialog.getWindow().getDecorView());
      }
    }
    return null;
  }

  private static WebView find(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView found = find(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
