/*
 * Shows seven notification switches whose checked state mirrors the server's notification blocks;
 * a switch that is on means that kind is not blocked. onCreate injects the two services, loads the
 * preference XML, looks up the switches, subscribes to the retrieve service so each response sets
 * the switches, and asks it to update. While the fragment is resumed it listens to shared
 * preference changes and sends the full set of seven blocks through the update service on each
 * change.
 */
package uk.co.valroro.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import rx.functions.Action1;
import uk.co.valroro.api.request.NotificationBlocksRequest;
import uk.co.valroro.api.response.NotificationBlocksResponse;
import uk.co.valroro.api.service.RetrieveNotificationsBlocksService;
import uk.co.valroro.api.service.UpdateNotificationBlocksService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.NotificationBlocks;

public class NotificationsSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    RetrieveNotificationsBlocksService retrieveBlocksService;

    UpdateNotificationBlocksService updateBlocksService;

	private SwitchPreference officialPostsPref;
	private SwitchPreference liveStreamsPref;
	private SwitchPreference newMessagesPref;
	private SwitchPreference friendRequestsPref;
	private SwitchPreference onYourPostsPref;
	private SwitchPreference byFriendsPref;
    private SwitchPreference mentionsPref;

	public static NotificationsSettingsFragment newInstance() {
		return new NotificationsSettingsFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to happen before the services are used below.
		DiscipleApplication.getComponent().inject(this);
		addPreferencesFromResource(R.xml.notifications_settings_preferences);
		
		// Must come before the subscription, since applyBlocks writes to these fields.
		findPreferences();

        retrieveBlocksService.asObservable().subscribe(new Action1<NotificationBlocksResponse>() {
            @Override
            public void call(NotificationBlocksResponse response) {
                applyBlocks(response);
            }

            // Each block flag is inverted, so isLivestreamStartBlocked being true leaves the live
            // streams switch off.
            private void applyBlocks(NotificationBlocksResponse response) {
                final NotificationBlocks blocks = response.getNotificationBlocks();
                officialPostsPref.setChecked(!blocks.isNewArtistPostBlocked());
                liveStreamsPref.setChecked(!blocks.isLivestreamStartBlocked());
                newMessagesPref.setChecked(!blocks.isNewMessageInConversationBlocked());
                friendRequestsPref.setChecked(!blocks.isNewFriendshipRequestBlocked());
                onYourPostsPref.setChecked(!blocks.isNewCommentInUserPostBlocked());
                byFriendsPref.setChecked(!blocks.isNewFriendCommentInUserPostBlocked());
                mentionsPref.setChecked(!blocks.isNewMentionBlocked());
            }
        });

        // Starts the retrieval whose response the subscription above handles.
        retrieveBlocksService.update();
    }

    @Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so changes are sent only while the screen is in
		// the foreground.
		getPreferenceScreen().getSharedPreferences()
		.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Keys come from string resources and must match those in notifications_settings_preferences,
	 * and each matching preference there must be a SwitchPreference or the cast fails.
	 */
	private void findPreferences() {
		officialPostsPref = 
				(SwitchPreference) getPreferenceManager().findPreference(this.getString(R.string.pn_settings_offcial_posts));
		liveStreamsPref = 
				(SwitchPreference) getPreferenceManager().findPreference(this.getString(R.string.pn_settings_live_streams));
		newMessagesPref = 
				(SwitchPreference) getPreferenceManager().findPreference(this.getString(R.string.pn_settings_new_messages));
		friendRequestsPref = 
				(SwitchPreference) getPreferenceManager().findPreference(this.getString(R.string.pn_settings_friend_requests));
		onYourPostsPref = 
				(SwitchPreference) getPreferenceManager().findPreference(this.getString(R.string.pn_settings_on_your_posts));
		byFriendsPref = 
				(SwitchPreference) getPreferenceManager().findPreference(this.getString(R.string.pn_settings_by_friends));
		mentionsPref =
                (SwitchPreference) getPreferenceManager().findPreference(this.getString(R.string.pn_settings_mentions));
	}

	/**
	 * The changed key takes its value from the stored preference, defaulting to true (not
	 * blocked); every other flag comes from its switch. Turning live streams off stores false, so
	 * LivestreamStartBlocked becomes true while the other six follow their switches. A key outside
	 * the seven still sends all seven taken from the switches.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		final NotificationBlocks blocks = new NotificationBlocks();
		blocks.setNewArtistPostBlocked(key.equals(this.getActivity().getString(
				R.string.pn_settings_offcial_posts)) ? !sharedPreferences.getBoolean(key, true) : !officialPostsPref.isChecked());
		blocks.setLivestreamStartBlocked(key.equals(this.getActivity().getString(
				R.string.pn_settings_live_streams)) ? !sharedPreferences.getBoolean(key, true) : !liveStreamsPref.isChecked());
		blocks.setNewMessageInConversationBlocked(key.equals(this.getActivity().getString(
				R.string.pn_settings_new_messages)) ? !sharedPreferences.getBoolean(key, true) : !newMessagesPref.isChecked());
		blocks.setNewFriendshipRequestBlocked(key.equals(this.getActivity().getString(
				R.string.pn_settings_friend_requests)) ? !sharedPreferences.getBoolean(key, true) : !friendRequestsPref.isChecked());
		blocks.setNewCommentInUserPostBlocked(key.equals(this.getActivity().getString(
				R.string.pn_settings_on_your_posts)) ? !sharedPreferences.getBoolean(key, true) : !onYourPostsPref.isChecked());
		blocks.setNewFriendCommentInUserPostBlocked(key.equals(this.getActivity().getString(
				R.string.pn_settings_by_friends)) ? !sharedPreferences.getBoolean(key, true) : !byFriendsPref.isChecked());
		blocks.setNewMentionBlocked(key.equals(this.getActivity().getString(
				R.string.pn_settings_mentions)) ? !sharedPreferences.getBoolean(key, true) : !mentionsPref.isChecked());

        // The request always carries all seven flags, not just the one that changed.
        updateBlocksService.update(new NotificationBlocksRequest(blocks));
	}

	@Override
	public void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences()
		.unregisterOnSharedPreferenceChangeListener(this);
	}
	
}
