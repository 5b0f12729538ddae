/*
 * Shows one archive section as a paged grid or list, chosen by the view mode passed in the
 * arguments. onCreate reads the mode, folder, section and search query. Those values then pick the
 * layout, the backing service through getService, and the request object through buildRequest.
 * Filter buttons and refreshes discard the adapter and reload from the first page. provideAdapter
 * fetches owned products before it builds an ArchiveAdapter whose click handler sends each item to
 * a purchase dialog, a subscribe dialog, a folder or link, or a media, document, audio or article
 * viewer. For documents, openItem stores pendingItem, which downloadPdf reads later.
 */
package uk.co.valroro.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import uk.co.valroro.activity.ArchiveFolderActivity;
import uk.co.valroro.activity.DiscipleBaseActivity;
import uk.co.valroro.adapter.ArchiveAdapter;
import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.api.OwnedProducts;
import uk.co.valroro.api.PurserApi;
import uk.co.valroro.api.request.ArchiveRequest;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.dialog.ArchiveItemDialog;
import uk.co.valroro.dialog.DialogHelper;
import uk.co.valroro.dialog.DialogTags;
import uk.co.valroro.helpers.DeeplinkLauncher;
import uk.co.valroro.helpers.FileDownloader;
import uk.co.valroro.helpers.FileUrlLoader;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.helpers.navmenu.UiSectionArchive;
import uk.co.valroro.helpers.navmenu.UiSectionArticle;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ArchiveItemType;
import uk.co.valroro.model.ArchiveItems;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.SubscriberOnly;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.ui.ListDividerDecoration;
import uk.co.valroro.ui.common.ActionBarMode;
import uk.co.valroro.ui.common.IToolbared;
import uk.co.valroro.ui.common.RequestCode;
import uk.co.valroro.ui.common.ToolbarSettings;

public abstract class BaseArchiveItemsFragment extends PagedListFragment<ArchiveItem> {

    /**
     * Argument key for the ordinal of an ArchiveViewType; onCreate reads it and so does
     * buildRequest.
     */
    public static String argArchiveView = "ARG_ARCHIVE_VIEW";
    public static String argArchiveFolder = "ARG_ARCHIVE_FOLDER";
    public static String argArchiveObject = "ARG_ARCHIVE_OBJECT";
    public static String argArchiveSearchQuery = "ARG_ARCHIVE_SEARCH_QUERY";
    public static String argShowActionBar = "ARG_SHOW_ACTION_BAR";

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.title)
    TextView title;
    /**
     * Active asset-type filter; null means the All filter, and buildRequest then sends no asset
     * type.
     */
    private ArchiveItemType filterType;
    @BindView(R.id.archive_filter_video)
    TextView videoFilter;
    @BindView(R.id.archive_filter_photo)
    TextView photoFilter;
    @BindView(R.id.archive_filter_live)
    TextView liveFilter;
    @BindView(R.id.archive_filter_all)
    TextView allFilter;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.error_description)
    TextView errorDescription;
    
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.secondary_image)
    ImageView secondaryImage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @Inject
    PurserApi purserApi;
    @Inject
    Tracking appSettings;

    @Inject
    SubscriptionStatusManager subscriptionManager;
    @Inject
    UiSectionManager sectionManager;

    /**
     * Section this archive belongs to; never null after onCreate, because a missing argument falls
     * back to the section manager's archive.
     */
    private UiSectionArchive archiveSection;

    /**
     * Drives layout choice, span count, service choice and back handling; the default is replaced
     * by the argument value in onCreate.
     */
    private ArchiveViewType currentMode = ArchiveViewType.FOLDERS;

    /**
     * Currently highlighted filter button
     */
    private TextView selectedFilterView;

    private ArchiveItem folderItem; // The folder being viewed.
    /**
     * Scroll state of the RecyclerView's layout manager, saved with the instance state and
     * reapplied every time items load.
     */
    private Parcelable savedLayoutState;
    /**
     * Document chosen in openItem while storage permissions are requested; downloadPdf uses it
     * afterwards.
     */
    private ArchiveItem pendingItem;
    private int pendingPosition;

    private DeeplinkLauncher linkHelper;
    private String searchQuery;

    @Inject
    Configuration configuration;


    /**
     * Arguments that open the fragment in ALL_ITEMS mode, with no folder, section or query.
     */
    public static Bundle allItemsArguments() {
        Bundle result = new Bundle();
        result.putInt(argArchiveView, ArchiveViewType.ALL_ITEMS.ordinal());
        return result;
    }

    public static Bundle searchArguments() {
        Bundle result = new Bundle();
        result.putInt(argArchiveView, ArchiveViewType.SEARCH.ordinal());
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.appComponent.inject(this);
        linkHelper = new DeeplinkLauncher(getActivity());


        // getInt returns 0 for a missing key, so without this argument the mode is the
        // ArchiveViewType constant at ordinal 0. The fragment must have an arguments Bundle.
        currentMode = ArchiveViewType.values()[getArguments().getInt(argArchiveView)];
        folderItem = getArguments().getParcelable(argArchiveFolder);
        archiveSection = getArguments().getParcelable(argArchiveObject);
        if (archiveSection == null) archiveSection = sectionManager.getArchive();
        searchQuery = getArguments().getString(argArchiveSearchQuery);

        Logger2.logWarning(currentMode);
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        Logger2.logEmpty();
        super.onSaveInstanceState(outstate);
        // The filter is only stored when it is set, so onActivityCreated's -1 default restores the
        // All filter as null.
        if (filterType != null) {
            outstate.putInt("filterType", filterType.ordinal());
        }
        // Any failure to read the layout manager's state is printed and ignored, and the filter
        // saved above is kept.
        try {
            savedLayoutState = recyclerView.getLayoutManager().onSaveInstanceState(); // save RecyclerView state
            outstate.putParcelable("BUNDLE_RECYCLER_LAYOUT", savedLayoutState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger2.logEmpty();
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            int type = savedInstanceState.getInt("filterType", -1);
            // Maps the saved ordinal back to the enum; negative values mean no filter was saved.
            if (type >= 0) filterType = ArchiveItemType.values()[type];
        }
        if (savedInstanceState != null) {
            savedLayoutState = savedInstanceState.getParcelable("BUNDLE_RECYCLER_LAYOUT");
        }

    }

    /**
     * Inflates the layout for the current view mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, getLayoutResId());
    }

    /**
     * The checks run in order, and the first match wins. SEARCH wins over everything else. For
     * example, FOLDERS with a folderItem gives the subfolders layout. FOLDERS without one gives
     * the folders layout. SINGLE_FOLDER with a folder whose isListView is true gives the
     * subfolders layout, and otherwise the items layout.
     */
    protected int getLayoutResId() {
        if (currentMode == ArchiveViewType.SEARCH) {
            return R.layout.fragment_archive_search;
        }
        if (hasParentFolder()) {
            return R.layout.fragment_archive_subfolders;
        }
        if (isFolderMode()) {
            return R.layout.fragment_archive_folders;
        }
        if (isListMode()) {
            return R.layout.fragment_archive_subfolders;
        }

        return R.layout.fragment_archive_items;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removes the archive search icon while the fragment is not in front; onResume restores
        // it.
        updateToolbar(false);
        Logger2.logEmpty();
    }

    /**
     * True for list-style views other than ARTICLE_LIST; onViewCreated adds row dividers only in
     * this case.
     */
    private boolean isArticleListView() {
        return isListMode() && currentMode != ArchiveViewType.ARTICLE_LIST;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Filter buttons exist only in some layouts, so allFilter's presence decides whether any
        // of them are wired up.
        if (allFilter != null) {
            bindFilterClick(allFilter, null);


            bindFilterClick(photoFilter, ArchiveItemType.IMAGE);
            bindFilterClick(videoFilter, ArchiveItemType.VIDEO);
            bindFilterClick(liveFilter, ArchiveItemType.LIVE_STREAM);

            // Highlights the button for filterType as it is at this point; null selects the All
            // button.
            selectFilterType(filterType);
        }

        if (isArticleListView()) {
            recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(),
                    1,
                    android.R.attr.listDivider, false));
        }

        // The description is hidden completely when the folder has none, so it takes no space.
        if (folderItem != null && description != null) {
            description.setText(folderItem.getDescription());
            if (TextUtils.isEmpty(folderItem.getDescription())) {
                description.setVisibility(View.GONE);
            }

        }


        // Without a header image the toolbar is made invisible; it still takes up space.
        if (toolbar != null && folderItem != null && folderItem.getSecondaryImage() == null) {
            toolbar.setVisibility(View.INVISIBLE);
        }

        // After the image is displayed full width, its height is capped at the dimension so tall
        // images do not fill the header.
        if (folderItem != null && folderItem.getSecondaryImage() != null && secondaryImage != null) {
            int maxHeight = (int) getActivity().getResources().getDimension(R.dimen.archive_folder_header_image_height_limit);
            folderItem.getMeta().getSecondaryImage().displayFullWidth(secondaryImage,true);
            if (secondaryImage.getLayoutParams().height > maxHeight) {
                secondaryImage.getLayoutParams().height = maxHeight;
            }
        }

        if (title != null) {
            title.setText(folderItem == null ? "" : folderItem.getName());
        }

        if (collapsingToolbarLayout != null) {
            // A transparent expanded title means the folder name shows only once the toolbar
            // collapses.
            collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);

        }

        final Activity activity = getActivity();
        if (activity != null) {
            // The up arrow is tinted black, and the navigation button goes back through the
            // activity's normal back handling.
            Drawable upArrow = AppCompatDrawableManager.get().getDrawable(activity, R.drawable.up_arrow);
            upArrow.setColorFilter(ContextCompat.getColor(activity, R.color.fixed_color_black), PorterDuff.Mode.SRC_ATOP);
            if (toolbar != null) {
                toolbar.setNavigationIcon(upArrow);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.onBackPressed();
                    }
                });
            }

        }
    }


    /**
     * Highlight tab depending on filter type
     */
    private void selectFilterType(ArchiveItemType type) {

        if (type == null) {
            highlightFilter(allFilter);
            return;
        }
        // Each case highlights the matching button; types without a button leave the current
        // highlight unchanged.
        switch (type) {
            case IMAGE:
                highlightFilter(photoFilter);
                return;
            case VIDEO:
                highlightFilter(videoFilter);
                break;
            case LIVE_STREAM:
                highlightFilter(liveFilter);
                break;
        }
    }

    @OnClick(R.id.all_content)
    @Optional
    protected void allContent() {
        // Opens a separate ArchiveFolderActivity in ALL_ITEMS mode for the same section, and only
        // when the user has subscription access.
        if (hasSubscriptionAccess()) {
            final Intent intent = ArchiveFolderActivity.createIntent(getActivity(), ArchiveViewType.ALL_ITEMS.ordinal(), null, archiveSection, false);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Null views, which are absent from the current layout, are skipped. Taps are ignored while a
     * refresh is pending, so two reloads cannot overlap.
     */
    protected void bindFilterClick(final TextView textView, final ArchiveItemType type) {
        if (textView == null) {
            return;
        }
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isRefreshRequested()) {
                    return;
                }
                applyFilter(type);
                highlightFilter(textView);
            }
        });
    }


    /**
     * Apply filtering to the list
     *
     * @param filter Filter type
     */
    protected void applyFilter(ArchiveItemType filter) {
        // Dropping the adapter makes the next load build a fresh one for the filtered results
        // instead of adding to the old list.
        adapter = null;
        filterType = filter;
        reloadFirstPage();
    }


    /**
     * Only one filter button is highlighted at a time: the previous one goes back to the border
     * style and text colour before the new one turns solid.
     */
    protected void highlightFilter(TextView view) {
        if (selectedFilterView != null) {
            selectedFilterView.setBackgroundResource(R.drawable.wall_filter_button_border);
            selectedFilterView.setTextColor(getResources().getColor(R.color.ref_filter_text_unselected_color));
        }
        view.setBackgroundResource(R.drawable.wall_filter_button_solid);
        view.setTextColor(getResources().getColor(R.color.ref_filter_text_selected_color));
        selectedFilterView = view;
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // Columns per row are wall_grid_columns times the mode factor from getSpanCount. For
        // example, with a resource value of 2, list mode shows 2 per row, folder mode 4 and item
        // mode 8.
        int spanCount = getResources().getInteger(R.integer.wall_grid_columns) * getSpanCount();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 1000 takes the whole row
                    if (adapter != null && isReadyForUpdates() && adapter.getItemViewType(position) == 1000) {
                        // Items of view type 1000 span the whole row; every other item takes one
                        // span.
                        return spanCount;
                    }
                    return 1;
                }
            });
        }
        return layoutManager;
    }

    private boolean hasParentFolder() {
        return isFolderMode() && folderItem != null;
    }

    private boolean isFolderMode() {
        // ARTICLE_LIST counts as both folder mode and list mode; the order of checks in callers
        // decides which one wins.
        return currentMode == ArchiveViewType.FOLDERS || currentMode == ArchiveViewType.ARTICLE_LIST;
    }

    private boolean isListMode() {
        // && binds tighter than ||, so this is true for a list-view folder, or for the SEARCH or
        // ARTICLE_LIST modes on their own.
        return folderItem != null && folderItem.isListView() || currentMode == ArchiveViewType.SEARCH || currentMode == ArchiveViewType.ARTICLE_LIST;
    }

    private int getSpanCount() {
        // List mode is checked first, so ARTICLE_LIST gets factor 1 even though it is also folder
        // mode.
        if (isListMode()) {
            return 1;
        }
        if (isFolderMode()) {
            return 2;
        }
        return 4;
    }

    @Override
    protected void showBusy(Boolean busy) {
        Logger2.logEmpty();
        // Only shows the spinner; a false value does nothing here, and the spinner is hidden by
        // onItemsLoaded or showError.
        if (busy) {
            showLoading();
        }
    }

    @Override
    protected void showError(RetrofitError error) {
        // Every network error shows the same generic message, whatever the RetrofitError holds.
        showError(getString(R.string.error_message_network_desc));
    }

    @Override
    protected void observeService(BaseService service) {
        super.observeService(service);
        // Errors from the current service are only logged here; the user-visible message comes
        // from showError.
        request(getService().errorObservable(), new Action1() {
            @Override
            public void call(Object o) {
                handleError((RetrofitError) o);
            }

            public void handleError(RetrofitError error) {
                Logger2.countFromCaller("Error: " + error);
            }
        });
    }

    /**
     * Performs pdf download
     */
    public void downloadPdf() {
        // Does nothing unless openItem has stored a document. The file URL is resolved
        // asynchronously, and the download is skipped if that resolves to null. The file is saved
        // under the item name plus ".pdf".
        if (pendingItem != null) {
            appSettings.trackPdfDownload(pendingItem.getName(), archiveSection.getTitle());
            new FileUrlLoader(getActivity(), pendingItem.getFileUrl()) {
                @Override
                protected void onPostExecute(Object result) {
                    downloadFile((String) result);
                }

                protected void downloadFile(String file) {
                    if (file != null) {
                        new FileDownloader(BaseArchiveItemsFragment.this.getActivity()).download(file, pendingItem.getName().concat(".pdf"));
                    }
                }
            }.execute();
        }
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected boolean isReadyForUpdates() {
        // Always true, so the span lookup in createLayoutManager depends only on whether an
        // adapter exists.
        return true;
    }

    @Override
    protected void provideAdapter(final ModelList<ArchiveItem> modelList, final Action1<ModelListAdapter<?, ArchiveItem>> callback) {

        // If the fragment is detached, it returns before any request and never calls the callback.
        if (!isAdded()) return;

        // Owned products are fetched first because the adapter and the click rules both need them;
        // results are delivered on the main thread.
        final Observable<OwnedProducts> observable = purserApi.getOwnedProducts().observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleProducts((OwnedProducts) o);
            }

            public void handleProducts(OwnedProducts products) {
                if (getActivity() == null) return;

                // Folders supply their own view type; top-level and search views use LIST.
                ArchiveAdapter adapter = new ArchiveAdapter(modelList, getActivity(), folderItem != null ? folderItem.getViewType() : ArchiveItem.ViewType.LIST, products, subscriptionManager);
                adapter.setListener2(new ArchiveAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, final ArchiveItem item) {
                        // Items tied to a product subscribe to the products observable again on
                        // each tap. Items the user cannot use open the purchase dialog, and the
                        // rest open normally.
                        if (!TextUtils.isEmpty(item.getProductName())) {
                            observable.subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    handleProducts((OwnedProducts) o);
                                }

                                public void handleProducts(OwnedProducts products) {
                                    if (!products.canUse(item)) {
                                        showPurchaseDialog(item);
                                    } else {
                                        openItem(getActivity(), folderItem, modelList.asList(), products, position);
                                    }
                                }
                            });
                        } else {
                            // Free items stop here when the user lacks subscription access for
                            // them.
                            if (!hasSubscriptionAccess((SubscriberOnly) item)) return;

                            // A subscriber opens any folder. A non-subscriber gets the subscribe
                            // dialog only for subscriber-only folders and opens the others.
                            if (item.isFolder()) {
                                if (subscriptionManager.isSubscribed()) {
                                    openFolder(item);
                                } else if (item.isSubscriberOnly()) {
                                    // Show dialog only when folder is subscriber only and not subscribed

                                    DialogHelper.showSubscribeDialog(getActivity(), ((DiscipleBaseActivity) getActivity()).getSubscription());

                                } else {
                                    openFolder(item);
                                }

                            } else {
                                openItem(getActivity(), BaseArchiveItemsFragment.this.folderItem, modelList.asList(), products, position);
                            }
                        }
                    }
                });

                // Hands the finished adapter back to the paging base class.
                callback.call(adapter);
            }
        });

    }


    /**
     * Dispatches on the item's type. Images and videos open a media viewer over the whole list at
     * this position. Documents wait for the storage permission request. Audio opens the player.
     * Articles launch an article section. Other types do nothing.
     */
    public void openItem(FragmentActivity activity, ArchiveItem folderItem, List<ArchiveItem> list, OwnedProducts products, int position) {
        final ArchiveItem item = list.get(position);
        final ArchiveItemType itemType = item.getArchiveItemType();
        switch (itemType) {
            case VIDEO:
            case IMAGE:
                NavHelper.openMediaItem(activity, list, products, position);
                break;
            case DOCUMENT: {
                final List<String> permissionsList = new ArrayList<String>();
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // Stored before the permission request so that the download step can find the item
                // once the request completes.
                pendingPosition = position;
                pendingItem = item;
                new PermissionHelper().handlePermission(activity, permissionsList, RequestCode.ACCESS_PDF_REQUEST);
                break;
            }
            case AUDIO:
                openAudio(activity, folderItem, item);
                break;
            case ARTICLE:
                UiSectionArticle uiSectionArticle = new UiSectionArticle(item.getFile().getId(), item.getTitle());
                uiSectionArticle.launch(activity);
                break;
        }
    }


    public void openAudio(FragmentActivity activity, ArchiveItem folderItem, ArchiveItem audioItem) {
        ArchiveNavigator.navigateTo(activity, MediaPlayerFragment.createForItem(folderItem, audioItem, false));
    }

    /**
     * Folders with an Android link open that link instead of their contents; folders without one
     * launch a new archive section.
     */
    private void openFolder(ArchiveItem item) {

        if (item.getMeta().getAndroidLinkUrl() != null) {
            // A link starting with "/" is handled as an in-app path.
            if (item.getMeta().getAndroidLinkUrl().startsWith("/")) {
                //show as internal navigation
                ArchiveNavigator.openLink(getActivity(), item.getMeta().getAndroidLinkUrl(), false);
            } else {

                final String url = item.getMeta().getAndroidLinkUrl();

                // Other URLs go to the deeplink helper first; only links it does not handle are
                // opened through ArchiveNavigator.
                if (!linkHelper.handleUrl(url)) {

                    // The linksAppearnative flag is passed both as is and inverted in the openLink
                    // arguments below.
                    final boolean observable = item.getMeta().getLinksAppearnative();

                    ArchiveNavigator.openLink(
                            getActivity(),
                            item.getMeta().getAndroidLinkUrl(), !item.getMeta().getLinksAppearnative(),
                            false, item.getMeta().getLinksShareable(),
                            observable, !observable, "");
                }
            }
        } else {
            // The new section gets the folder's own archive view and keeps this section as its
            // parent.
            UiSectionArchive sectionArchive = new UiSectionArchive(item.getArchiveView(), item, archiveSection);
            sectionArchive.launch(getActivity());
        }
    }


    @Override
    protected ModelListAdapter createAdapter(final ModelList<ArchiveItem> modelList) {

        // Always returns null, so no adapter is built on this path; this class builds its adapter
        // in provideAdapter once owned products arrive.
        return null;
    }


    @Override
    protected void onSetup() {
        reloadFirstPage();
    }

    /**
     * Marks a refresh as pending, which blocks filter taps. It then drops the adapter and resets
     * paging to the first page before sending the new request, so results replace the list instead
     * of adding to it.
     */
    private void reloadFirstPage() {
        requestRefresh();
        adapter = null;
        getService().firstPage();
        getService().update(buildRequest());
    }

    /**
     * Build request for the results
     */
    protected Object buildRequest() {
        // Search services receive the raw query string instead of an ArchiveRequest.
        if (currentMode == ArchiveViewType.SEARCH) {
            return searchQuery;
        }
        // The folders flag comes from the original argument, not currentMode, so later setMode
        // calls do not change it.
        final ArchiveViewType viewMode = ArchiveViewType.values()[getArguments().getInt(argArchiveView)];

        String assetType = null;

        if (filterType != null) {
            assetType = filterType.getServerAssetType();
        }

        // For example, a FOLDERS argument with no folder and the VIDEO filter sends a null id,
        // VIDEO's server asset type, true and the section's JSON key.
        return new ArchiveRequest(folderItem == null ? null : folderItem.getId(), assetType, viewMode == ArchiveViewType.FOLDERS, getJsonKey());
    }

    protected void setMode(ArchiveViewType mode) {
        Logger2.logEmpty();

        if (adapter != null) {
            adapter.clear();
        }
        // The mode is changed before subscribing and refreshing, because getService and
        // buildRequest both read currentMode.
        currentMode = mode;
        subscribeToService();
        getService().refresh(buildRequest());
    }

    @Override
    protected void onRefresh() {
        // Resets paging and drops the adapter so the refreshed results replace the list.
        getService().firstPage();
        adapter = null;

        getService().refresh(buildRequest());
    }

    /**
     * Service used for FOLDERS mode.
     */
    protected abstract BaseService<ArchiveItems, ArchiveRequest> getActivityHost();

    protected abstract BaseService<ArchiveItems, ArchiveRequest> getSingleFolderService();

    protected abstract BaseService<ArchiveItems, ArchiveRequest> getAllItemsService();

    protected abstract BaseService getSearchService();

    @Override
    protected BaseService getService() {
        Logger2.logWarning(currentMode);
        // SINGLE_FOLDER_LISTVIEW, SINGLE_FOLDER and ARTICLE_LIST share the single-folder service;
        // a mode with no case gets null.
        switch (currentMode) {
            case FOLDERS:
                return getActivityHost();
            case ALL_ITEMS:
                return getAllItemsService();
            case SINGLE_FOLDER_LISTVIEW:
            case SINGLE_FOLDER:
            case ARTICLE_LIST:
                return getSingleFolderService();
            case SEARCH:
                return getSearchService();
        }
        return null;
    }

    @Override
    public boolean isBackHandled() {
        Logger2.logEmpty();

        // Back moves to the parent view mode inside this fragment and consumes the event; with no
        // parent it returns false so the activity handles back.
        final ArchiveViewType parentViewType = currentMode.getParent();
        if (parentViewType != null) {
            setMode(parentViewType);
            return true;
        }
        return false;
    }

    private void showPurchaseDialog(ArchiveItem item) {
        final ArchiveItemDialog dialog = ArchiveItemDialog.Factory.create(item);
        dialog.show(getFragmentManager(), DialogTags.INSTANCE.getTag());
        // Closing the purchase dialog refreshes the list, so the item's access is checked again.
        dialog.getEvents().getDismissEvent().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleDismiss((kotlin.Unit) o);
            }

            public void handleDismiss(kotlin.Unit unit) {
                onRefresh();
            }
        });
    }

    protected String getJsonKey() {
        return archiveSection.getJsonKeyName();

    }


    @Override
    protected void onItemsLoaded(ModelList<ArchiveItem> items) {
        super.onItemsLoaded(items);
        // Reapplies the saved scroll position on every load, so the position is kept after
        // rotation or recreation.
        recyclerView.getLayoutManager().onRestoreInstanceState(savedLayoutState);
        // Show no item message
        if (items == null || (items.isEmpty() && searchQuery != null && !searchQuery.isEmpty())) {
            showError(getString(R.string.searchNoResults));
        } else {
            hideStatus();
        }
    }

    private void hideStatus() {
        // Status views are checked for null because not every layout contains them.
        if (errorDescription != null) {
            errorDescription.setVisibility(View.INVISIBLE);
        }
        if (loading != null) {
            loading.setVisibility(View.INVISIBLE);
        }
    }

    private void showLoading() {
        if (errorDescription != null) {
            errorDescription.setVisibility(View.INVISIBLE);
        }
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    private void showError(String errorMessage) {
        // Hides the spinner and shows the message, so only one status view is visible at a time.
        if (loading != null) {
            loading.setVisibility(View.INVISIBLE);
        }
        if (errorDescription != null) {
            errorDescription.setText(errorMessage);
            errorDescription.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches the current adapter only if the RecyclerView has none, which leaves an already
        // attached adapter in place.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        updateToolbar(true);
    }

    private void updateToolbar(boolean enabled) {
        FragmentActivity activity = getActivity();
        if (activity instanceof IToolbared) {
            // The archive search icon shows only while the fragment is resumed and the
            // configuration enables archive search.
            final boolean isSearchMode = enabled && configuration.isArchiveSearchEnabled();
            IToolbared toolbared = (IToolbared) activity;
            // The settings are edited on the result of copy() and then applied back to the
            // activity.
            final ToolbarSettings toolbarSettings = toolbared.getToolbarSettings().copy();
            toolbarSettings.setSearchIconMode(isSearchMode ? ActionBarMode.ARCHIVE : ActionBarMode.NONE);
            toolbared.applyToolbar(toolbarSettings);
        }
    }

}
