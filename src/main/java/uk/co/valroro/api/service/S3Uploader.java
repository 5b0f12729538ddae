package uk.co.valroro.api.service;

import com.amazonaws.event.ProgressListener;

import uk.co.valroro.api.request.HasMedia;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.model.s3.S3UploadParameters;

/**
 * Uploads one media file to S3 and then adds the uploaded file to a request.
 */
public interface S3Uploader {
    void upload(ProgressListener progressListener, S3UploadParameters s3UploadParameters);

    long getContentLength();

    void addMediaTo(HasMedia hasMedia);

    void modify(HasMedia hasMedia);

    PostTracker.MediaKind getMediaType();
}
