package uk.co.valroro.api.service;

import android.graphics.Bitmap;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;

import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.CreateAvatarRequest;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.s3.S3UploadParameters;
import uk.co.valroro.rx.StatusReportingService;

/**
 * Uploads a new avatar picture: the image goes to S3, then its address is registered as the
 * avatar. Each step is reported as an AvatarUploadStatus.
 */
public class AvatarUploadService extends StatusReportingService<AvatarUploadService.AvatarUploadStatus> {
    protected DiscipleApi discipleApi;
    protected UserAccountService userAccountService;

    /**
     * Built with new by ApiModule, so it fills its own fields from the application component.
     */
    public AvatarUploadService() {
        DiscipleApplication.getComponent().inject(this);
    }

    /**
     * Starts an upload in the background; INPROGRESS is reported at once.
     */
    public void update(final AvatarUploadParams params) {
        Logger2.logWarning(params);
        report(new AvatarUploadStatus(AvatarUploadStatus.Result.INPROGRESS));

        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new Action0() {
            @Override
            public void call() {
                try {
                    upload(params);
                } catch (Exception e) {
                    Logger2.countFromCaller("Avatar upload failed: " + e.getMessage());
                    report(new AvatarUploadStatus(AvatarUploadStatus.Result.FAILED));
                } finally {
                    worker.unsubscribe();
                }
            }
        });
    }

    private void upload(AvatarUploadParams params) {
        S3UploadParameters uploadParameters = discipleApi.retrieveUploadParameters("");
        final S3ImageUploader uploader = new S3ImageUploader(params.getBitmap(), new java.io.File(params.getFileName()).getName());

        uploader.upload(new ProgressListener() {
            @Override
            public void progressChanged(ProgressEvent event) {
                switch (event.getEventCode()) {
                    case ProgressEvent.COMPLETED_EVENT_CODE:
                        onUploaded(uploader);
                        break;
                    case ProgressEvent.FAILED_EVENT_CODE:
                    case ProgressEvent.CANCELED_EVENT_CODE:
                        report(new AvatarUploadStatus(AvatarUploadStatus.Result.FAILED));
                        break;
                    // A reset starts the transfer again after a retry; it goes on.
                    case ProgressEvent.RESET_EVENT_CODE:
                    default:
                        break;
                }
            }
        }, uploadParameters);
    }

    /**
     * Registers the uploaded file as the avatar, then reloads the account so it carries the new
     * picture.
     */
    private void onUploaded(S3ImageUploader uploader) {
        try {
            Logger2.logInfo("fileurl: " + uploader.getName());
            discipleApi.createAvatarRequest(new CreateAvatarRequest(uploader.getName()));
            report(new AvatarUploadStatus(AvatarUploadStatus.Result.SUCCESS));
            if (userAccountService != null) {
                userAccountService.update();
            }
        } catch (Exception e) {
            Logger2.countFromCaller("Avatar registration failed: " + e.getMessage());
            report(new AvatarUploadStatus(AvatarUploadStatus.Result.FAILED));
        }
    }

    /**
     * The picture to upload and the name of its file.
     */
    public static class AvatarUploadParams {
        private final Bitmap bitmap;
        private final String fileName;

        public AvatarUploadParams(Bitmap bitmap, String fileName) {
            this.bitmap = bitmap;
            this.fileName = fileName;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /**
     * One step of an upload.
     */
    public static class AvatarUploadStatus {
        public enum Result {
            INPROGRESS, SUCCESS, FAILED
        }

        private final Result result;

        public AvatarUploadStatus(Result result) {
            this.result = result;
        }

        public Result getResult() {
            return result;
        }

        @Override
        public String toString() {
            return "AvatarUploadStatus{" + result + "}";
        }
    }
}
