/*
 * Builds the app's side navigation menu: a list with a profile header, filled from
 * uiSectionManager for the current session, that passes each permitted item tap on to the host
 * activity through NavigationDrawerCallbacks. The host must call setUp once the view exists,
 * because opening, closing and the header click use the drawerLayout and drawerView that setUp
 * stores. onResume asks for the user profile and notification counts to fill the header and the
 * badges, and onPause calls cancelRequests. The selected position is kept in saved state, and a
 * preference flag records whether the drawer has already been shown once.
 */
package uk.co.valroro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;
import uk.co.valroro.adapter.NavDrawerAdapter;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.UserSessionTracker;
import uk.co.valroro.deeplink.DeepLinkNavigator;
import uk.co.valroro.deeplink.NotificationCountStore;
import uk.co.valroro.helpers.navmenu.UiSectionFriends;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.image.ImageStyle;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.NavigationDrawerElement;
import uk.co.valroro.model.NotificationCountData;
import uk.co.valroro.model.User;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.network.NetworkChecker;
import uk.co.valroro.notifications.ErrorHandler;

public class NavigationDrawerFragment extends BaseSectionFragment {

	@Inject
	SocialNavigationProvider userSession;

    @Inject
    UiSectionManager uiSectionManager;

    @Inject
    UserSessionTracker analytics;

	@Inject
	ErrorHandler notificationService;

	@Inject
	NetworkChecker connectivity;

	@Inject
	NotificationCountStore notificationCountStore;

	@Inject UserAccountService userAccountService;

	/**
	 * Static, so every instance in the process shares it; onCreate loads it from preferences and
	 * openDrawer sets it to true and writes it back.
	 */
	private static boolean navigationDrawerLearned;
	private ListView listView;
	private View headerView;
    private View drawerView;
	private DrawerLayout drawerLayout;
	private NavigationDrawerCallbacks callbacks;
	public ActionBarDrawerToggle drawerToggle;
	/**
	 * Passed straight to ListView.setItemChecked, so it is a list position; it starts at 0 and is
	 * replaced by the saved value when the fragment is recreated.
	 */
	private int selectedPosition = 0;
	private NavDrawerAdapter menuAdapter;
	/**
	 * True only when onCreate received saved state; setUp then skips the first-run auto-open so a
	 * rotated or restored screen does not pop the drawer open again.
	 */
	private boolean restored;
	private List<NavigationDrawerElement> menuElements;

    private Typeface typeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen before onCreateView, which reads uiSectionManager and userSession.
		DiscipleApplication.getComponent().inject(this);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		navigationDrawerLearned = sp.getBoolean("navigation_drawer_learned", false);

		if (savedInstanceState != null) {
			selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
			restored = true;
		}

		// A missing or unreadable font is only logged; typeface stays null and onResume then keeps
		// the name's default typeface.
		try {
			Activity activity = getActivity();
			if (activity != null) {
				AssetManager am = activity.getAssets();
				typeface = Typeface.createFromAsset(am, getString(R.string.drawer_menu_font));
			}
		} catch (RuntimeException re) {
			Logger2.logInfo("RuntimeException when trying to open font file for menu drawer.");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

		listView = (ListView) rootView.findViewById(R.id.nav_listview);
		// The header is added before setAdapter, the order older Android versions require for
		// ListView header views.
		headerView = inflater.inflate(R.layout.navbar_header, null, false);

		setupHeaderClick();

		listView.addHeaderView(headerView);

		menuElements = uiSectionManager.getListForMenu(userSession);
		NavDrawerAdapter.NavDrawerClickListener listener = new NavDrawerAdapter.NavDrawerClickListener() {
			@Override
			public void onClick(NavigationDrawerElement feature, int position) {
				// A null element or one whose checkAccess fails is ignored: the item is not
				// checked, the drawer stays open and the host is not told.
				if (feature != null && feature.checkAccess(getActivity())) {
					// The wall-opened notice is sent only for wall sections and only while online;
					// selection goes ahead either way.
					if (feature.getUiSection().isWall() && connectivity.isOnline()) {
						UiSectionWall wallUiSection = (UiSectionWall) feature.getUiSection();
						notificationService.onWallOpened(wallUiSection.getJsonKeyName());
					}

					selectItem(position, feature);
				}
			}
		};
		// Taps are handled by the adapter's own listener, so the ListView's item-click listener is
		// cleared.
		listView.setOnItemClickListener(null);
		menuAdapter = new NavDrawerAdapter(getActivity(), android.R.layout.simple_list_item_1, menuElements, listener);
		listView.setAdapter(menuAdapter);
		// Re-checks the restored position, or position 0 on a fresh start.
		listView.setItemChecked(selectedPosition, true);

		setBackground(rootView);

		return rootView;
	}

	public void setBackground(View v) {
		ImageView background = (ImageView) v.findViewById(R.id.nav_drawer_background);
		Drawable backgroundDrawable = getResources().getDrawable(R.drawable.ref_drawer_background);
		// A plain colour is shown as is; any other drawable is decoded again as a downsampled
		// bitmap.
		if (backgroundDrawable instanceof ColorDrawable) {
			background.setImageDrawable(backgroundDrawable);
		} else {
			loadBackgroundImage(background, R.drawable.ref_drawer_background);
		}
	}

	public static void loadBackgroundImage(ImageView imageView, int resourceId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		Resources resources = imageView.getResources();
		// With a sample size of 2 the bitmap is decoded at half width and half height, a quarter
		// of the pixels; values of 1 or less decode at full size.
		options.inSampleSize = resources.getInteger(R.integer.backgrounds_sample_size);
		imageView.setImageBitmap(BitmapFactory.decodeResource(resources, resourceId, options));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both requests started here are followed by cancelRequests in onPause, so each resume
		// asks again.
		request(userAccountService, new Action1() {
			@Override
			public void call(Object o) {
				onUserLoaded((User)o);
			}
			public void onUserLoaded(User user) {
				Logger2.logWarning(user);
				if (user != null) {
					if (user.getDisplayName() != null) {
						TextView name = (TextView) headerView.findViewById(R.id.nav_bar_user_name);
                        if (typeface != null) {
                            name.setTypeface(typeface, Typeface.BOLD);
                        }
						name.setText(user.getDisplayName());
					}
					if (user.getImage() != null) {
						ImageView avatar = (ImageView) headerView.findViewById(R.id.nav_bar_user_avatar);
						// The avatar's current height is the size passed for display.
						user.display(avatar, avatar.getHeight(), ImageStyle.ROUNDED_AVATAR);
					}
				}
			}
		});
		request(notificationService.getNotificationCounts(), new Action1() {
			@Override
			public void call(Object o) {
				onCountLoaded((NotificationCountData)o);
			}
			public void onCountLoaded(NotificationCountData notificationCountData) {
				updateBadges(notificationCountData);
			}
		});

		// Cached counts are applied straight away so the badges show something before the network
		// reply arrives and calls updateBadges again.
		NotificationCountData notificationCountData = notificationCountStore.getLastCounts();
		if (notificationCountData != null) {
			updateBadges(notificationCountData);
		}
	}

	private void updateBadges(NotificationCountData notificationCountData) {
		if (notificationCountData != null) {
			// For example 3 unread messages and 2 pending friend requests give the badge "5" on
			// the friends section; a total of 0 passes null instead of "0".
			int totalUnreadMessages = notificationCountData.getUnreadMessages() + notificationCountData.getmPendingFriendRequests();
			String unreadMessages = totalUnreadMessages == 0 ? null : totalUnreadMessages + "";
			menuAdapter.setExtraAlertForFeature(new UiSectionFriends(), unreadMessages);
			Map<String, Integer> unreadPostsData = notificationCountData.getUnreadPostsData ();
			// Each key names a wall; keys with no matching wall section are skipped, and a count
			// of 0 is still passed on as "0".
			for (Map.Entry<String, Integer> unreadPost : unreadPostsData.entrySet()) {
				String noticeType = unreadPost.getKey();
				int count = unreadPost.getValue();
				UiSectionWall wallFeature = uiSectionManager.getWallUiSection(noticeType);
				if (wallFeature != null) {
					menuAdapter.setExtraAlertForFeature(wallFeature, String.valueOf(count));
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		cancelRequests();
	}

	/**
	 * The host calls this after the fragment's view exists; fragmentId is looked up in the
	 * activity to find the drawer view that open and close act on.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        drawerView = getActivity().findViewById(fragmentId);
		this.drawerLayout = drawerLayout;

        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        getSupportActionBar();

        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_closed) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The toggle can report open or close after the fragment is detached, when
                // getActivity returns null, so nothing is done then.
                if (!isAdded()) {
                    return;
                }

                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }

                getActivity().supportInvalidateOptionsMenu();
            }
        };

		this.drawerLayout.setDrawerListener(drawerToggle);

		// Show the drawer once on first use, unless state was restored or a deep link is being handled
		if (!navigationDrawerLearned && !restored && !DeepLinkNavigator.hasSection(getActivity())) {
			openDrawer();
		}

		// Deferred until the drawer layout has run, so syncState sees the real open state; after
		// syncing, the toggle's icon is replaced by a tinted menu icon.
		this.drawerLayout.post(new Runnable() {
			@Override
			public void run() {
				drawerToggle.syncState();

				Drawable drawerIcon = android.support.v7.content.res.AppCompatResources.getDrawable(getActivity(), R.drawable.icon_menu_black);
				android.support.v4.graphics.drawable.DrawableCompat.setTint(
						drawerIcon,
						ContextCompat.getColor(getActivity(), R.color.ref_actionbar_menu_icon_tint)
				);

				toolbar.setNavigationIcon(drawerIcon);
			}
		});
	}

	private void setupHeaderClick() {
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header opens the profile in the activity's container and adds it to the back
				// stack, so Back returns to the earlier screen.
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.container, ProfileFragment.ProfileCompanion.newInstance(), ProfileFragment.class.getName())
						.addToBackStack(null)
						.commit();

				drawerLayout.closeDrawer(drawerView);
				// The profile is not a list entry, so the current item is unchecked while it
				// shows.
				listView.setItemChecked(selectedPosition, false);

				analytics.notifyFeature("PROFILE PAGE");
			}
		});
	}

	public void closeDrawer() {
		drawerLayout.closeDrawer(drawerView);
		// Hides the soft keyboard for the whole window whenever the drawer closes this way.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
	}

	public void openDrawer() {
		// Any opening, whether from the first-run check or from the host, marks the drawer as
		// learned, so the automatic opening happens at most once per install.
		if (!navigationDrawerLearned) {
			navigationDrawerLearned = true;
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
			sp.edit().putBoolean("navigation_drawer_learned", true).apply();
		}
		drawerLayout.openDrawer(drawerView);
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
	}

	private void selectItem(int position, NavigationDrawerElement feature) {
		// The position is stored before notifying the host so that saved state and the checked row
		// match the section the host shows.
		selectedPosition = position;
		if (listView != null) {
			listView.setItemChecked(position, true);
		}
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(drawerView);
		}
		if (callbacks != null) {
			callbacks.onNavigationDrawerItemSelected(position, feature);
		}
	}

	public void clearSelection() {
		if (listView != null) {
			listView.setItemChecked(selectedPosition, false);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A host that does not implement the interface is only logged; callbacks then stays null
		// and taps just check the item and close the drawer.
		if (activity instanceof NavigationDrawerCallbacks) {
			callbacks = (NavigationDrawerCallbacks) activity;
		} else {
			Logger2.logInfo("Activity does not implement NavigationDrawerCallbacks");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach so the fragment keeps no reference to the old activity.
		callbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selected_navigation_drawer_position", selectedPosition);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// drawerToggle is created in setUp, which must therefore have run before a configuration
		// change reaches here.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	private android.support.v7.app.ActionBar getSupportActionBar() {
		// The host must be an AppCompatActivity; any other activity makes this cast throw
		// ClassCastException.
		return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
	}

	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position, NavigationDrawerElement feature);
	}

}
