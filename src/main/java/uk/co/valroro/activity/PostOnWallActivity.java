/*
 * Lets the user compose a wall post and sends it in two stages when a photo is attached. post()
 * checks for text or media and a connection, shows the loader, and either asks
 * retrieveUploadParametersService for upload parameters or creates the post at once. The
 * parameters arrive through the subscription made in onResume, uploadImage sends the bitmap, and
 * on completion createPost builds the request; createPostService's answer sets RESULT_POSTED and
 * finishes. Any failure along the way reaches onPostFailed, which hides the loader so the user can
 * try again. Picked media comes back through onActivityResult, where a photo and a gif replace
 * each other.
 */
package uk.co.valroro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

import butterknife.BindView;
import butterknife.ButterKnife;
import kotlin.jvm.functions.Function1;
import rx.functions.Action1;
import uk.co.valroro.api.request.CreatePostRequest;
import uk.co.valroro.api.request.PostRequestOptions;
import uk.co.valroro.api.response.CreatePostResponse;
import uk.co.valroro.api.service.CreateCommentService;
import uk.co.valroro.api.service.CreatePostService;
import uk.co.valroro.api.service.RepostService;
import uk.co.valroro.api.service.RetrieveUploadParametersService;
import uk.co.valroro.api.service.S3ImageUploader;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.atmention.AtMentionFragment;
import uk.co.valroro.atmention.AtMentionSearch;
import uk.co.valroro.atmention.AtMentionWatcher;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.dialog.MediaPickerFragment;
import uk.co.valroro.dialog.PostSettingsDialogFragment;
import uk.co.valroro.giphy.GifSet;
import uk.co.valroro.giphy.LargeFrescoGifDisplayer;
import uk.co.valroro.helpers.BitmapLoader;
import uk.co.valroro.helpers.ImageSourceHelper;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.s3.S3UploadParameters;
import uk.co.valroro.network.NetworkChecker;
import uk.co.valroro.ui.common.RequestCode;

/**
 * Screen for writing a new wall post: text, an optional photo (gallery, camera or meme) or a gif,
 * and the post settings. A post with neither text nor media is refused. The result code tells the
 * wall what happened: {@link #RESULT_POSTED} when the post was created.
 */
public class PostOnWallActivity extends BaseActivity implements PostSettingsDialogFragment.PostSettingsListener {

    /** The wall refreshes its list on this result (see WallFragment.onActivityResult). */
    public static final int RESULT_POSTED = -5;

    /**
     * Intent key for the wall passed by start and read in onCreate.
     */
    private static final String EXTRA_WALL = "wall";
    /**
     * Fragment tags for the two dialogs this screen shows.
     */
    private static final String MEDIA_PICKER_TAG = "media_picker";
    private static final String POST_SETTINGS_TAG = "post_settings";

    @Inject Configuration configuration;
    @Inject CreatePostService createPostService;
    @Inject CreateCommentService createCommentService;
    @Inject RetrieveUploadParametersService retrieveUploadParametersService;
    @Inject RepostService repostService;
    @Inject NavHelper navHelper;
    @Inject PostTracker postTracker;
    @Inject NetworkChecker networkChecker;
    @Inject UiSectionManager uiSectionManager;

    /**
     * These fields are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.add_meme_button) View addMemeButton;
    @BindView(R.id.add_gif_button) View addGifButton;
    @BindView(R.id.post_settings_button) View postSettingsButton;
    @BindView(R.id.newPostImageView) ImageView postImageView;
    @BindView(R.id.loader) RelativeLayout loader;
    @BindView(R.id.post) Button postButton;
    @BindView(R.id.newPostText) EditText postMessageText;
    @BindView(R.id.addMedia) ImageView addMediaView;
    @BindView(R.id.gif_image) SimpleDraweeView gifImage;

    /**
     * Starts from the wall with both flags false and no extra value; the settings dialog replaces
     * it whole through onOptionsSelected.
     */
    private PostRequestOptions options;
    /**
     * Set together by setImage; the file name part of imagePath becomes the uploaded file's name.
     */
    private Bitmap image;
    private String imagePath;
    /**
     * At most one of image and gif is set, because choosing one clears the other.
     */
    private GifSet gif;
    /**
     * Kept so the camera result can read the capture path; if the picker was never opened the
     * camera result is ignored.
     */
    private MediaPickerFragment mediaPicker;
    /** Ids of the members chosen from the @-mention suggestions. */
    private final List<Long> mentions = new ArrayList<>();

    /** Opens the post screen for the given wall; the result goes back to the fragment. */
    public static void start(Activity activity, Fragment fragment, UiSectionWall wall) {
        // The request code is JUST_CREATED_NEW_POST's ordinal, and the fragment starts the
        // activity so its own onActivityResult receives RESULT_POSTED.
        Intent intent = new Intent(activity, PostOnWallActivity.class);
        intent.putExtra(EXTRA_WALL, wall);
        fragment.startActivityForResult(intent, RequestCode.JUST_CREATED_NEW_POST.ordinal());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
        setContentView(R.layout.activity_post_on_wall);
        // Must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);

        // Null if the extra is missing; it is passed into the options as is.
        UiSectionWall wall = getIntent().getParcelableExtra(EXTRA_WALL);
        options = new PostRequestOptions(wall, false, false, null);

        // Typing @ and a name suggests members to mention (there is no post yet: -1).
        new AtMentionWatcher(getSupportFragmentManager(), postMessageText).watchMention(mentions, -1,
                new Function1<AtMentionSearch, AtMentionFragment>() {
                    @Override
                    public AtMentionFragment invoke(AtMentionSearch search) {
                        return new AtMentionFragment();
                    }
                });

        addMediaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker each tap; the field always holds the latest one, whose capture path
                // PICK_CAMERA reads.
                mediaPicker = MediaPickerFragment.newInstance();
                mediaPicker.show(getSupportFragmentManager(), MEDIA_PICKER_TAG);
            }
        });
        addMemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As the app asks for a meme's photo: storage access first, then PermissionHelper
                // opens the picker for REQUEST_IMAGE_GALLERY_FOR_MEME.
                new PermissionHelper().handlePermission(PostOnWallActivity.this, java.util.Arrays.asList(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE),
                        RequestCode.MEME_PHOTO_STORAGE);
            }
        });
        addGifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen gif comes back to onActivityResult as PICK_GIPHY.
                startActivityForResult(new Intent(PostOnWallActivity.this, GiphyActivity.class), RequestCode.PICK_GIPHY.ordinal());
            }
        });
        postSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the current options and hands the chosen ones back
                // through onOptionsSelected; it is shown with the platform fragment manager,
                // unlike the media picker.
                PostSettingsDialogFragment dialog = PostSettingsDialogFragment.newInstance(options, true, true);
                dialog.setResultListener(PostOnWallActivity.this);
                dialog.show(getFragmentManager(), POST_SETTINGS_TAG);
            }
        });
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Upload parameters only arrive here after post() asked for them for a photo; they start
        // the upload.
        subscribeToService(retrieveUploadParametersService, new Action1<S3UploadParameters>() {
            @Override
            public void call(S3UploadParameters parameters) {
                uploadImage(parameters);
            }
        });
        subscribe(retrieveUploadParametersService.errorObservable(), new Action1<RetrofitError>() {
            @Override
            public void call(RetrofitError error) {
                onPostFailed();
            }
        });
        // The post exists, so the wall is told through the result code and this screen closes; the
        // loader is never reset on this path.
        subscribeToService(createPostService, new Action1<CreatePostResponse>() {
            @Override
            public void call(CreatePostResponse response) {
                setResult(RESULT_POSTED);
                finish();
            }
        });
        subscribe(createPostService.errorObservable(), new Action1<RetrofitError>() {
            @Override
            public void call(RetrofitError error) {
                onPostFailed();
            }
        });
    }

    @Override
    public void onOptionsSelected(PostRequestOptions options) {
        this.options = options;
    }

    /**
     * Trimmed, so text of only spaces counts as empty in post() and is sent without surrounding
     * spaces.
     */
    private String getPostText() {
        return postMessageText.getText().toString().trim();
    }

    private boolean hasMedia() {
        return image != null || gif != null;
    }

    /** Refuses an empty post; otherwise uploads the photo first (if any), then creates the post. */
    void post() {
        // Example: text "  " with no photo or gif is refused, while a gif with empty text is
        // allowed through.
        if (TextUtils.isEmpty(getPostText()) && !hasMedia()) {
            showMessageResource(R.string.post_empty_message);
            return;
        }
        // Checked before setBusy, so an offline tap leaves the button enabled.
        if (!networkChecker.isOnline()) {
            showMessageResource(R.string.no_internet_connection);
            return;
        }
        // Disables the post button until onPostFailed re-enables it, so one tap cannot create two
        // posts.
        setBusy(true);
        if (image != null) {
            // A photo must be uploaded first; the parameters for that arrive through the onResume
            // subscription, not as a return value.
            retrieveUploadParametersService.update(null);
        } else {
            // A gif needs no upload: createPost adds its id directly.
            createPost(null);
        }
    }

    private void uploadImage(S3UploadParameters parameters) {
        // Uploads the bitmap held in memory, named after the picked file.
        final S3ImageUploader uploader = new S3ImageUploader(image, new java.io.File(imagePath).getName());
        uploader.upload(new ProgressListener() {
            @Override
            public void progressChanged(ProgressEvent event) {
                // Results hop to the UI thread because createPost reads the text field and
                // onPostFailed changes views.
                switch (event.getEventCode()) {
                    case ProgressEvent.COMPLETED_EVENT_CODE:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                createPost(uploader);
                            }
                        });
                        break;
                    case ProgressEvent.FAILED_EVENT_CODE:
                    case ProgressEvent.CANCELED_EVENT_CODE:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onPostFailed();
                            }
                        });
                        break;
                    // Other events, such as progress updates, are ignored.
                    default:
                        break;
                }
            }
        }, parameters);
    }

    private void createPost(S3ImageUploader uploadedImage) {
        // The request carries the trimmed text, the chosen settings and the ids of mentioned
        // members.
        CreatePostRequest request = CreatePostRequest.create(getPostText(), options, mentions);
        if (uploadedImage != null) {
            // Attaches what the uploader sent, so the post links to the uploaded photo.
            uploadedImage.addMediaTo(request);
        }
        if (gif != null) {
            request.addGiphyGif(gif.getId());
        }
        createPostService.update(request);
    }

    /**
     * Used for every failure point: parameter request, upload and post creation.
     */
    private void onPostFailed() {
        setBusy(false);
        showErrorMessage(getString(R.string.post_failed_message));
    }

    private void setBusy(boolean busy) {
        loader.setVisibility(busy ? View.VISIBLE : View.GONE);
        postButton.setEnabled(!busy);
    }

    /**
     * Loads the picked image; on failure the previous image or gif stays in place and a generic
     * error is shown.
     */
    private void setImage(Uri uri) {
        try {
            Bitmap loaded = BitmapLoader.loadBitmap(this, uri);
            if (loaded == null) {
                throw new IOException("Not an image: " + uri);
            }
            image = loaded;
            imagePath = uri.getPath();
            // A photo replaces any chosen gif, keeping image and gif exclusive.
            gif = null;
            gifImage.setVisibility(View.GONE);
            postImageView.setImageBitmap(image);
            postImageView.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            Logger2.logInfo("Could not load picked image: " + e.getMessage());
            showErrorMessage(getString(R.string.error_generic));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request codes are enum ordinals; one that maps to no RequestCode is ignored.
        RequestCode code = RequestCode.Companion.fromValue(requestCode);
        if (code == null) {
            return;
        }
        switch (code) {
            case PICK_MEDIA:
                if (data != null && data.getData() != null) {
                    // The gallery uri is turned into a path first, then parsed back, so setImage
                    // also gets that path for the upload name.
                    setImage(Uri.parse(ImageSourceHelper.Companion.getPath(this, data.getData())));
                }
                break;
            case PICK_CAMERA:
                // The camera returns no data here; the photo is read from the path the picker
                // chose before capture.
                if (mediaPicker != null && mediaPicker.getLastCapturePath() != null) {
                    setImage(Uri.fromFile(new java.io.File(mediaPicker.getLastCapturePath())));
                }
                break;
            case REQUEST_IMAGE_GALLERY_FOR_MEME:
                // The picked gallery photo, possibly null, goes to the meme editor, whose result
                // returns as REQUEST_CREATE_MEME.
                startActivityForResult(MemeGeneratorActivity.createIntent(this, data == null ? null : data.getData()), RequestCode.REQUEST_CREATE_MEME.ordinal());
                break;
            case REQUEST_CREATE_MEME:
                // The meme's location in the media store, as a content uri string.
                String path = data == null ? null : data.getStringExtra("meme_bitmap");
                if (path != null) {
                    setImage(Uri.parse(path));
                }
                break;
            case PICK_GIPHY:
                // A result without the GIPHY_PARCELABLE extra leaves the current media unchanged.
                GifSet gifSet = data == null ? null : (GifSet) data.getParcelableExtra("GIPHY_PARCELABLE");
                if (gifSet != null) {
                    // The gif replaces any photo, and the photo preview is hidden in favour of the
                    // animated one.
                    gif = gifSet;
                    image = null;
                    imagePath = null;
                    postImageView.setVisibility(View.GONE);
                    gifImage.setVisibility(View.VISIBLE);
                    new LargeFrescoGifDisplayer().display(gifImage, gifSet);
                }
                break;
            default:
                break;
        }
    }
}
