/*
 * Runs on its own thread to upload a bitmap and register it as an avatar. run() first asks the
 * injected api for upload parameters, then hands the image and file name to an S3ImageUploader
 * together with a progress listener. The listener reacts to event codes: 4 creates the avatar from
 * the uploader's name and signals completion, while 8, 16, 32 and 4096 signal an error. The api
 * field must be injected before the thread starts, and the callback is optional.
 */
package uk.co.valroro.service;

import android.graphics.Bitmap;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;

import javax.inject.Inject;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.CreateAvatarRequest;
import uk.co.valroro.api.service.S3ImageUploader;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.s3.S3UploadParameters;

public class AvatarUploadThread extends Thread {
    /**
     * May be null; every use is guarded, so without a callback the upload still runs but nothing
     * is told the outcome.
     */
    private UploadCallback callback;
    private Bitmap image;
    private String fileName;

    /**
     * Filled by AvatarUploadThreadMembersInjector; if it is still null when run() executes, the
     * NullPointerException lands in the catch below and is reported as an upload error.
     */
    @Inject DiscipleApi api;

    @Override
    public void run() {
        try {
            S3UploadParameters parameterList = api.retrieveUploadParameters("");
            final S3ImageUploader uploader = new S3ImageUploader(image, fileName);

            uploader.upload(new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent event) {
                    Logger2.logInfo("progresschanged");
                    switch (event.getEventCode()) {
                        case 4:
                            // Upload done: register the uploaded file as the avatar
                            Logger2.logInfo("fileurl: " + uploader.getName());

                            // The avatar is created from uploader.getName() only after code 4, so
                            // an upload that never reports that code never reaches the avatar API.
                            CreateAvatarRequest avatarRequest = new CreateAvatarRequest(uploader.getName());
                            api.createAvatarRequest(avatarRequest);

                            if(callback != null) callback.onUploadComplete();

                            Logger2.countFromCaller("Image uploaded");

                            break;
                        // Any other event code is only logged by the line above the switch.
                        case 8:
                        case 16:
                        case 32:
                            if(callback != null) callback.onUploadError();
                            break;
                        case 4096:
                            if(callback != null) callback.onUploadError();
                            break;
                    }
                }
            }, parameterList);

        } catch (Exception e) {
            // Catches failures from fetching parameters, building the uploader or starting the
            // upload; the message text is the same whichever step threw.
            Logger2.countFromCaller("Exception getting S3UpoadParams: " + e.getMessage());

            if (callback != null) callback.onUploadError();
        }

    }

    public interface UploadCallback {
        void onUploadComplete();
        void onUploadError();
    }
}
