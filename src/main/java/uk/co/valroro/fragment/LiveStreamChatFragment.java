/*
 * A live chat panel driven by its host through two methods. showPost takes a chat status, switches
 * between the connecting, chat-full and connection-error overlays, and enables or disables the
 * write-comment view. showError turns a "username|message" string into a row at the top of the
 * chat list. Tapping the enabled write-comment view calls back into the host activity, which
 * onAttach requires to implement WriteCommentCallback. The list is cleared on every resume and
 * capped at 50 rows, and the comment area is hidden in landscape and shown again in portrait.
 */
package uk.co.valroro.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.sharing.SharedItem;
import uk.co.valroro.feed.PostActions;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;

/**
 * Implementing PostActions is how the host reaches showPost and showError; both dereference the
 * bound views, so they need onCreateView to have run.
 */
public class LiveStreamChatFragment extends Fragment implements PostActions  {

  /**
   * Set from the host activity in onAttach; the write-comment click listeners call it.
   */
  private WriteCommentCallback writeCommentCallback;
  /**
   * Holds chat rows with the newest at index 0; showError keeps at most 50 children here.
   */
  @BindView(R.id.live_chat_view) ViewGroup chatView;
  @BindView(R.id.write_comment) View mWriteComment;
  @BindView(R.id.comment_layout) View mCommentLayout;
  @BindView(R.id.scrollLayout) ScrollView mScrollLayout;

  /**
   * All three overlays are set invisible at the start of every showPost, so afterwards at most one
   * of them is visible.
   */
  @BindView(R.id.connecting_overlay) LinearLayout mConnectingOverlay;
  @BindView(R.id.too_full_overlay) RelativeLayout mTooFullOverlay;
  @BindView(R.id.too_full_message) TextView mTooFullMessage;
  @BindView(R.id.chat_limited_why) TextView mChatLimitedWhy;
  @BindView(R.id.connecting_error_overlay) LinearLayout mConnectingError;

  @Inject User user;
  @Inject Configuration configuration;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DiscipleApplication.from(getActivity());
    // Fills user and configuration; the full status in showPost reads the maximum chat size from
    // configuration.
    DiscipleApplication.getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_livestreaming_chat, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

    @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Applies the starting orientation once the views are bound; later rotations reach
    // updateLayoutForOrientation through onConfigurationChanged.
    updateLayoutForOrientation(getResources().getConfiguration());
   }

  @Override
  public void onResume() {
    super.onResume();
    // Drops every row added earlier, so each resume starts with an empty chat list.
    if(chatView != null && chatView.getChildCount() > 0)
      chatView.removeAllViews();
  }

  @Override
  public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updateLayoutForOrientation(newConfig);
  }

  private void updateLayoutForOrientation(android.content.res.Configuration orientationConfig){

    // Landscape hides only the comment area and leaves the scroll view as it was; portrait makes
    // both visible, and any other orientation value changes nothing.
    if (orientationConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE){
      mCommentLayout.setVisibility(View.GONE);
    } else if (orientationConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT){

      mScrollLayout.setVisibility(View.VISIBLE);
      mCommentLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * One parsed chat line; a null username marks a control message, which showError renders with
   * the control-message row layout.
   */
  public static class ChatMessage {
    public String username;
    public String message;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // A host that does not implement the callback fails here at attach time, with the activity's
      // name in the exception message.
      writeCommentCallback = (WriteCommentCallback) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement WriteCommentCallback");
    }
  }

  @Override
  public void showPost(final SharedItem status) {

    Logger2.logInfo("chat status: " + status.name());

    mConnectingOverlay.setVisibility(View.INVISIBLE);
    mTooFullOverlay.setVisibility(View.INVISIBLE);
    // Reset before the switch: only allowed and notAllowedFreeUser enable the write-comment view
    // again, so every other status leaves it disabled.
    mWriteComment.setEnabled(false);
    mConnectingError.setVisibility(View.INVISIBLE);

    switch(status){
      // Behaves like allowed for writing comments; the only difference is the extra log line.
      case notAllowedFreeUser:
        mWriteComment.setEnabled(true);
        mWriteComment.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            writeCommentCallback.openWriteComment();
          }
        });
        Logger2.logInfo("Not allowed to chat from server. Behaving as unable to connect");
        break;
      case connecting:
        mConnectingOverlay.setVisibility(View.VISIBLE);
        break;
      case allowed:
        mWriteComment.setEnabled(true);
        mWriteComment.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            writeCommentCallback.openWriteComment();
          }
        });
        break;
      case full:

        mTooFullOverlay.setVisibility(View.VISIBLE);

        // The format string receives the configured maximum number of chat users as its argument.
        String tooFullText = String.format(getResources().getString(R.string.live_chat_too_full), configuration.getMaxChatUsers());

        mTooFullMessage.setText(tooFullText);
        mChatLimitedWhy.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Toast.makeText(getActivity(), R.string.chat_limit_explanation, Toast.LENGTH_LONG).show();
          }
        });
        break;
      case connectionError:
        mConnectingError.setVisibility(View.VISIBLE);
        mWriteComment.setEnabled(false);
        break;
      // Any other status only counts a log entry, leaving every overlay hidden and writing
      // disabled.
      default:
        Logger2.countFromCaller("Unrecognized chat status: " + status.name());
    }

  }

  @Override
  public void showError(String jsonExceptionMessage) {

    // A string without a bar yields a null username, which selects the control-message layout
    // below.
    ChatMessage msg = parseChatMessage(jsonExceptionMessage);

    // only add the message while the fragment is attached to an activity
    final FragmentActivity activity = getActivity();

    if (activity != null) {
      final ViewGroup newView;
      if (msg.username == null) {
        newView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_chatcontrolmessage, chatView, false);
      } else {
        newView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_chatmessage, chatView, false);
      }


      TextView userNameAndMessage = (TextView) newView.findViewById(R.id.username_and_message);
      // A row layout without username_and_message drops the message without adding anything to the
      // list.
      if (userNameAndMessage == null) {
        return;
      }

      // Both parts are HTML-escaped before being wrapped in font tags, so markup in chat text
      // shows as literal text; a null username becomes an empty bold span.
      userNameAndMessage.setText(
              Html.fromHtml("<b><font color=\"" + colorToHex(R.color.ref_live_chat_username_color, activity) + "\"> " + escapeText(msg.username) + "</font></b>" +
                      "  " + "<font color=\"" + colorToHex(R.color.ref_live_chat_message_color, activity) + "\"> " + escapeText(msg.message) + "</font>")
      );

      // Inserting at index 0 puts the newest message at the top.
      chatView.addView(newView, 0);

      // Limit the number of items in the scroll view
      if (chatView.getChildCount() > 50) {
        // The last child is the oldest row, so the 51st message removes the row added fifty
        // messages before it.
        chatView.removeView(chatView.getChildAt(chatView.getChildCount() - 1));
      }
    }
  }

    /**
     * Returns an empty string for null, so the HTML built in showError never contains the word
     * null.
     */
    public String escapeText(String text) {
        if (text != null) {
            return Html.escapeHtml(text);
        } else {
            return "";
        }
    }

  private String colorToHex(int colorRes, Activity activity) {
    String colorHex = "";

    if (activity != null && activity.getResources() != null) {
      // getColor returns a packed ARGB int; for an opaque colour such as 0xFF336699, toHexString
      // gives ff336699, and dropping the first two characters leaves 336699 for the font color
      // attribute.
      colorHex = Integer.toHexString(activity.getResources().getColor(colorRes));
      if (colorHex != null && colorHex.length() == 8) {
        colorHex = colorHex.substring(2);
      }
    }


    // With no activity or resources the result is just "#".
    return "#" + colorHex;
  }

  /* Helpers */

  // Splits "username|message"; without a separator the username stays null
  private ChatMessage parseChatMessage(String jsonExceptionMessage) {
    // Splits at the first bar only: "rider|hi|there" gives username "rider" and message
    // "hi|there". A null input returns null.
    String from = null;

    ChatMessage msg = null;


    if (jsonExceptionMessage != null) {
      if (jsonExceptionMessage.contains("|")) {
        from = jsonExceptionMessage.substring(0, jsonExceptionMessage.indexOf("|"));
        jsonExceptionMessage = jsonExceptionMessage.substring(jsonExceptionMessage.indexOf("|") + 1);
      }


        msg = new ChatMessage();
        msg.username = from;
        msg.message = jsonExceptionMessage;
    }

    return msg;
  }

  /* Callbacks */

  public interface WriteCommentCallback {
    /**
     * Called when the enabled write-comment view is tapped, under the allowed and
     * notAllowedFreeUser statuses.
     */
    void openWriteComment();
  }

}
